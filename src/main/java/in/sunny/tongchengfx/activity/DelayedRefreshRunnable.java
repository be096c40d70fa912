/*
 * Refreshes the activity reached through the location listener; TongchengPlaceDelayListener posts
 * it one second after a location fix.
 */
package in.sunny.tongchengfx.activity;

final class DelayedRefreshRunnable implements Runnable {
	final TongchengPlaceDelayListener owner;
	DelayedRefreshRunnable(TongchengPlaceDelayListener delayListener) {
		owner = delayListener;
	}
	
	@Override
	public final void run() {
        owner.activity.refresh();
    }
}
