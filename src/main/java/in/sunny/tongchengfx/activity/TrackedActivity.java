/*
 * Keeps ActivityStack.activities in line with live instances by adding each activity on creation
 * and removing it on destruction, calling ActivityStack.init() before either access.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.os.Bundle;

public class TrackedActivity extends Activity {

    public TrackedActivity() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityStack.init();
        ActivityStack.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.init();
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
