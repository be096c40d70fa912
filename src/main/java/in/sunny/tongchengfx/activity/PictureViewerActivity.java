/*
 * Pages through pictures given as a URL array in the "urlArray" extra, opening at the "index"
 * extra and titling the screen "current / total". Without a URL array no adapter or listener is
 * set and the title stays unchanged.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.widget.pager.PictureAdapter;

import java.util.Locale;

public class PictureViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private PictureAdapter adapter;

	@Override
	public final void onPageSelected(int position) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// Refreshes the "current / total" title once the pager settles.
	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			navigationBar.setTitle(String.format(Locale.getDefault(), "%d / %d", (viewPager.getCurrentItem() + 1), adapter.urls.size()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_viewer);
		viewPager = (ViewPager) findViewById(R.id.vpBody);

		String[] urlArray = getIntent().getStringArrayExtra("urlArray");
		// Defaults to the first picture when no index is passed.
		Integer index = getIntent().getIntExtra("index", 0);

		if (urlArray != null) {
			adapter = new PictureAdapter(urlArray);
			viewPager.setAdapter(adapter);
			// ViewPager clamps an out-of-range index to the valid pages.
			viewPager.setCurrentItem(index);
			viewPager.setOnPageChangeListener(this);
			// Sets the first title here because the listener only updates it after a scroll
			// settles, e.g. index 2 of 5 URLs shows "3 / 5".
			navigationBar.setTitle(String.format(Locale.getDefault(), "%d / %d", (viewPager.getCurrentItem() + 1), adapter.urls.size()));
		}
	}
}
