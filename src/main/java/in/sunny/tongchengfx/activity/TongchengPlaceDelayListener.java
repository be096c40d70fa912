/*
 * When a location fix arrives, schedules a refresh one second later on the activity's handler and
 * loads the city map.
 */
package in.sunny.tongchengfx.activity;

import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.callback.LocationCallback;
import in.sunny.tongchengfx.utils.LocationHelper;

final class TongchengPlaceDelayListener implements LocationCallback {
	final TongchengActivity activity;

    TongchengPlaceDelayListener(final TongchengActivity tongchengactivity) {
        activity = tongchengactivity;
    }


    @Override
    public final void onLocated(final Place place) {
        activity.handler.postDelayed(new DelayedRefreshRunnable(this), 1000L);
        // This runs right away; only the refresh is delayed by the postDelayed call.
        LocationHelper.getCityMap(activity.getApplicationContext());
    }
}
