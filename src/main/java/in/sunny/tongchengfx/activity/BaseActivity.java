/*
 * Base activity that gives each screen a shared navigation bar and a spinner dialog, and shows or
 * hides that spinner from the request callbacks. setContentView(int) finds the bar and creates the
 * dialog. Subclasses must call it before they use setNavigationBack, setRightButton or any request
 * that shows progress. onStart and onStop share the firstStart flag: location tracking starts once
 * when the app comes to the foreground and stops when the app leaves it.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.widget.NavigationBar;
import in.sunny.tongchengfx.widget.dialog.SpinnerDialog;

public class BaseActivity extends TrackedActivity implements View.OnClickListener, RequestCallback {
    protected SpinnerDialog loadingDialog;
    /**
     * true until location work starts; onStop sets it back once the app is no longer in the
     * foreground, so the next onStart starts tracking again.
     */
    private boolean firstStart;
    protected NavigationBar navigationBar;

    public BaseActivity() {
        firstStart = true;
    }
    
    @Override
    public void onClick(final View view) {
    }

    public final void setNavigationBack() {
        navigationBar.bindLeftBtn(new BaseBackClickListener(this));
    }


    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // translucent window without a title bar
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature must run before any content is set, so subclasses call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the dialog exists only if setContentView(int) ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    

    @Override
    public void onRequestBegin(final ApiResponse apiresponse) {
        if (apiresponse.showProgress) {
            loadingDialog.show();
        }
    }

    @Override
    public void onError(final ApiResponse apiresponse) {
        if (apiresponse.showProgress) {
            loadingDialog.dismiss();
        }
        // the toast shows on every error, whether or not a spinner was shown.
        CommonUtils.showToast(this, apiresponse.message);
    }

    @Override
    public void onSuccess(final ApiResponse apiresponse) {
        if (apiresponse.showProgress) {
            loadingDialog.dismiss();
        }
    }

    protected void onRightButtonClick() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // runs only on the first start while the app is in the foreground; later starts, such as
        // coming back from another screen of the app, skip it.
        if (!firstStart || !CommonUtils.isAppForeground(this)) {
            return;
        }
        firstStart = false;
        Log.d("test", "start");
        LocationHelper.scheduleLocationAlarm();
        // any running location request is stopped first, so only one is active.
        if (LocationHelper.isLocating()) {
            LocationHelper.stopLocating();
        }
        LocationHelper.startLocating();
    }

    public final void setRightButton(final boolean clickable, final String text) {
        navigationBar.setRightBtn_1_Text(text);
        // the text is always set, but a listener is bound only when clickable; otherwise any
        // earlier listener stays.
        if (clickable) {
            navigationBar.setRightBtn_1_OnClick(new BaseRightButtonListener(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!CommonUtils.isAppForeground(this)) {
            firstStart = true;
            Log.d("test", "close");
            LocationHelper.cancelLocationAlarm();
            LocationHelper.stopLocating();
        }
    }

    @Override
    public void onBackPressed() {
        final Activity activity = getParent();
        // an embedded child activity hands back presses to its parent.
        if (activity != null) {
            activity.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.navigationBar = (NavigationBar)findViewById(R.id.navigation_Bar);
       
        this.loadingDialog = new SpinnerDialog(this);
    }
}
