package in.sunny.tongchengfx.activity;

/**
 * Calls TongchengActivity.refresh when run, so the refresh can be queued as a Runnable.
 */
final class TongchengUpdateRunnable implements Runnable {
	final TongchengActivity activity;
	TongchengUpdateRunnable(final TongchengActivity tongchengActivity) {
		activity = tongchengActivity;
	}


	@Override
	public final void run() {
        activity.refresh();
    }
}
