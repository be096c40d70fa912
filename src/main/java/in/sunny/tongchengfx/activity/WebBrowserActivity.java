/*
 * Displays the page whose address arrives in the url intent extra, in a WebView with zoom and
 * JavaScript enabled and the window progress bar shown.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import in.sunny.tongchengfx.R;

public class WebBrowserActivity extends BaseActivity {


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or Android throws an exception.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		setContentView(R.layout.activity_web_browser);
		setTitle("Loading...");
		
		final WebView wvMain = (WebView)this.findViewById(R.id.wvMain);
		WebSettings webSettings = wvMain.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		// Makes the window's progress bar visible; the chrome client set next receives this
		// activity.
		this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		wvMain.setWebChromeClient(new WebProgressClient(this));
		
		
	    wvMain.loadUrl(getIntent().getStringExtra("url"));
	}

}
