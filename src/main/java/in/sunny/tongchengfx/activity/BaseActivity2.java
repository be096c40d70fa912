package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity2 extends Activity {

    public BaseActivity2() {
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
        if(this != null)
            ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
