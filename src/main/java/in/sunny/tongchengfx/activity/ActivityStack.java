/*
 * Keeps a shared static list of activities that finishAll finishes and clear empties; every public
 * method calls init first, so the list exists whenever it is used.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
    static List<Activity> activities;

    public static void init() {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
    }

    public static void finishAll() {
        init();
        // Iterating a copy lets the list change while finish runs.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    public static void clear() {
        init();
        activities.clear();
    }
}
