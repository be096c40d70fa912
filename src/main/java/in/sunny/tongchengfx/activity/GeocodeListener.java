/*
 * Fills the publish screen's place label with the address from a reverse-geocode result.
 * Forward-geocode results are ignored.
 */
package in.sunny.tongchengfx.activity;

import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import in.sunny.tongchengfx.R;

final class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	final PublishActivity activity;

	GeocodeListener(PublishActivity inst) {
		activity = inst;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult gr, int errorCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult re, int code) {
		TextView tv = (TextView) activity.findViewById(R.id.tv_place);
		// A nonzero code, or a missing result or address, leaves the label's current text
		// untouched.
		if (code == 0 && re != null && re.getRegeocodeAddress() != null) {
			tv.setText(re.getRegeocodeAddress().getFormatAddress());
		}
	}
}
