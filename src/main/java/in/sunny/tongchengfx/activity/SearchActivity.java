/*
 * Lists resources that match a keyword plus city, category and sort filters, with paging from the
 * base list activity. One ResourceListRequest serves the activity's whole life: refresh writes
 * every filter into it and sends it with send(true), loadMore sends it again unchanged, and
 * responses return through onSuccess because the activity is its callback. City choice goes
 * through CityChoserActivity under request code 1 and comes back via onActivityResult.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.ResourceAdapter;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.data.City;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.ResourceListRequest;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.widget.CatalogMenu;
import in.sunny.tongchengfx.widget.SearchBar;
import in.sunny.tongchengfx.widget.SortPopup;

public class SearchActivity extends PullRefreshListActivity{
	private int pageState = 0;
	private CatalogMenu categoryPopup;
	private SortPopup sortPopup;
	
	private City selectedCity = null;
	/**
	 * hasChild, sortOrder and categoryCode are copied into the request on every refresh, so
	 * changing them takes effect only at the next reload.
	 */
	int hasChild;
	//search condition
	int sortOrder = 0;
	String categoryCode = "0";
	
	ResourceListRequest searchRequest = new ResourceListRequest();
	
	// sets the keyword and reloads the list
	void search(String keyword) {
		// refresh never touches the keyword, so it stays in the request and also applies to later
		// city, category or sort reloads.
		searchRequest.setKeyword(keyword);
		this.refresh();
	}
	
	@Override
	public final void loadPage(int index) {
		// Items at this position that are not FXResourceInfo are logged and otherwise ignored.
		Object o = adapter.getItem(index);
		logger.info("item click position : "+index);
		if(o instanceof FXResourceInfo)
			CommonUtils.startResourceDetailActivity(this, (FXResourceInfo)o);
	}
		
	
	@Override
	public final void loadMore() {
		searchRequest.send();
	}
	
	@Override
	public final void onSuccess(ApiResponse response) {
		super.onSuccess(response);
		// The empty-list label is hidden first and shown again only if the list still has no items
		// after the base class has handled the response.
		findViewById(R.id.tv_list_null).setVisibility(View.GONE);
		if (items.size() == 0) {
			findViewById(R.id.tv_list_null).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void refresh() {
			searchRequest.resetOffset();
			searchRequest.setPageSize();
			searchRequest.setHasChild(hasChild);
			// With no city chosen, the request keeps whatever city code it last held. Latitude and
			// longitude likewise stay as they were when no current place is known.
			if (selectedCity != null)
				searchRequest.setCityCode(selectedCity.getCode());
			
			if (LocationHelper.getCurrentPlace() != null) {
				searchRequest.setLat(LocationHelper.getCurrentPlace().getLatitude());
				searchRequest.setLng(LocationHelper.getCurrentPlace().getLongitude());
			}
			searchRequest.setCategoryCode(categoryCode);
			searchRequest.setSortOrder(sortOrder);
			searchRequest.send(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				//switch to XX city
				Parcelable o = data.getParcelableExtra("city");
				// items is emptied before the reload so the old city's entries do not remain in
				// the list, and the new code is saved to AppPrefs.
				if (o != null && o instanceof City) {
					selectedCity = (City)o;
					((TextView)findViewById(R.id.district)).setText((selectedCity).getName());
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
		if (v.getId() == R.id.district) { //choose city		
			this.startActivityForResult(
					new Intent(v.getContext(), CityChoserActivity.class), 1);	
		} else if (v.getId() == R.id.category) {
			categoryPopup.togglePopup();
		} else if (v.getId() == R.id.sort) {
			sortPopup.show();
		}
	}
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);	
		navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
		super.setNavigationBack();
		
		findViewById(R.id.district).setOnClickListener(this);
		findViewById(R.id.category).setOnClickListener(this);
		findViewById(R.id.sort).setOnClickListener(this);
		
        SearchBar searchBar= (SearchBar)findViewById(R.id.searchBar);
        searchBar.setButtonSearchOnclickLinster(new SearchClickListener(this, searchBar));
		
		categoryPopup = new CatalogMenu(this, (TextView)findViewById(R.id.category), findViewById(R.id.dark_bg));
	    categoryPopup.setCatalogType(1002);
	    categoryPopup.setSelectListener(new SearchCategoryListener(this));
	    
	    sortPopup = new SortPopup(this, (TextView)findViewById(R.id.sort), findViewById(R.id.dark_bg));
	    sortPopup.setSortListener(new SearchSortListener(this));
	    
	    
	    searchBar.setHint(R.string.tab_search_hint);
        searchBar.setHintTextColor(getResources().getColor(R.color.search_hint_color));
        searchBar.setTextSize(13);
        
        
		super.setupListView(new ResourceAdapter(this, items));
		searchRequest.setCallback(this);
	}
}
