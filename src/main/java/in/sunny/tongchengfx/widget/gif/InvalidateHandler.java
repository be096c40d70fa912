/*
 * Handler that ignores message contents and, for every message it handles, asks the wrapped
 * GifView to redraw by calling invalidate.
 */
package in.sunny.tongchengfx.widget.gif;

import android.os.Handler;
import android.os.Message;

final class InvalidateHandler extends Handler {
	final GifView view;
	
	InvalidateHandler(GifView view) {
		this.view = view;
	}
	@Override
    public final void handleMessage(final Message msg) {
        view.invalidate();
    }

}
