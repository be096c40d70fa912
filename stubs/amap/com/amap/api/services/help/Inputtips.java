// Stand-in for the AMap search SDK class com.amap.api.services.help.Inputtips, written for this project:
// tips are the gazetteer places whose name contains the keyword, answered on the main looper.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.Gazetteer;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	/** city: area code, adcode or name; null or "" means all cities. */
	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null || keyword.isEmpty()) throw new AMapException("无效的参数 - IllegalArgumentException");
		List<Tip> tips = new ArrayList<>();
		for (Gazetteer g : Gazetteer.find(keyword, city)) tips.add(new Tip(g.name, g.adCode));
		Gazetteer.post(() -> listener.onGetInputtips(tips, 0));
	}
}
