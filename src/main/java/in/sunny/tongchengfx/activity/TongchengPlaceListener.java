/*
 * Reacts to a new location fix on the main screen.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.callback.LocationCallback;
import in.sunny.tongchengfx.utils.LocationHelper;

final class TongchengPlaceListener implements LocationCallback {
	final TongchengActivity activity;

    TongchengPlaceListener(final TongchengActivity tongchengactivity) {
        activity = tongchengactivity;
    }


    @Override
    public final void onLocated(final Place place) {
        activity.resourceAdapter.notifyDataSetChanged();
        final String cityCode = place.getCityCode();
        final String cityName = place.getCity();
        // with a city already chosen, a different located code marks the change and shows dialog
        // 1, while the same code changes nothing; with no city chosen, the located city is applied
        // directly.
        if (activity.selectedCity != null) {
            if (!activity.selectedCity.getCode().equals(cityCode)) {
                activity.markCityChanged();
                activity.showDialog(1);
            }
        } else {
            activity.applyCity(cityCode, cityName);
        }
        // the city map is loaded on every fix, whatever happened above.
        LocationHelper.getCityMap(activity.getApplicationContext());
    }
}
