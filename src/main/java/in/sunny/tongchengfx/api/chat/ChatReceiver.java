/*
 * Forwards local broadcasts of one fixed action to every registered chat observer; the receiver
 * registers itself on the application context as soon as it is constructed.
 */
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
        // A missing BroadcastType extra arrives as 0; the bundle is passed on as it is, possibly
        // null.
        int notifyType = intent.getIntExtra("BroadcastType", 0);
        Bundle bundle = intent.getBundleExtra("bundle");
        for (Iterator iterator = ChatBroadcaster.observers.iterator(); iterator.hasNext(); )
            ((ChatCallback) iterator.next()).onMessageEvent(notifyType, bundle);
    }
}
