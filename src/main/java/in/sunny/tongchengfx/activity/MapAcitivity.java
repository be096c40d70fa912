/*
 * Shows a destination marker, plus a start marker when the current place is known, on an AMap map
 * view. The destination comes from the "lat" and "lon" intent extras, with a fixed fallback point
 * when either one is missing. Markers and the camera are set up only in onWindowFocusChanged, once
 * the map view has a height. This step runs a single time because endLatLng is set there. The
 * right button hands the destination to an external map app through a geo: URI, and the map view
 * receives each lifecycle call forwarded from the activity.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.utils.LocationHelper;

/**
 * 在地图上显示当前位置与目的地的标记
 */
public class MapAcitivity extends BaseActivity implements
		OnMapLoadedListener, OnMarkerClickListener, OnInfoWindowClickListener,
		InfoWindowAdapter, OnMapClickListener {

	private MapView mapView;
	private AMap aMap;
	private LayoutInflater inflater;

	
	/**
	 * Built from LocationHelper's current place; it stays null when no place is known.
	 */
	private LatLng startLatLng;
	/**
	 * Set on the first window-focus pass after the map has a size. Non-null marks the markers and
	 * camera as already set up.
	 */
	private LatLng endLatLng;

	private double endLatitude;
	private double endLongitude;
	
	/**
	 * One shared view returned for every marker's info window. Map clicks hide it and
	 * getInfoWindow shows it again.
	 */
	private View infoWindowView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);

	
		inflater = LayoutInflater.from(this);
		infoWindowView = inflater.inflate(android.R.layout.simple_list_item_1, null);
		navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
		super.setNavigationBack();
		super.setRightButton(true, getString(R.string.map_title_next));
				
		mapView = (MapView) findViewById(R.id.map);
		try {
			// The MapView needs the saved state passed to onCreate before the map can be obtained
			// in init.
			mapView.onCreate(savedInstanceState);
			init();
			endLatitude = getIntent().getDoubleExtra("lat", -1);
			endLongitude = getIntent().getDoubleExtra("lon", -1);
	
			// -1 is the extra's default, so a missing extra on either axis makes the whole
			// destination use the fallback point.
			if (endLatitude == -1 || endLongitude == -1) {
				endLatitude = 39.90923;
				endLongitude = 116.397428;
			}
		}catch(Exception e) {
			
		}
		
	}
	
	
	/**
	 * 初始化AMap对象
	 */
	private void init() {

		if (aMap == null) {
			aMap = mapView.getMap();
		

		}
	}

	

	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected final void onRightButtonClick() {
		try {
			// A geo: URI with the destination lets any installed map app open it. If none can, or
			// the call fails, the catch shows a toast instead.
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"+ endLatLng.latitude +"," + endLatLng.longitude ));
			startActivity(it);
			super.onRightButtonClick();		
		} catch(Exception e) {
			Toast.makeText(this, getString(R.string.toast_map_not_mapapp), Toast.LENGTH_LONG).show();
		}

	}


	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Camera bounds need a laid-out map, so setup waits until the view has a height. The
		// endLatLng check keeps later focus changes from adding duplicate markers.
		if (mapView.getHeight() > 0 && endLatLng == null) {
		
			this.aMap.setInfoWindowAdapter(this);
			this.aMap.setOnMarkerClickListener(this);
			this.aMap.setOnMapClickListener(this);
			this.aMap.setOnInfoWindowClickListener(this);
			Place place = LocationHelper.getCurrentPlace();
			if (place!=null) {
			 startLatLng = new LatLng(place.getLatitude(), place.getLongitude());
			 this.aMap.addMarker(new MarkerOptions().position(startLatLng)
					 .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
			}
			endLatLng = new LatLng(endLatitude, endLongitude);
			this.aMap.addMarker(new MarkerOptions().position(endLatLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end))).showInfoWindow();
			
			// 没有当前位置时无法计算两点的边界
			if (startLatLng != null) {
			double b1 = startLatLng.latitude, b2, l1 = startLatLng.longitude, l2;	
			
			// On each axis the box runs from the start to the destination mirrored past itself, so
			// the destination sits at the center. For start lat 30 and end lat 31: b1=30,
			// b2=31+1=32. For start 31 and end 30: b2=31, b1=30-1=29.
			if (endLatLng.latitude > startLatLng.latitude) {
				b1 = startLatLng.latitude;
				b2 = endLatLng.latitude + (endLatLng.latitude -  startLatLng.latitude);
			} else {				
				b2 = startLatLng.latitude;
				b1 = endLatLng.latitude + (endLatLng.latitude -  startLatLng.latitude);
			}
			
			if (endLatLng.longitude > startLatLng.longitude) {
				l1 = startLatLng.longitude;
				l2 = endLatLng.longitude + (endLatLng.longitude - startLatLng.longitude);
			} else {				
				l2 = startLatLng.longitude;
				l1 = endLatLng.longitude + (endLatLng.longitude - startLatLng.longitude);				
			}
			
			LatLngBounds bounds = new LatLngBounds(new LatLng(b1, l1), new LatLng(b2, l2));
			// Padding 0 fits the box exactly to the map's edges.
			CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
			aMap.moveCamera(mCameraUpdate);
			}
		}

		
		super.onWindowFocusChanged(hasFocus);
	}


	@Override
	public void onMapLoaded() {
		
	}


	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes the click, so the map's own marker-click handling does not run.
		return true;
	}


	@Override
	public void onInfoWindowClick(Marker marker) {
		
	}


	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	
	@Override
	public View getInfoWindow(Marker marker) {
		// Made visible again because a map click hides this shared view.
		infoWindowView.setVisibility(View.VISIBLE);
		return infoWindowView;
	}


	@Override
	public void onMapClick(LatLng latLng) {
		infoWindowView.setVisibility(View.GONE);
	}
}
