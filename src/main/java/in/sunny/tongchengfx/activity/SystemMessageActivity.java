/*
 * Shows the system messages between the session user and the user given by the uid extra, marking
 * them read and loading up to 100 of them into a list.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.SystemMessageAdapter;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.data.UserSession;

import java.util.ArrayList;

/**
 * system message
 */

public class SystemMessageActivity extends BaseActivity {
	protected ArrayList /*<MessageInfo>*/ messages;
	protected ListView listView;
	protected BaseAdapter adapter;
	
	private long userId;
	/**
	 * Long.MAX_VALUE as the upper time bound puts no practical limit on the time of the first
	 * query.
	 */
	private long maxTime = Long.MAX_VALUE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.system_message);
		// Falls back to uid 1 when the intent carries no uid extra.
		userId = getIntent().getLongExtra("uid", 1);
		
		navigationBar.setTitle(getString(R.string.message_system_title));
		navigationBar.setLeftBtnLabel(getString(R.string.str_back));
		super.setNavigationBack();
		messages = new ArrayList();
		adapter = new SystemMessageAdapter(this, messages);
		listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		MessageStore.getInstance().markMessagesRead(userId);
		messages.clear();
		// Asks for at most 100 messages before maxTime for the pair of the session user and
		// userId.
		messages.addAll(MessageStore.getInstance().getMessagesBefore(
				UserSession.getInstance().getUserId(), userId, maxTime, 100));
		adapter.notifyDataSetChanged();
	}

}
