/*
 * Lets the user search for a place, preview it on an AMap map and return it to the calling screen.
 * The search bar and the recommendation list hand this activity to the static helpers, which
 * switch between list and map mode and record the chosen result in selectedPlace. The right button
 * turns that result into a Place carrying cityCode and finishes with RESULT_OK and a "place"
 * extra. The MapView's lifecycle calls are forwarded from the activity's own lifecycle methods.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.util.place.PlaceListAdapter;
import in.sunny.tongchengfx.api.util.place.PlaceSearchResult;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.widget.SearchBar;

public class ResourcePlaceActivity extends BaseActivity {
	PlaceSearchResult selectedPlace;
	private AdapterView.OnItemClickListener itemClickListener = new PlaceItemClickListener(this);

	// 记录选中的地点并在地图上标记
	static void selectPlace(ResourcePlaceActivity activity, PlaceSearchResult place) {
		// The place is always recorded, but it is marked only once the map view has a height. A
		// single-point bounds with zero padding moves the camera onto the point.
		activity.selectedPlace = place;
		if (activity.mapView.getHeight() > 0) {
			activity.map.clear();
			LatLng latLng = new LatLng(place.latitude, place.longitude);
			activity.map.addMarker(new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end))).showInfoWindow();
			CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(latLng, latLng), 0);
			activity.map.moveCamera(update);
		}
	}

	// 收起键盘，显示地图
	static void showMapMode(ResourcePlaceActivity activity) {
		// Hides the keyboard, then switches only the views that are not already in the target
		// state.
		CommonUtils.hideKeyboard(activity.findViewById(R.id.searchBar));
		if (activity.recommendList.getVisibility() == View.VISIBLE) {
			activity.recommendList.setVisibility(View.GONE);
		}
		if (activity.mapView.getVisibility() == View.GONE) {
			activity.mapView.setVisibility(View.VISIBLE);
		}
		if (((TextView) activity.findViewById(R.id.tv_place)).getVisibility() == View.GONE) {
			((TextView) activity.findViewById(R.id.tv_place)).setVisibility(View.VISIBLE);
		}
	}

	// 隐藏地图，显示推荐列表
	static void showListMode(ResourcePlaceActivity activity) {
		if (activity.mapView.getVisibility() == View.VISIBLE) {
			activity.mapView.setVisibility(View.GONE);
		}
		if (activity.recommendList.getVisibility() == View.GONE) {
			activity.recommendList.setVisibility(View.VISIBLE);
		}
		if (((TextView) activity.findViewById(R.id.tv_place)).getVisibility() == View.VISIBLE) {
			((TextView) activity.findViewById(R.id.tv_place)).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_place);

		mapView = (MapView) findViewById(R.id.map);
		// MapView must get onCreate with the saved state before getMap is used, matching the
		// lifecycle forwarding below.
		mapView.onCreate(savedInstanceState);
		if (map == null) {
			map = mapView.getMap();
		}
		recommendList = (ListView) findViewById(R.id.recommend_list);

		navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
		super.setNavigationBack();
		super.setRightButton(true, getString(R.string.str_ok));

		SearchBar searchBar = (SearchBar)findViewById(R.id.searchBar);
		searchBar.setButtonSearchOnclickLinster(new PlaceSearchClickListener(this, searchBar));
		searchBar.setTextChangedLinster(new PlaceSearchListener(this));
		searchBar.setHint(R.string.search_map_place_hint);
		placeAdapter = new PlaceListAdapter(this.getApplicationContext());
		recommendList.setAdapter(placeAdapter);
		recommendList.setOnItemClickListener(itemClickListener);

		// The city code comes from the current location, else from saved preferences, else from a
		// fixed default.
		Place currentPlace = LocationHelper.getCurrentPlace();
		if(currentPlace != null) {
			cityCode = currentPlace.getCityCode();
		} else if(!CommonUtils.isBlank(AppPrefs.getInstance().getCityCode())) {
			cityCode = AppPrefs.getInstance().getCityCode();
		} else {
			cityCode = "010";
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public final void onRightButtonClick() {
		// A selection needs a non-blank title; otherwise an error toast is shown and the screen
		// stays open.
		if (selectedPlace != null
				&& !CommonUtils.isBlank(selectedPlace.title)) {
			Intent data = new Intent();
			Place place = new Place();
			place.setLatitude(selectedPlace.latitude);
			place.setLongitude(selectedPlace.longitude);
			place.setAddress(selectedPlace.address);
			place.setCityCode(cityCode);
			place.setName(selectedPlace.title);
			data.putExtra("place", place);
			setResult(RESULT_OK, data);
			finish();
		} else {
			CommonUtils.showErrorToast(this, R.string.map_place_null_error);
		}
	}

	MapView mapView;
	AMap map;
	ListView recommendList;
	PlaceListAdapter placeAdapter;
	String cityCode;
}
