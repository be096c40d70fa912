/*
 * Opens WebBrowserActivity with a data: url in the "url" extra and checks the url is passed to the
 * WebView. The title stays "Loading..." until progress reaches 100, after which it shows the page
 * title.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.activity.WebBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(FxTestRunner.class)
public class Job18WebPageTest {

	@Test
	public void pageGivenByUrlIsLoadedAndItsTitleShown() {
		String url = "data:text/html;charset=utf-8,<html><head><title>租房须知</title></head><body>押一付三</body></html>";
		Activity browser = Screens.launch(WebBrowserActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class).putExtra("url", url));
		// Before any progress the activity title is the loading text.
		assertEquals("Loading...", browser.getTitle().toString());
		WebView page = browser.findViewById(R.id.wvMain);
		ShadowWebView engine = shadowOf(page);
		assertEquals(url, engine.getLastLoadedUrl());
		// the engine's part: Robolectric's WebView parses no page and reports its address as the title
		engine.getWebChromeClient().onProgressChanged(page, 100);
		Await.idle(50);
		assertEquals(page.getTitle(), browser.getTitle().toString());
		// Guards against a title that was never replaced.
		assertNotEquals("Loading...", browser.getTitle().toString());
	}
}
