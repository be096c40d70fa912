/*
 * Runs account flows end to end through real screens against the test backend. startUp launches
 * the start-up activity with the package's launch intent and returns whatever screen it opens
 * next. The helpers seed the server and the saved preferences the way an earlier session would.
 * Tests cover routing at start-up with and without a saved account, registration, login errors,
 * the update check, and exit. Several tests clear UserSession first, because that singleton is
 * shared by every screen in the test.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.HomeActivity;
import in.sunny.tongchengfx.activity.LoginActivity;
import in.sunny.tongchengfx.activity.MainActivity;
import in.sunny.tongchengfx.activity.MessageActivity;
import in.sunny.tongchengfx.activity.MineActivity;
import in.sunny.tongchengfx.activity.RegisterActivity;
import in.sunny.tongchengfx.activity.StartupActivity;
import in.sunny.tongchengfx.activity.TongchengActivity;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.BaseRequest;
import in.sunny.tongchengfx.api.net.request.LoginRequest;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.server.TestBackend;
import in.sunny.tongchengfx.widget.dialog.MessageDialog;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 1, 2, 3, 17 and 27: start-up, register, log in, update check, log out. */
@RunWith(FxTestRunner.class)
public class AccountJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Returns the screen that StartupActivity starts, not StartupActivity itself, since
	 * Screens.next waits for that start.
	 */
	private Activity startUp() {
		return Screens.next(Screens.launch(StartupActivity.class,
				context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
	}

	/**
	 * Mirrors an earlier successful login: the server knows the user, and the preferences hold the
	 * phone and the plain password that the start-up test relies on.
	 */
	private static void saveAccount(String phone, String password) {
		TestBackend.SERVER.addUser(phone, Md5Utils.hash(password), "nick" + phone, "010");
		AppPrefs.getInstance().saveAccount(phone);
		AppPrefs.getInstance().savePwd(password);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void startUpGoesToLoginWithoutAnAccountAndLogsInWithASavedOne() {
		UserSession.clearAll();
		assertTrue(startUp() instanceof LoginActivity);

		saveAccount("13700000001", "secret");
		String base = BaseRequest.BASE_URL;
		BaseRequest.BASE_URL = "http://127.0.0.1:1"; // no reply: to the login screen, the saved account kept
		try {
			assertTrue(startUp() instanceof LoginActivity);
		} finally {
			BaseRequest.BASE_URL = base;
		}
		MainActivity main = (MainActivity) startUp();
		assertEquals("nick13700000001", UserSession.getInstance().getNick());
		TabHost tabs = main.getTabHost();
		Class<?>[] screens = { HomeActivity.class, TongchengActivity.class, MessageActivity.class, MineActivity.class };
		// Tab index i must host screens[i]. The hosted activity is found by the current tab's tag
		// in MainActivity's LocalActivityManager.
		for (int i = 0; i < screens.length; i++) {
			tabs.setCurrentTab(i);
			assertEquals(screens[i], main.getLocalActivityManager().getActivity(tabs.getCurrentTabTag()).getClass());
		}
		// Reaching the main screen also leaves the image and voice cache directories created.
		assertTrue(new File(FileUtils.getImageCacheDir()).isDirectory());
		assertTrue(new File(FileUtils.getVoiceCacheDir()).isDirectory());
	}

	@Test
	public void registerRefusesAnEmptyFieldThenCreatesTheAccount() {
		LoginActivity login = Screens.launch(LoginActivity.class, new Intent());
		login.findViewById(R.id.btn_to_reg).performClick();
		RegisterActivity register = (RegisterActivity) Screens.next(login);
		// With both fields empty, the click must stop at the account-is-null toast and open no
		// screen yet.
		register.findViewById(R.id.btn_register).performClick();
		assertEquals(context.getString(R.string.toast_reg_account_is_null), Screens.toastText());

		type(register, R.id.edit_reg_phone, "13700000002");
		type(register, R.id.edit_reg_password, "secret2");
		register.findViewById(R.id.btn_register).performClick();
		assertTrue(Screens.next(register) instanceof MainActivity);
		assertEquals("13700000002", AppPrefs.getInstance().getAccount());
		assertEquals("secret2", AppPrefs.getInstance().getPwd());

		// Clearing the session and logging in from scratch shows the account exists on the server,
		// not only in preferences. The wait ends once a session key is stored.
		UserSession.clearAll();
		LoginRequest again = new LoginRequest();
		again.setAccount("13700000002");
		again.setPassword("secret2");
		again.send();
		Await.until(() -> UserSession.getInstance().getKey().length() > 0);
	}

	@Test
	public void loginShowsTheServersRefusalThenOpensTheMainScreen() {
		TestBackend.SERVER.addUser("13700000003", Md5Utils.hash("secret3"), "qian", "021");
		UserSession.clearAll();
		LoginActivity login = Screens.launch(LoginActivity.class, new Intent());
		type(login, R.id.edit_login_phone, "13700000003");
		type(login, R.id.edit_login_password, "wrong");
		login.findViewById(R.id.btn_to_login).performClick();
		// The refusal arrives asynchronously, so the test waits for a toast. Its text is
		// ErrorMessages' text for code 1001, not the server's own message.
		Await.until(() -> Screens.toastText() != null);
		assertEquals(ErrorMessages.getErrorMessage(1001, null), Screens.toastText());

		type(login, R.id.edit_login_password, "secret3");
		login.findViewById(R.id.btn_to_login).performClick();
		assertTrue(Screens.next(login) instanceof MainActivity);
		assertEquals("qian", UserSession.getInstance().getNick());
		// A successful login saves the plain password, which the exit test later expects to be
		// cleared.
		assertEquals("secret3", AppPrefs.getInstance().getPwd());
	}

	@Test
	public void updateCheckOffersANewerVersionAndSaysWhenThereIsNone() {
		// The server reports version 2 with notes. Launching the main screen runs the check and
		// shows a MessageDialog carrying the notes in tv_text.
		TestBackend.SERVER.setVersion(2, "2.0", "修复了一些问题", TestBackend.SERVER.baseUrl() + "/tongchengfx.apk", 0);
		Screens.launch(MainActivity.class, new Intent());
		Await.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());

		TestBackend.SERVER.setVersion(1, "1.0", "", "", 0);
		// The reset keeps the dialog from the first launch from satisfying the check below. The
		// 500 ms idle gives the second launch's check time to answer.
		ShadowDialog.reset();
		Screens.launch(MainActivity.class, new Intent());
		Await.idle(500);
		assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
		MineActivity mine = Screens.launch(MineActivity.class, new Intent());
		mine.findViewById(R.id.version_checker_ll).performClick();
		// The manual check on the Mine screen reports that there is no newer version with a toast
		// rather than a dialog.
		Await.until(() -> context.getString(R.string.msg_not_new_version).equals(Screens.toastText()));
	}

	@Test
	public void exitClearsTheSessionAndANewStartAsksForLogin() {
		saveAccount("13700000004", "secret4");
		assertTrue(startUp() instanceof MainActivity);
		MineActivity mine = Screens.launch(MineActivity.class, new Intent());
		// Exit ends in System.exit. This manager turns that into a SecurityException so the test
		// JVM survives. Its empty checkPermission lets every other check pass, including the reset
		// to null below.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			mine.findViewById(R.id.exit_layout).performClick();
			// This is reached only if the click returned without reaching System.exit.
			fail();
		} catch (SecurityException e) {
			assertEquals("exit", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// Before exiting, the app kills its own process, which ShadowProcess records. It also
		// clears the saved password, so the next start-up goes to login.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals("", AppPrefs.getInstance().getPwd());
		assertTrue(startUp() instanceof LoginActivity);

		MainActivity main = Screens.launch(MainActivity.class, new Intent());
		// A first back press only shows the exit hint and leaves the main screen running.
		main.onBackPressed();
		assertEquals(context.getString(R.string.str_once_exit), Screens.toastText());
		assertFalse(main.isFinishing());
	}
}
