// Stand-in helper (no AMap SDK class), written for this project: the places of gazetteer.txt behind the
// AMap location and search stand-ins, and delivery on the main looper.
package com.amap.api;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Gazetteer {
	/** Beyond this distance (metres) nothing is known about a point. */
	private static final double NEAR = 100000;
	private static List<Gazetteer> places;

	public final String name, province, city, cityCode, adCode, district, address;
	public final double lat, lng;

	private Gazetteer(String[] f) {
		name = f[0]; province = f[1]; city = f[2]; cityCode = f[3]; adCode = f[4]; district = f[5]; address = f[6];
		lat = Double.parseDouble(f[7]);
		lng = Double.parseDouble(f[8]);
	}

	/** All places, loaded once from gazetteer.txt; the list may be added to (by tests). */
	public static synchronized List<Gazetteer> all() {
		if (places == null) {
			places = new ArrayList<>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					Gazetteer.class.getResourceAsStream("gazetteer.txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) {
					String[] f = line.split("\t");
					if (!line.startsWith("#") && f.length == 9) places.add(new Gazetteer(f));
				}
			} catch (Exception e) {
				throw new IllegalStateException("gazetteer.txt not readable", e);
			}
		}
		return places;
	}

	/** The nearest place within 100 km, or null. */
	public static Gazetteer nearest(double lat, double lng) {
		Gazetteer best = null;
		double bestDistance = NEAR;
		for (Gazetteer g : all()) {
			double d = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(g.lat, g.lng));
			if (d <= bestDistance) { best = g; bestDistance = d; }
		}
		return best;
	}

	/** Places whose name contains the keyword (ignoring case) within the city: area code, adcode or name; null or "" means all. */
	public static List<Gazetteer> find(String keyword, String city) {
		String k = keyword == null ? "" : keyword.toLowerCase();
		String prefix = city == null ? "" : city.replaceAll("(?<=..)0+$", "");
		List<Gazetteer> found = new ArrayList<>();
		for (Gazetteer g : all()) {
			boolean inCity = city == null || city.isEmpty() || city.equals(g.cityCode)
					|| g.city.startsWith(city) || city.matches("\\d{6}") && g.adCode.startsWith(prefix);
			if (inCity && g.name.toLowerCase().contains(k)) found.add(g);
		}
		return found;
	}

	/** For example 北京市东城区东长安街 or 广东省广州市海珠区阅江西路222号. */
	public String fullAddress() {
		return province + (city.equals(province) ? "" : city) + district + address;
	}

	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
