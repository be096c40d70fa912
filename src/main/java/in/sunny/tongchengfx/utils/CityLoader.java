/*
 * Parses assets/cities.json, an array of city objects, into City instances grouped by their
 * "letter" field, and caches the groups in a static map. Groups go through a TreeMap, so the
 * LinkedHashMap keys come out in ascending order.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;

import in.sunny.tongchengfx.api.data.City;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Scanner;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CityLoader
{
  private static LinkedHashMap cities = new LinkedHashMap();

  public static LinkedHashMap getCachedCities()
  {
    return cities;
  }

  public static LinkedHashMap loadCities(Context context)
  {
    TreeMap<String, ArrayList> groups = new TreeMap<String, ArrayList>();
    try
    {
      Scanner scanner = new Scanner(context.getAssets().open("cities.json"), "UTF-8");
      // The \A delimiter makes next() return the whole stream as one token; an empty file throws
      // here and leaves an empty map.
      JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
      scanner.close();
      for (int i = 0; i < array.length(); i++)
      {
        JSONObject json = array.getJSONObject(i);
        City city = new City();
        city.parseJson(json);
        // A missing letter yields the empty string, so those cities share one group, sorted first.
        String letter = json.optString("letter");
        if (!groups.containsKey(letter))
          groups.put(letter, new ArrayList());
        groups.get(letter).add(city);
      }
    }
    catch (Exception e)
    {
      // A failure keeps the groups parsed so far, so a bad entry truncates the result instead of
      // emptying it.
      e.printStackTrace();
    }
    cities = new LinkedHashMap(groups);
    return cities;
  }

  public static HashMap loadCityMap(Context context)
  {
    HashMap cityMap = new HashMap();
    // Reloads the asset and replaces the cache on each call; when two cities share a code, the
    // later one wins.
    for (ArrayList group : (Collection<ArrayList>) loadCities(context).values())
      for (Object city : group)
        cityMap.put(((City)city).getCode(), city);
    return cityMap;
  }
}
