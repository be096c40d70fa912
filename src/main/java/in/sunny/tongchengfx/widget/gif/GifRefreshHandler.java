/*
 * On each tick from FrameTickThread, calls refresh on every GifView still reachable in
 * GifCache.views and drops, through the same iterator, the weak references that garbage collection
 * has cleared.
 */
package in.sunny.tongchengfx.widget.gif;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class GifRefreshHandler extends Handler {

	/*
	 * 分发更新View的消息，移除已被回收的View
	 */
	@Override
	public final void handleMessage(final Message msg) {
	
		for (Iterator<WeakReference<GifView>> itr = GifCache.views.iterator(); itr.hasNext();) {
			GifView currentView = itr.next().get();
			if (currentView != null) {
				currentView.refresh();
			} else{
				//garbage collect
				itr.remove();
			}
		}
	}

}
