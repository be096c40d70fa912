/*
 * Marks one contact's messages read off the main thread, times the update and logs the elapsed
 * milliseconds through the held store's logger.
 */
package in.sunny.tongchengfx.api.chat.db;

import android.os.AsyncTask;

final class MarkReadTask extends AsyncTask {
	final MessageStore store;
	
	MarkReadTask(MessageStore store) {
		this.store = store;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The cast needs the params array to actually be a Long array; only element zero is read.
		Long[] contactUids = (Long[]) params;
		long startTime = System.currentTimeMillis();

		MessageStore.getInstance().updateMsgRead(contactUids[0]);

		long endTime = System.currentTimeMillis();
		long time = endTime - startTime;
		this.store.logger.info("updateMsgRead time : " + Long.toString(time));
		
		return null;
	}	
}
