/*
 * Hosts the four main tabs, each an embedded activity, and a row of CheckedTextView buttons that
 * mirror the selected tab. onCreate builds the tabs, picks the starting tab from the launch
 * intent, starts the push SDK and creates the app's cache and message directories. It also
 * restores the chat notifier and starts the socket heartbeat service. The first onStart sends a
 * version request with id 1, whose reply reaches onSuccess and a silent update check. Chat event
 * type 3 refreshes the unread badge.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.chat.ChatBroadcaster;
import in.sunny.tongchengfx.api.chat.ChatCallback;
import in.sunny.tongchengfx.api.chat.ChatNotifier;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.tcpclient.SocketService;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.data.VersionInfo;
import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.VersionRequest;
import in.sunny.tongchengfx.utils.Logger;
import in.sunny.tongchengfx.utils.UpdateChecker;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A TabActivity hosts child activities as tab content through intents. The class observes chat
 * events and receives request callbacks itself.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements RequestCallback,
		ChatCallback {
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	 * the first press always falls outside the 2000 ms window.
	 */
	private long lastBackPressTime = 0;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		MyApplication.setBadgeView((TextView) findViewById(R.id.tv_message_count));
		MyApplication.setMenuView(findViewById(R.id.check_publish));
		ChatBroadcaster.addObserver(this);
		tabHost = getTabHost();
		findViewById(R.id.check_ranking).setOnClickListener(tabClickListener);
		findViewById(R.id.check_nearby).setOnClickListener(tabClickListener);
		findViewById(R.id.check_message).setOnClickListener(tabClickListener);
		findViewById(R.id.check_mine).setOnClickListener(tabClickListener);
		findViewById(R.id.check_publish).setOnClickListener(tabClickListener);

		// LinkedHashMap keeps insertion order, so the tabs get indices 0 to 3 in this order. Those
		// indices match the order of the ids array in selectTab.
		Map<String, Class<? extends Activity>> map = new LinkedHashMap<String, Class<? extends Activity>>();
		map.put("ranking", HomeActivity.class);
		map.put("nearby", TongchengActivity.class);
		map.put("message", MessageActivity.class);
		map.put("mine", MineActivity.class);
		Iterator<Entry<String, Class<? extends Activity>>> iterator = map
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, Class<? extends Activity>> entry = iterator.next();
			Intent intent = new Intent(this, entry.getValue());
			// The map key serves as both the tab tag and its indicator label; the indicator has no
			// icon.
			TabSpec spec = tabHost.newTabSpec(entry.getKey()).setIndicator(
					entry.getKey(), null);
			spec.setContent(intent);
			tabHost.addTab(spec);
		}

		// The caller can open a given tab through the "currentTabIndex" extra; without it, tab 0
		// is shown.
		selectTab(getIntent().getIntExtra("currentTabIndex", 0));
		PushManager.getInstance().initialize(getApplicationContext());
		Logger.logError("PushApi", "startPush");
		// Makes the next onStart send the version request once.
		updateCheckPending = true;
		FileUtils.createDir(FileUtils.getFileCacheDir());
		FileUtils.createHashDirs(FileUtils.getImageCacheDir());
		FileUtils.createDir(FileUtils.getGifDir());
		FileUtils.createDir(FileUtils.getAppRootDir() + "Message" + File.separator);
		FileUtils.createDir(FileUtils.getLogDir());
		FileUtils.createDir(FileUtils.getVoiceCacheDir());
		FileUtils.createDir(FileUtils.getTempDir());
		FileUtils.createDir(MyApplication.getAppContext().getFilesDir().getPath()
				+ File.separator + "tongchengfx" + File.separator + "Log"
				+ File.separator);
		FileUtils.createDir(FileUtils.getMessageDir());
		ChatNotifier.restoreQueue();
		ChatNotifier.warmUp();
		SocketService.startHeartService(MyApplication.getAppContext());
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Set in onCreate and after a double-back exit, and cleared once onStart has sent the version
	 * request. This limits the check to one per creation or exit.
	 */
	private boolean updateCheckPending;

	@Override
	protected void onNewIntent(Intent intent) {
		// Reuses this instance when it is relaunched with a new intent, switching to the tab that
		// intent asks for.
		selectTab(intent.getIntExtra("currentTabIndex", 0));
		super.onNewIntent(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the setup from onCreate: the chat observer, the push service and the heartbeat
		// service.
		ChatBroadcaster.removeObserver(this);
		PushManager.getInstance().stopService(getApplicationContext());
		Logger.logError("PushApi", "endPush");
		SocketService.stopHeartService(this);
	}

	@Override
	public final void onMessageEvent(int type, Bundle arg) {
		// Only event type 3 matters here. It re-reads the unread count from MessageStore and
		// pushes it to the shared badge view.
		if (type == 3) {
			MyApplication
					.updateBadge(MessageStore.getInstance().getUnreadCount());
		}
	}

	@Override
	public final void onRequestBegin(ApiResponse result) {
	}

	@Override
	public final void onRequestProgress(ApiResponse result) {
		switch (result.requestId) {
		case 1:
			break;
		}
	}

	@Override
	public final void onSuccess(ApiResponse result) {
		switch (result.requestId) {
		case 1:
			// Request id 1 is the version request sent from onStart.
			UpdateChecker.checkUpdateSilently(MainActivity.this,
					(VersionInfo) result.data);
			break;
		}
	}

	@Override
	protected void onStart() {
		// The request is sent before super.onStart. Its reply arrives later through onSuccess on
		// this same callback.
		if (updateCheckPending) {
			VersionRequest versionRequest = new VersionRequest();
			versionRequest.setRequestId(1);
			versionRequest.setCallback(this);
			versionRequest.send();
			updateCheckPending = false;
		}
		super.onStart();
	}

	@Override
	public void onBackPressed() {

		// Two presses within 2000 ms exit the app. A press at t=5000 shows the toast; a press at
		// t=6500 is 1500 ms later and exits, while one at t=7500 shows the toast again.
		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.str_once_exit), Toast.LENGTH_SHORT)
					.show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			MyApplication.exitApp();
			// Re-arms the update check in case this instance starts again after the exit.
			updateCheckPending = true;
		}
	}

	void selectTab(int index) {
		// Out-of-range indices leave the current tab unchanged. The buttons are still updated
		// afterwards.
		if (index >= 0 && index < getTabWidget().getChildCount()) {
			tabHost.setCurrentTab(index);
		}
		// Same order as the tabs added in onCreate. The publish button is not part of the
		// selection group.
		int ids[] = new int[] { R.id.check_ranking, R.id.check_nearby,
				R.id.check_message, R.id.check_mine };
		for (int i = 0; i < ids.length; i++) {
			((CheckedTextView) findViewById(ids[i])).setChecked(false);
		}
		((CheckedTextView) findViewById(ids[index])).setChecked(true);
	}

	private TabHost tabHost;
	private View.OnClickListener tabClickListener = new MainClickListener(this);
}
