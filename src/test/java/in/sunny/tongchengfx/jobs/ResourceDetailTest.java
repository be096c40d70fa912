/*
 * Drives the resource detail screen against the test server. It seeds an owner's resource with two
 * photos and 31 comments, opens it from the ranking tab as a third user, and checks the details,
 * the photo wall and the loading of further comments. It then posts a reply and a plain comment
 * and checks that empty and blank input post nothing. It reads the stored comments back through
 * resourceComment.php, posts once more from a freshly launched screen, and checks the three
 * contact choices. Each step waits on rendered text, so the steps must run in this order.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class ResourceDetailTest {

	@Test
	public void detailShowsOwnerPricePlacePhotosAndCommentsTakesCommentsAndRepliesAndOffersTheContact() throws Exception {
		long owner = Fx.user("Detail Owner", "010"), fan = Fx.user("Detail Fan", "010"), me = Fx.user("Detail Me", "010");
		String ownerKey = Fx.SERVER.issueKey(owner), fanKey = Fx.SERVER.issueKey(fan);
		// feeType 3 with cost 120 is expected to render as 120元/月, and yajin 500 as 500元. The
		// contact number is what the contact choices at the end act on.
		long res = Fx.call("updateResource.php", "_key", ownerKey, "userId", owner, "mode", 0, "title", "Mountain bike",
				"catelogID", "", "feeType", 3, "cost", 120, "yajin", 500, "description", "21 gears", "contact", "13912345678",
				"contact2", "", "citycode", "010", "lat", 39.9187, "lng", 116.3975).getLong("resourceID");
		Fx.SERVER.addPhoto(res, new byte[] { 1 });
		Fx.SERVER.addPhoto(res, new byte[] { 2 });
		// Posts 31 comments from the fan, numbered 0 to 30, so the detail must show the count 31
		// and the newest comment, comment 30.
		for (int i = 0; i < 31; i++) {
			Fx.call("resourceComment.php", "_key", fanKey, "userId", fan, "resId", res, "mode", 1, "comment", "comment " + i,
					"repliedUserId", -1, "resUserID", owner);
		}
		Fx.login(me, "Detail Me");
		// The viewer sits 0.01 degrees of latitude south of the resource at the same longitude.
		// That is about 0.01 × 111.2 km, which renders as 1.11km.
		Fx.at(39.9087, 116.3975);

		Activity home = Fx.tab(R.id.check_ranking);
		Await.until(() -> Fx.texts(home).contains("Mountain bike"));
		Fx.clickItem(Fx.list(home), 1);
		Activity detail = Screens.next(home);
		Await.until(() -> Fx.texts(detail).contains("31条评论"));
		assertTrue(Fx.shows(detail, "Detail Owner", "Mountain bike, 21 gears, 120元/月, 500元, 1.11km, 31条评论, Detail Fan, comment 30"));
		assertEquals(2, ((GridView) detail.findViewById(R.id.photoWall)).getCount());
		ListView list = Fx.list(detail);
		list.setSelection(list.getCount() - 2);
		Await.until(() -> list.getCount() == 34);
		list.setSelection(0);

		EditText input = (EditText) detail.findViewById(R.id.edit);
		// Tapping this row aims the next send at the fan, so it is stored as 回复Detail Fan：still
		// for rent? with the fan as replyUser.
		Fx.clickItem(list, 2);
		input.setText("still for rent?");
		Fx.click(detail, R.id.btn_send);
		Await.until(() -> Fx.texts(detail).contains("32条评论"));
		// After iv_message the next send is a plain comment, since nice bike is stored without a
		// reply prefix. The empty and whitespace-only sends in between must leave the count at 32.
		Fx.click(detail, R.id.iv_message);
		input.setText("");
		Fx.click(detail, R.id.btn_send);
		input.setText("   ");
		Fx.click(detail, R.id.btn_send);
		Await.idle(500);
		assertTrue(Fx.texts(detail).contains("32条评论"));
		input.setText("nice bike");
		Fx.click(detail, R.id.btn_send);
		Await.until(() -> Fx.texts(detail).contains("33条评论, Detail Me, nice bike, "));
		// Comments come back newest first, so list[0] is nice bike and list[1] is the earlier
		// reply.
		JSONObject stored = Fx.call("resourceComment.php", "resId", res, "mode", 0, "length", 2);
		assertEquals(33, stored.getInt("totalcount"));
		assertEquals("nice bike", stored.getJSONArray("list").getJSONObject(0).getString("content"));
		JSONObject reply = stored.getJSONArray("list").getJSONObject(1);
		assertEquals("回复Detail Fan：still for rent?", reply.getString("content"));
		assertEquals(fan, reply.getJSONObject("replyUser").getLong("userID"));

		Activity again = Screens.launch(ResourceDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResourceDetailActivity.class).putExtra("resid", res));
		Await.until(() -> Fx.texts(again).contains("33条评论"));
		((EditText) again.findViewById(R.id.edit)).setText("once");
		Fx.click(again, R.id.btn_send);
		Await.until(() -> Fx.texts(again).contains("34条评论"));
		ListView more = Fx.list(again);
		more.setSelection(more.getCount() - 2);
		Await.until(() -> more.getCount() > 34);
		assertEquals(34, Fx.call("resourceComment.php", "resId", res, "mode", 0, "length", 1).getInt("totalcount"));

		// Option 0 dials the contact number, option 1 opens an SMS to it, and option 2 copies it
		// to the clipboard.
		Fx.choose(detail, R.id.btn_contact, 0);
		assertEquals("tel:13912345678", shadowOf(detail).getNextStartedActivity().getDataString());
		Fx.choose(detail, R.id.btn_contact, 1);
		assertEquals("smsto:13912345678", shadowOf(detail).getNextStartedActivity().getDataString());
		Fx.choose(detail, R.id.btn_contact, 2);
		assertEquals("13912345678", ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText());
	}
}
