/*
 * Holds the app-wide location state and city lookups as static fields. startLocating registers an
 * AmapLocationHandler with the AMap location proxy, and that handler fills currentPlace and
 * notifies the callbacks in placeListeners; both fields are package-private so it can reach them.
 * stopLocating tears the proxy down and drops all callbacks, so listeners must be added again
 * after a restart. The city list is flattened once from CityLoader and reused for name and id
 * lookups. A repeating alarm and a timestamped saved position support deciding when a new fix is
 * needed.
 */
package in.sunny.tongchengfx.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.data.City;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.callback.LocationCallback;
import in.sunny.tongchengfx.units.DistanceUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationHelper
{
  static Place currentPlace = null;

  /**
   * Maps each LocationCallback to an enabled flag; AmapLocationHandler calls only the entries
   * marked true.
   */
  static HashMap placeListeners = new HashMap();

  private static HashMap cityMap = new HashMap();
  private static ArrayList cityList = new ArrayList();
  private static LocationManagerProxy locationManager;
  private static boolean locating;
  private static AMapLocationListener locationListener;
  private static AlarmManager alarmManager;
  private static PendingIntent alarmIntent;

  public static float calculateDistance(Place sourcePlace, Place targetPlace, DistanceUnit distanceUnit)
  {
    float distance = 0.0F;
    if ((sourcePlace != null) && (targetPlace != null))
    {
      distance = AMapUtils.calculateLineDistance(new LatLng(sourcePlace.getLatitude(), sourcePlace.getLongitude()), new LatLng(targetPlace.getLatitude(), targetPlace.getLongitude()));
      // The SDK gives metres, so a 2500 m line becomes 2.5 for KILOMETER; if either place is null
      // the result stays 0.
      if (distanceUnit == DistanceUnit.KILOMETER)
        distance /= 1000.0F;
    }
    return distance;
  }

  public static Place getCurrentPlace()
  {
    return currentPlace;
  }

  public static String findCityId(Context context, String cityName)
  {
    if ((cityName != null) && (!cityName.equals("")))
    {
      // The flattened list is built only while it is empty; if CityLoader yields no cities it
      // stays empty and the load is tried again on the next call.
      if (cityList.size() <= 0)
      {
        LinkedHashMap cityInfo = CityLoader.getCachedCities();
        if (cityInfo.size() == 0)
          cityInfo = CityLoader.loadCities(context);
        if ((cityInfo != null) && (cityInfo.size() > 0))
          for (ArrayList cities : (Collection<ArrayList>) cityInfo.values())
          {
            if ((cities == null) || (cities.size() <= 0))
              continue;
            Iterator iterator = cities.iterator();
            while (iterator.hasNext())
            {
              City city = (City)iterator.next();
              if (city == null)
                continue;
              cityList.add(city);
            }
          }
      }
      Iterator iterator = cityList.iterator();
      while (iterator.hasNext())
      {
        City city = (City)iterator.next();
        if (!cityName.equals(city.getName()))
          continue;
        return city.getCode();
      }
    }
    // An empty cityName, or one matching no City name exactly, gives an empty string rather than
    // null.
    return "";
  }

  public static HashMap getCityMap(Context context)
  {
    if (cityMap.size() <= 0)
      cityMap = CityLoader.loadCityMap(context);
    return cityMap;
  }

  public static void addPlaceListener(LocationCallback locationCallback)
  {
    // Adding the same callback again only overwrites its flag, so it is still called once per fix.
    placeListeners.put(locationCallback, Boolean.valueOf(true));
  }

  public static String findCityName(Context context, String cityId)
  {
    if ((cityId != null) && (!cityId.equals("")))
    {
      if (cityList.size() <= 0)
      {
        LinkedHashMap cityInfo = CityLoader.getCachedCities();
        if (cityInfo.size() == 0)
          cityInfo = CityLoader.loadCities(context);
        if ((cityInfo != null) && (cityInfo.size() > 0))
          for (ArrayList cities : (Collection<ArrayList>) cityInfo.values())
          {
            if ((cities == null) || (cities.size() <= 0))
              continue;
            Iterator iterator = cities.iterator();
            while (iterator.hasNext())
            {
              City city = (City)iterator.next();
              if (city == null)
                continue;
              cityList.add(city);
            }
          }
      }
      Iterator iterator = cityList.iterator();
      while (iterator.hasNext())
      {
        City city = (City)iterator.next();
        if (!cityId.equals(city.getCode()))
          continue;
        return city.getName();
      }
    }
    return "";
  }

  public static void startLocating()
  {
    locating = true;
    if (locationManager == null)
    {
      locationListener = new AmapLocationHandler();
      locationManager = LocationManagerProxy.getInstance(MyApplication.getAppContext());
      locationManager.setGpsEnable(true);
      // Requests fixes from provider lbs at most every 300000 ms (five minutes) or after 2000
      // metres of movement. The manager is created only once, so repeated calls just set the
      // locating flag.
      locationManager.requestLocationData("lbs", 300000, 2000.0F, locationListener);
      new Timer().schedule(new EmptyTimerTask(), 5000L);
    }
  }

  public static void cancelLocationAlarm()
  {
    if ((alarmManager != null) && (alarmIntent != null))
      alarmManager.cancel(alarmIntent);
    // Nulling both fields makes the next scheduleLocationAlarm create a new PendingIntent.
    alarmManager = null;
    alarmIntent = null;
  }

  public static void stopLocating()
  {
    locating = false;
    if (locationManager != null)
    {
      locationManager.removeUpdates(locationListener);
      // The proxy is destroyed and nulled so the next startLocating builds a new one with a fresh
      // handler.
      locationManager.destory();
      placeListeners.clear();
      locationManager = null;
    }
    locationListener = null;
  }

  public static boolean isLocating()
  {
    return locating;
  }

  public static String placeToJson()
  {
    // Stays null when no fix has arrived yet; only time, lat and lng are written, and
    // isLocationStale later reads the time back.
    String json = null;
    try
    {
      if (currentPlace != null)
      {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("time", System.currentTimeMillis());
        jsonObject.put("lat", currentPlace.getLatitude());
        jsonObject.put("lng", currentPlace.getLongitude());
        json = jsonObject.toString();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return json;
  }

  public static boolean isLocationStale()
  {
    boolean result = true;
    String myPosition = AppPrefs.getInstance().getMyPosition();
    if (!CommonUtils.isBlank(myPosition))
    {
      JSONObject jsonObj;
      try
      {
        jsonObj = new JSONObject(myPosition);
        // Whole minutes are compared after integer division: a position saved 179 seconds ago
        // gives 2 and counts as fresh, while 180 seconds gives 3 and is stale. A missing, blank or
        // unparsable record also counts as stale.
        if ((!jsonObj.isNull("time")) && ((System.currentTimeMillis() - jsonObj.optLong("time")) / 60000L <= 2L))
          result = false;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static void scheduleLocationAlarm()
  {
    if ((alarmManager == null) || (alarmIntent == null))
    {
      alarmManager = (AlarmManager)MyApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent();
      intent.setAction("in.sunny.woqingni.action.alarm");
      alarmIntent = PendingIntent.getBroadcast(MyApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    // The first broadcast fires two minutes from now and then repeats every two minutes on the
    // elapsed-realtime clock, which does not wake the device; calling again re-registers the same
    // PendingIntent with a new start time.
    alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 120000L, 120000L, alarmIntent);
  }
}
