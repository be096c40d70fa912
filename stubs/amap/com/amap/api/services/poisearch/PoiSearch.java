// Stand-in for the AMap search SDK class com.amap.api.services.poisearch.PoiSearch, written for this project:
// the gazetteer places whose name contains the keyword within the city, one page, answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.Gazetteer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		private final String query;
		private final String city;
		private int pageSize = 20;
		private int pageNum = 0;

		/** city: area code, adcode or name; null or "" means all cities. The category is not used. */
		public Query(String query, String ctgr, String city) {
			this.query = query;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** Pages count from 0. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		List<Gazetteer> found = Gazetteer.find(query.query, query.city);
		ArrayList<PoiItem> page = new ArrayList<>();
		for (int i = query.pageNum * query.pageSize; i >= 0 && i < found.size() && page.size() < query.pageSize; i++) {
			Gazetteer g = found.get(i);
			PoiItem item = new PoiItem(g.adCode + "-" + i, new LatLonPoint(g.lat, g.lng), g.name, g.address);
			item.setCityName(g.city);
			page.add(item);
		}
		Gazetteer.post(() -> {
			if (listener != null) listener.onPoiSearched(new PoiResult(page), 0);
		});
	}
}
