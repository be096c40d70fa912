package in.sunny.tongchengfx.api.chat.db;

import android.os.AsyncTask;

final class MarkReadTask extends AsyncTask {
	final MessageStore store;
	
	MarkReadTask(MessageStore store) {
		this.store = store;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Long[] objs = (Long[]) params;
		long t1 = System.currentTimeMillis();

		MessageStore.getInstance().updateMsgRead(objs[0]);

		long t2 = System.currentTimeMillis();
		long time = t2 - t1;
		this.store.logger.info("updateMsgRead time : " + Long.toString(time));
		
		return null;
	}	
}
