/*
 * Lists resources for a chosen city and category and works out which city to use when the screen
 * is first shown. rankingType 0 applies a saved or located city, while other types wait for a
 * fresh location before refreshing. One NearbyResourceRequest is set up by refresh and resent by
 * loadMore, with this activity as its callback. A city picked by hand returns through
 * onActivityResult under request code 1. A mismatch between the saved city and the located one
 * raises dialog 1.
 */
package in.sunny.tongchengfx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.ResourceAdapter;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.data.City;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.NearbyResourceRequest;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.utils.ToastUtils;
import in.sunny.tongchengfx.widget.CatalogMenu;
import in.sunny.tongchengfx.widget.CheckTextGroup;


public class TongchengActivity extends PullRefreshListActivity {
	
	
	BaseAdapter resourceAdapter;
	TextView districtView;
	
	Handler handler;
	/**
	 * locating is true only between onResume and onPause, and onCreateDialog builds the
	 * city-change dialog only while it is set.
	 */
	private boolean locating;
	private CatalogMenu categoryPopup;
	boolean resumed = false;
	boolean cityChanged = false;
	/**
	 * Cleared at the end of every onResume, so the startup logic there can run only on the first
	 * resume, and only if the list is empty then.
	 */
	private boolean firstResume = true;
	
	int rankingType = 0;
	City selectedCity = null;
	String categoryCode = "0";
	
	NearbyResourceRequest rankingRequest = new NearbyResourceRequest();
	
	
	/**
	 * A null cityName is looked up from the code. The code is saved and the label updated at once,
	 * and TongchengUpdateRunnable is posted to run one second later.
	 */
	void applyCity(String cityCode, String cityName) {
		if (cityName == null){
			cityName = LocationHelper.findCityName(getApplicationContext(), cityCode);
		}
		AppPrefs.getInstance().saveCityCode(cityCode);
		selectedCity = new City();
		selectedCity.setCode(cityCode);
		selectedCity.setName(cityName);
		districtView.setText(cityName);
		handler.postDelayed(new TongchengUpdateRunnable(this), 1000);
	}
	
	// shows the request's last result and ends the list refresh
	void restoreCachedItems() {
		CatalogResult result = rankingRequest.loadCachedResult();
		// With no cached result the list is left as it is, but the pull-to-refresh indicator is
		// still completed.
		if (result != null) {
			items.clear();
			items.addAll(result.items);
			adapter.notifyDataSetChanged();
		}
		listView.onRefreshComplete();
	}
	
	void markCityChanged() {
		cityChanged = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongcheng);
		
		districtView = (TextView) findViewById(R.id.district);
		districtView.setOnClickListener(this);
		findViewById(R.id.category).setOnClickListener(this);
		findViewById(R.id.sort).setOnClickListener(this);
		
		((CheckTextGroup)findViewById(R.id.ctg_ranking_category)).setItemSelectedListener(new TongchengTabListener(this));
				
		handler = new Handler();
		resourceAdapter = new ResourceAdapter(this, items);
		super.setupListView(resourceAdapter);
		
		rankingRequest.setCallback(this);
		
		
		categoryPopup = new CatalogMenu(this, (TextView)findViewById(R.id.category), findViewById(R.id.dark_bg));
		categoryPopup.setCatalogType(1000);
		categoryPopup.setSelectListener(new TongchengCategoryListener(this));
	}

	

	@Override
	public final void loadPage(int position) {
		Object o = adapter.getItem(position);
		logger.info("item click position : "+position);
		if(o instanceof FXResourceInfo)
			CommonUtils.startResourceDetailActivity(this, (FXResourceInfo)o);
	}
	@Override
	public final void loadMore() {
		rankingRequest.send();
	}
	
	@Override
	public final void onSuccess(ApiResponse response) {
		super.onSuccess(response);
		findViewById(R.id.tv_list_null).setVisibility(View.GONE);
		if (items.size() == 0) {
			findViewById(R.id.tv_list_null).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void refresh() {
		rankingRequest.resetOffset();
		rankingRequest.setPageSize();
		if (selectedCity != null)
			rankingRequest.setCityCode(selectedCity.getCode());
		
		if (LocationHelper.getCurrentPlace() != null) {
			rankingRequest.setLat(LocationHelper.getCurrentPlace().getLatitude());
			rankingRequest.setLng(LocationHelper.getCurrentPlace().getLongitude());			
		}
		
		rankingRequest.setCategoryCode(categoryCode);
		rankingRequest.setMode(rankingType);
		rankingRequest.send(true);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1){
				//switch to XX city
				resumed = true;
				Parcelable o = data.getParcelableExtra("city");
				if (o != null && o instanceof City) {
					// A city picked by hand clears any pending mismatch flag between the saved
					// city and the located one.
					cityChanged = false;
					selectedCity = (City)o;
					districtView.setText(selectedCity.getName());
					AppPrefs.getInstance().saveCityCode(selectedCity.getCode());
					items.clear();
					this.refresh();
				}			
			} else if (requestCode == 2) {
				items.clear();
				this.refresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onClick(View v) {
		// The base class's onClick runs for every view before these checks. The sort button here
		// opens the search screen instead of a sort popup.
		super.onClick(v);
		if (v.getId() == R.id.district) { //choose city
			resumed = false;
			this.startActivityForResult(new Intent(v.getContext(), CityChoserActivity.class), 1);			
		} else if (v.getId() == R.id.category) {
			categoryPopup.togglePopup();
		} else if (v.getId() == R.id.sort) {
			CommonUtils.startSearchActivity(this);
		}
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d;
		switch(id)
		{
		case 1:
			// When not locating, or for any other id, the base implementation supplies the dialog.
			// The message is filled in only when a current place is known.
			if (locating)
			{
				CityLocateDialog dialog = new CityLocateDialog(this, this);
				dialog.setTitle(getString(R.string.ranking_city_change_title));
				Place p = LocationHelper.getCurrentPlace();
				if (p != null)
				{
					dialog.setMessage(String.format(getString(R.string.ranking_city_change_content), p.getCity(), p.getCity()));
				}
				
				dialog.setPositiveText(R.string.str_ok);
				dialog.setNegativeText(R.string.str_cancel);
				d = dialog;
			}
			else
			{
				d = super.onCreateDialog(id);
			}
			break;
		default:
			d = super.onCreateDialog(id);
			break;
		}
		
		return d;
	}

	@Override
	public void onPause() {
		resumed = false;
		locating = false;
		super.onPause();
	}
	
	
    @Override
	public void onResume() {
		super.onResume();
		resumed = true;
		locating = true;
		// An exception anywhere here is printed and swallowed, and firstResume is still cleared
		// below.
		try{
			if (items.size() <= 0 && firstResume){
				if (rankingType == 0) {
					String cityCode = AppPrefs.getInstance().getCityCode();
					// With no saved city, CityChoserTimerTask is posted to run five seconds later.
					// Otherwise the saved city is applied right away, which sets selectedCity
					// before the location check below.
					if (CommonUtils.isBlank(cityCode)) {
				      handler.postDelayed(new CityChoserTimerTask(this), 5000);
					  
					} else {
						applyCity(cityCode, null);
					}
					
					Place currentPlace = LocationHelper.getCurrentPlace();
					if (currentPlace == null) {
						// Any location run in progress is stopped, and a new one is started after
						// TongchengPlaceListener is registered.
						if (LocationHelper.isLocating())
							LocationHelper.stopLocating();
						LocationHelper.addPlaceListener(new TongchengPlaceListener(this));
						ToastUtils.showToast(this, R.string.toast_ranking_locating);
						LocationHelper.startLocating();
					} else {
						resourceAdapter.notifyDataSetChanged();
						String placeCityCode = currentPlace.getCityCode();
						String placeCityName = currentPlace.getCity();
						if (selectedCity != null) {
							// selectedCity here is the saved city applied above, if there was one.
							// For example, saved code A with located code B sets cityChanged and
							// shows dialog 1, while equal codes do nothing further.
							if (!selectedCity.getCode().equals(placeCityCode)) {
								cityChanged = true;
								showDialog(1);
							}
						} else {
							// With no saved city, the located city's code and name are applied
							// directly.
							applyCity(placeCityCode, placeCityName);
						}
					}
				} else {
					
					// Other ranking types refresh after one second if the location is not stale.
					// Otherwise they relocate and continue through TongchengPlaceDelayListener.
					if (!LocationHelper.isLocationStale()) {
						handler.postDelayed(new TongchengRefreshRunnable(this), 1000);
					} else {
						if (LocationHelper.isLocating())
							LocationHelper.stopLocating();
						ToastUtils.showToast(this, R.string.toast_find_businiesses_locating);
						LocationHelper.addPlaceListener(new TongchengPlaceDelayListener(this));
						LocationHelper.startLocating();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		firstResume = false;
	}
}
