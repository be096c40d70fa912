/*
 * Receives location fixes from the AMap SDK and feeds them into LocationHelper's shared static
 * state. Each successful fix updates LocationHelper.currentPlace, saves a small position record to
 * AppPrefs, resolves the city id, then calls the enabled LocationCallback entries in
 * LocationHelper.placeListeners. LocationHelper.startLocating registers an instance of this class.
 * The platform Location overload and the provider callbacks do nothing.
 */
package in.sunny.tongchengfx.utils;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.callback.LocationCallback;

import java.util.Iterator;

public final class AmapLocationHandler
  implements AMapLocationListener
{
  @Override
  public final void onLocationChanged(Location location)
  {
  }

  @Override
  public final void onLocationChanged(AMapLocation loc)
  {
    // A fix is used only when the SDK reports error code 0; null or failed fixes leave
    // currentPlace and the listeners untouched.
    if ((loc != null) && (loc.getAMapException().getErrorCode() == 0))
    {
      if (LocationHelper.currentPlace == null)
        LocationHelper.currentPlace = new Place();
      LocationHelper.currentPlace.setLatitude(loc.getLatitude());
      LocationHelper.currentPlace.setLongitude(loc.getLongitude());
      LocationHelper.currentPlace.setCityCode(loc.getCityCode());
      LocationHelper.currentPlace.setCity(loc.getCity());
      // Saving here, before district and address are set, loses nothing, because placeToJson
      // writes only time, latitude and longitude.
      String json = LocationHelper.placeToJson();
      if ((json != null) && (!json.equals("")))
        AppPrefs.getInstance().saveMyPosition(json);
      LocationHelper.currentPlace.setDistrict(loc.getDistrict());
      LocationHelper.currentPlace.setAddress(loc.getAddress());
      LocationHelper.currentPlace.setCityId(LocationHelper.findCityId(MyApplication.getAppContext(), LocationHelper.currentPlace.getCity()));
      loc.getExtras();
      if (LocationHelper.placeListeners != null)
      {
        Iterator iterator = LocationHelper.placeListeners.keySet().iterator();
        while (iterator.hasNext())
        {
          LocationCallback callback = (LocationCallback)iterator.next();
          Boolean enabled = (Boolean)LocationHelper.placeListeners.get(callback);
          // Callbacks whose flag is missing or false get no fix and are taken out of the map;
          // addPlaceListener stores true.
          if ((enabled != null) && (enabled.booleanValue()))
            callback.onLocated(LocationHelper.getCurrentPlace());
          else
            LocationHelper.placeListeners.remove(callback);
        }
      }
    }
  }

  @Override
  public final void onProviderDisabled(String provider)
  {
  }

  @Override
  public final void onProviderEnabled(String provider)
  {
  }

  @Override
  public final void onStatusChanged(String provider, int status, Bundle extras)
  {
  }
}
