package in.sunny.tongchengfx.api.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import in.sunny.tongchengfx.activity.MyApplication;

import java.util.Iterator;

final class ChatReceiver extends BroadcastReceiver {

    public ChatReceiver() {
        Context context = MyApplication.getAppContext();
        IntentFilter filter = new IntentFilter("in.sunny.woqingni.action.message.fromclient");
        context.registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int msgType = intent.getIntExtra("BroadcastType", 0);
        Bundle bundle = intent.getBundleExtra("bundle");
        for (Iterator observer = ChatBroadcaster.observers.iterator(); observer.hasNext(); )
            ((ChatCallback) observer.next()).onMessageEvent(msgType, bundle);
    }
}
