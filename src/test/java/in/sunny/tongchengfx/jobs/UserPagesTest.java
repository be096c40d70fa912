/*
 * Checks the user pages reached from a resource detail. An unknown user id gives a toast and a
 * resources row that opens nothing. The owner's avatar opens a page with name and signature, whose
 * resources row lists both of the owner's resources. The Mine tab lists the viewer's own resource.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;
import in.sunny.tongchengfx.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class UserPagesTest {

	@Test
	public void anotherUsersPageListsTheirResourcesAndMineListsMine() throws Exception {
		long owner = Fx.user("Page Owner", "010"), me = Fx.user("Page Me", "010");
		// Sets the owner's signature, avatar file and position before any page loads them.
		Fx.SERVER.setUserProfile(owner, "lends tools", Fx.SERVER.addFile("jpg", new byte[] { 7 }), 39.91, 116.40);
		long drill = Fx.SERVER.addResource(owner, "Page drill", "", "", "010", 39.91, 116.40, 10);
		Fx.SERVER.addResource(owner, "Page ladder", "", "", "010", 39.91, 116.40, 5);
		Fx.SERVER.addResource(me, "Page bicycle", "", "", "010", 39.92, 116.41, 15);
		Fx.login(me, "Page Me");
		Activity detail = Screens.launch(ResourceDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResourceDetailActivity.class).putExtra("resid", drill));
		Await.until(() -> Fx.texts(detail).contains("Page drill"));

		Activity nobody = Screens.launch(UserActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("userid", 1L << 40));
		Await.until(() -> Screens.toastText() != null);
		Fx.click(nobody, R.id.user_resource_ll);
		assertNull(shadowOf(nobody).getNextStartedActivity());

		Fx.click(detail, R.id.iv_owner_avatar);
		Activity page = Screens.next(detail);
		// The name appears twice on the page, followed by the signature.
		Await.until(() -> Fx.texts(page).contains("Page Owner, Page Owner, lends tools"));
		Fx.click(page, R.id.user_resource_ll);
		Activity theirs = Screens.next(page);
		Await.until(() -> Fx.texts(theirs).contains("Page ladder"));
		// Page ladder, added after Page drill, must be listed before it.
		assertTrue(Fx.texts(theirs).matches(".*Page Owner.*Page ladder.*Page drill.*"));

		Activity mine = Fx.tab(R.id.check_mine);
		Fx.click(mine, R.id.user_resource_ll);
		Activity own = Screens.next(mine);
		Await.until(() -> Fx.texts(own).contains("Page bicycle"));
		assertTrue(Fx.texts(own).contains("Page Me"));
	}
}
