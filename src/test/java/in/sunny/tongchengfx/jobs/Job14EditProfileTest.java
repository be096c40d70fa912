/*
 * Changes a user's avatar, nickname and signature from the "mine" tab. A user with a password, an
 * old avatar and a signature is seeded, then logged in. The new avatar goes through the
 * gallery-and-crop route, and the name and signature through an edit screen each. Afterwards the
 * profile screen, the mine page, the server's userDetail record and UserSession must all agree.
 */
package in.sunny.tongchengfx.jobs;

import static in.sunny.tongchengfx.jobs.PublishKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ActivityGroup;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.server.TestBackend;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(FxTestRunner.class)
public class Job14EditProfileTest {

	@Test
	public void avatarNicknameAndSignatureAreChangedFromMyPage() throws Exception {
		// Stores the hash of "secret", the password login sends, so login with a null nick finds
		// this account.
		long id = TestBackend.SERVER.addUser("13710000014", Md5Utils.hash("secret"), "小李", "010");
		String oldAvatar = TestBackend.SERVER.addFile("jpg", Files.readAllBytes(jpeg(50, 30, 0xffcc0000).toPath()));
		TestBackend.SERVER.setUserProfile(id, "旧签名", oldAvatar, 39.9, 116.4);
		login("13710000014", null);
		ActivityGroup main = main();
		click(main, R.id.check_mine);
		// The main screen is an ActivityGroup; the mine tab's activity is fetched from its local
		// activity manager by the id "mine".
		Activity mine = main.getLocalActivityManager().getActivity("mine");
		// The old avatar is 50 px wide, so a changed width later shows the new picture was loaded.
		assertEquals(50, pictureWidth(mine.findViewById(R.id.iv_mine_head)));

		click(mine, R.id.my_info_ll);
		Activity info = Screens.next(mine);
		assertEquals("小李", text(info, R.id.tv_user_name));
		assertEquals("旧签名", text(info, R.id.tv_mine_signature));
		click(info, R.id.user_avatar_ll);
		File crop = pick(info);
		// The avatar upload is asynchronous; the session's avatar url changes once it finishes,
		// and that url must serve the crop's bytes.
		Await.until(() -> !UserSession.getInstance().getAvatar().equals(oldAvatar));
		assertArrayEquals(Files.readAllBytes(crop.toPath()), download(UserSession.getInstance().getAvatar()));

		change(info, R.id.user_name_ll, R.id.et_mine_name, "小李", "李雷");
		change(info, R.id.mine_signature_ll, R.id.et_singnature_name, "旧签名", "周末可看房");
		assertEquals("李雷", text(info, R.id.tv_user_name));
		assertEquals("周末可看房", text(info, R.id.tv_mine_signature));
		// Re-running onResume makes the mine page reload its head image.
		resume(mine);
		assertEquals(ImageIO.read(crop).getWidth(), pictureWidth(mine.findViewById(R.id.iv_mine_head)));

		JSONObject user = server("userDetail.php?user_id=" + id).getJSONObject("user");
		assertEquals("李雷", user.getString("nick"));
		assertEquals("周末可看房", user.getString("signature"));
		assertEquals(UserSession.getInstance().getAvatar(), user.getString("avatar"));
		assertEquals("李雷", UserSession.getInstance().getNick());
		assertEquals("周末可看房", UserSession.getInstance().getSignature());
	}

	/** Opens MineBasicEditActivity from a row, replaces the shown value and confirms; then back to the profile. */
	private static void change(Activity info, int row, int field, String shown, String typed) {
		click(info, row);
		Activity edit = Screens.next(info);
		assertEquals(shown, text(edit, field));
		type(edit, field, typed);
		click(edit, R.id.btn_next);
		Await.until(edit::isFinishing);
		// The profile screen is refreshed through onResume; no activity result is forwarded to it.
		resume(info);
	}

	private static void resume(Activity activity) {
		// Drives onResume directly, as the system would when returning to the screen, then idles
		// 100 ms so loading can finish.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		Await.idle(100);
	}
}
