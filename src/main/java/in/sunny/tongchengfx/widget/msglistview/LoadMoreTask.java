/*
 * Runs one load-more cycle: it shows the header and clears hasMoreData so no second task starts,
 * waits 800 ms off the main thread, then hides the header, sets hasMoreData back to true and calls
 * onLoadMoreListener.
 */
package in.sunny.tongchengfx.widget.msglistview;

import android.os.AsyncTask;
import android.os.SystemClock;

final class LoadMoreTask extends AsyncTask {
		final LoadingListView listView;
		
		LoadMoreTask(LoadingListView listView) {
			this.listView = listView;
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			SystemClock.sleep(800);
			
			return null;
		}

		@Override
		protected final void onPostExecute(Object result) {
			// 加载完毕后，隐藏header
			listView.hasMoreData = true;

			listView.hideHeader();

			listView.onLoadMoreListener.onLoadMore();
		}

		@Override
		protected final void onPreExecute() {
			// 在加载前，让header显示出来
			listView.showHeader();
			listView.hasMoreData = false;
		}

	}
