/*
 * Startup screen that plays a loading animation, tries an automatic login when no session key
 * exists, then runs StartupRunnable on a background thread. The login request reports back through
 * onSuccess or onError, which record whether local data is available and then start the thread.
 * With an existing session key, or with no saved credentials, the thread starts at once from
 * onCreate.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.LoginRequest;
import in.sunny.tongchengfx.utils.Logger;

public class StartupActivity extends BaseActivity {
	
	Logger logger = new Logger(this.getClass().getSimpleName());
	
	static Handler handler = new StartupHandler();
	private int retryCount = 0;
	long startTime = 0;
	boolean hasLocalData = false;

	private boolean started = false;
	/**
	 * Starts the thread only while retryCount is zero, so callers reset it first after a login
	 * attempt has raised it.
	 */
	private void startLoadingThread() {
		if (retryCount == 0) {
			new Thread(new StartupRunnable(this)).start();
		}
	}

	// 自动登录的结果：成功进入主界面，否则进入登录界面
	@Override
	public final void onSuccess(ApiResponse response) {
		super.onSuccess(response);
		// Only status 1 marks local data as available; any other status clears the flag.
		hasLocalData = response.status == 1;
		retryCount = 0;
		startLoadingThread();
	}

	// 没有回复：同登录失败，进入登录界面
	@Override
	public final void onError(ApiResponse response) {
		super.onError(response);
		retryCount = 0;
		startLoadingThread();
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup);
		ImageView iv = (ImageView) findViewById(R.id.iv_progress);
		Animation anim = AnimationUtils.loadAnimation(StartupActivity.this, R.anim.common_loading);
		iv.startAnimation(anim);

		if (!started) {
			
			String sessionId = UserSession.getInstance().getKey();

			// 自动登录
			if (sessionId.length() == 0) {
				// try login
				String account = AppPrefs.getInstance().getAccount();
				String pwd = AppPrefs.getInstance().getPwd();

				// Both the saved account and the saved password must be non-empty; otherwise the
				// thread starts with hasLocalData still false.
				if (account.length() > 0 && pwd.length() > 0) {
					LoginRequest loginRequest = new LoginRequest();
					loginRequest.setAccount(account);
					loginRequest.setPassword(pwd);
					loginRequest.setCallback(this);
					loginRequest.send();
					// Raised to 1 while the login is pending; both callbacks set it back to 0
					// before starting the thread.
					retryCount++;
				} else
					// 自动登录账号不存在，登陆失败
					startLoadingThread();
			} else {
				hasLocalData = true;
				startLoadingThread();
			}
		}
	}
}
