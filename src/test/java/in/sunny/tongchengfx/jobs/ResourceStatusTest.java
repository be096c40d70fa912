/*
 * Checks that the owner can withdraw a resource from its detail screen and restore it. The header
 * action switches between 编辑 and 恢复, and resource.php keyword searches return zero matches and
 * then one.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.ResourceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(FxTestRunner.class)
public class ResourceStatusTest {

	/**
	 * Counts the resources that resource.php returns for a keyword search on the title.
	 */
	private static int listed(String title) throws Exception {
		return Fx.call("resource.php", "keyword", title).getJSONArray("list").length();
	}

	@Test
	public void ownerTakesAResourceOffAndPutsItBackOnFromTheDetail() throws Exception {
		long owner = Fx.user("Status Owner", "021");
		long res = Fx.SERVER.addResource(owner, "Status kayak", "two seats", "", "021", 31.2400, 121.4903, 80);
		Fx.login(owner, "Status Owner");
		Activity detail = Screens.launch(ResourceDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ResourceDetailActivity.class).putExtra("resid", res));
		Await.until(() -> Fx.texts(detail).contains("资源详情, 编辑"));

		// Option 1 of the btn_next menu takes the resource off; a plain click on btn_next then
		// puts it back.
		Fx.choose(detail, R.id.btn_next, 1);
		Await.until(() -> Fx.texts(detail).contains("资源详情, 恢复"));
		assertEquals(0, listed("Status kayak"));

		Fx.click(detail, R.id.btn_next);
		Await.until(() -> Fx.texts(detail).contains("资源详情, 编辑"));
		assertEquals(1, listed("Status kayak"));
		assertTrue(Fx.texts(detail).contains("Status kayak"));
	}
}
