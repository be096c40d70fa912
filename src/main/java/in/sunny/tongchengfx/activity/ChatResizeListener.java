package in.sunny.tongchengfx.activity;

import android.util.Log;

import in.sunny.tongchengfx.widget.BoundsListener;

final class ChatResizeListener implements BoundsListener {
	final ChatActivity activity;

    ChatResizeListener(final ChatActivity chatactivity) {
        activity = chatactivity;
    }


    @Override
    public final void onBoundsChanged(final int i, final int j, final int k, final int l) {
        if (l - j > 100) {
            activity.handler.sendEmptyMessage(1);
        }
        Log.d("[OnResize]", String.format("%d-%d-%d-%d", new Object[] {
                Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k), Integer.valueOf(l)
            }));
    }
}
