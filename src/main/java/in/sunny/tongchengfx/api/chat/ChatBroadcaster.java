/*
 * Sends chat events to the rest of the app as an Android broadcast, but only while at least one
 * ChatCallback is registered. The observer list acts only as that gate and is never called
 * directly here.
 */
package in.sunny.tongchengfx.api.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import in.sunny.tongchengfx.activity.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatBroadcaster {

    private static ChatReceiver receiver = new ChatReceiver();

    /**
     * Synchronized so that add, remove and the emptiness check can run on different threads.
     */
    static List observers = Collections.synchronizedList(new ArrayList());

    /**
     * Puts the event type under "BroadcastType" and the payload under "bundle". With no observers
     * registered, the call does nothing.
     */
    public static void broadcastMessage(int notifyType, Bundle args) {
        if (!observers.isEmpty()) {
            Intent intent = new Intent("in.sunny.woqingni.action.message.fromclient");
            intent.putExtra("BroadcastType", notifyType);
            intent.putExtra("bundle", args);
            Context context = MyApplication.getAppContext();
            context.sendBroadcast(intent);
        }
    }

    public static void addObserver(ChatCallback observer) {
        observers.add(observer);
        Log.i("addObserver after", Integer.toString(ChatBroadcaster.observers.size()));
    }

    public static void removeObserver(ChatCallback observer) {
        observers.remove(observer);
        Log.i("removeObserver after", Integer.toString(ChatBroadcaster.observers.size()));
    }
}
