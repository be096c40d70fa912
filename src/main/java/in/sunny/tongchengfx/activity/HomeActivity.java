/*
 * Shows the home list of resources using a paged ResourceListRequest whose responses come back to
 * this activity. refresh resets the offset and page size and sends again. loadMore sends the next
 * request. Tapping an item opens its detail screen when it is an FXResourceInfo.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.ResourceAdapter;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.net.request.ResourceListRequest;
import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * 首页界面
 * 
 */
public class HomeActivity extends PullRefreshListActivity {

	private ResourceListRequest resourceApi = new ResourceListRequest();

	@Override
	public final void loadPage(int position) {
		Object m = adapter.getItem(position);
		logger.info("item click position : " + position);
		// Items of any other type are ignored on tap.
		if (m instanceof FXResourceInfo) {
			FXResourceInfo r = (FXResourceInfo) m;
			CommonUtils.startResourceDetailActivity(this, r);
		}
	}

	@Override
	public final void loadMore() {
		resourceApi.send();
	}

	@Override
	public final void refresh() {
		// Resetting the offset before sending makes refresh fetch from the first page instead of
		// continuing where loadMore left off.
		resourceApi.resetOffset();
		resourceApi.setPageSize();
		resourceApi.send(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource);
		this.navigationBar.setTitle(getString(R.string.app_name));
		navigationBar.setRightBtn_2_Text("");
		navigationBar.setRightBtn_2_Icon(R.drawable.ic_search);
		navigationBar.setRightBtn_2_OnClick(new HomeClickListener(this));
		super.setupListView(new ResourceAdapter(this, items));
		// The callback is set before the first refresh so that the initial response reaches this
		// activity.
		resourceApi.setCallback(this);
		refresh();
	}
}
