package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.adapter.MessagesAdapter;
import in.sunny.tongchengfx.api.chat.ChatBroadcaster;
import in.sunny.tongchengfx.api.chat.ChatCallback;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.db.RecentContact;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.Logger;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChatCallback {
    protected BaseAdapter adapter;

    protected ListView listView;
    protected ArrayList messages;
    private Logger logger;

    /**
     * The list is cleared and refilled in place because the adapter holds this same instance.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private void reloadMessages() {
        messages.clear();
        logger.error("ArrayList size Clear : " + messages.size());
        messages.addAll(MessageStore.getInstance().getRecentContacts());
        adapter.notifyDataSetChanged();
        logger.error("ArrayList size : " + messages.size());
        MyApplication.updateBadge(MessageStore.getInstance().getUnreadCount());
    }

    @Override
    public final void onMessageEvent(int type, Bundle bundle) {
        // Type 3 events change recent contacts or the unread count.
        switch (type) {
            case 3:
                reloadMessages();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message);
        navigationBar.setTitle(getString(R.string.message_title));
        logger = new Logger(this.getClass().getSimpleName());
        messages = new ArrayList();
        adapter = new MessagesAdapter(MessageActivity.this, messages);


        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ChatBroadcaster.addObserver(this);
        reloadMessages();
    }

    @Override
    public void onDestroy() {
        // Pairs with addObserver in onCreate.
        ChatBroadcaster.removeObserver(this);
        super.onDestroy();
    }

    /**
     * 打开所点会话：系统消息或对方聊天页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

        RecentContact contact = (RecentContact) messages.get(index);
        long uid = contact.uid;
        // uid 1 opens the system message screen; every other uid opens a chat with that user.
        if (uid == 1) {
            Intent it = new Intent(this, SystemMessageActivity.class);
            it.putExtra("uid", 1L);
            startActivity(it);
        } else {
            CommonUtils.startChatActivity(this, uid);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();

    }
}
