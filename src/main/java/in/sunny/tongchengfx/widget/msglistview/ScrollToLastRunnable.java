/*
 * Runnable that, when it runs, selects the last row of the given ListView to bring it into view,
 * then logs that row's index.
 */
package in.sunny.tongchengfx.widget.msglistview;

import android.util.Log;
import android.widget.ListView;

/**
 * scroll to the last item, implemented as an runnable
 * 
 */
final class ScrollToLastRunnable implements Runnable {
    private ListView listView = null;

    public ScrollToLastRunnable(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // The count is read when run executes, not when the runnable is built, so rows added
        // before it runs are included.
        listView.setSelection(listView.getCount() - 1);
        Log.i("LastSelect onLayout", Integer.toString(listView.getCount() - 1));
    }
}
