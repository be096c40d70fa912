/*
 * Lists the resources of the user whose id and nickname arrive in the intent. Paging uses a single
 * UserResourceRequest that refresh resets and loadMore resends.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.ResourceAdapter;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.net.request.UserResourceRequest;
import in.sunny.tongchengfx.utils.CommonUtils;

public class UserResourceActivity extends PullRefreshListActivity {
	
	private UserResourceRequest resourceRequest = new UserResourceRequest();	
	private BaseAdapter resourceAdapter;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.user_resource);
	    // A missing id extra gives -1. The callback is registered before the first refresh so its
	    // response reaches this activity.
	    long userId = getIntent().getLongExtra("userid", -1);
	    String userName = getIntent().getStringExtra("nick");
	    navigationBar.setTitle(userName);
		navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
		super.setNavigationBack();
		
	    resourceAdapter = new ResourceAdapter(this, items);
	    super.setupListView(resourceAdapter);
	    resourceRequest.setCallback(this);
	    resourceRequest.setUserId(userId);
	    this.refresh();
	}

	@Override
	public final void loadPage(int position) {
		// Only FXResourceInfo items open the detail screen; other items are just logged.
		Object o = adapter.getItem(position);
		logger.info("item click position : "+position);
		if(o instanceof FXResourceInfo)
			CommonUtils.startResourceDetailActivity(this, (FXResourceInfo)o);
	}
	@Override
	public final void loadMore() {
		resourceRequest.send();
	}
	
	@Override
	public final void refresh() {
		// Unlike the other two lists, this reload uses setDefaultLength and a plain send() with no
		// argument.
		resourceRequest.resetOffset();
		resourceRequest.setDefaultLength();
		resourceRequest.send();
	}
	
}
