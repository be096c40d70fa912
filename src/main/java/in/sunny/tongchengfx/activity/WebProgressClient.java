/*
 * Maps page load progress from 0 to 100 onto the activity's 0 to 10000 progress scale, so 42
 * becomes 4200, and sets the page title once loading reaches 100.
 */
package in.sunny.tongchengfx.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
	final WebBrowserActivity activity;
	WebProgressClient(final WebBrowserActivity webbrowseractivity) {
		activity = webbrowseractivity;
	}

	@Override
	public final void onProgressChanged(final WebView webview, final int newProgress) {
        activity.setProgress(newProgress * 100);
        if (100 == newProgress) {
            activity.setTitle(webview.getTitle());
        }
    }
}
