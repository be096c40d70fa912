/*
 * On a Timer thread, opens the city chooser if the user has still not picked a city and the screen
 * is in the foreground.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;

import in.sunny.tongchengfx.utils.LocationHelper;

import java.util.TimerTask;

final class CityChoserTimerTask extends TimerTask {
    final TongchengActivity activity;

    CityChoserTimerTask(final TongchengActivity tongchengactivity) {
        activity = tongchengactivity;
    }


    @Override
    public final void run() {
        if (activity.selectedCity == null && activity.resumed) {
            if (LocationHelper.isLocating()) {
                // Locating is stopped first, because the user will now pick the city by hand.
                LocationHelper.stopLocating();
            }
            // Request code 1 identifies this result in the activity's onActivityResult.
            activity.startActivityForResult(new Intent(activity, CityChoserActivity.class), 1);
        }
    }
}
