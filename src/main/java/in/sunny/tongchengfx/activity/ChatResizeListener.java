/*
 * Watches the chat view's size and posts message 1 to the activity's handler when the height
 * shrinks by more than 100, for example from 1200 to 700, a drop of 500; every change is logged.
 */
package in.sunny.tongchengfx.activity;

import android.util.Log;

import in.sunny.tongchengfx.widget.BoundsListener;

final class ChatResizeListener implements BoundsListener {
	final ChatActivity activity;

    ChatResizeListener(final ChatActivity chatactivity) {
        activity = chatactivity;
    }


    @Override
    public final void onBoundsChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        if (oldHeight - height > 100) {
            activity.handler.sendEmptyMessage(1);
        }
        Log.d("[OnResize]", String.format("%d-%d-%d-%d", new Object[] {
                Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(oldWidth), Integer.valueOf(oldHeight)
            }));
    }
}
