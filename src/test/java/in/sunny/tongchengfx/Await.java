package in.sunny.tongchengfx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the app's background work has posted what a test waits for. */
public final class Await {

	/** Lets the app's background work run for a while. */
	public static void idle(long millis) {
		// Bounded by until's own limit, so an idle of more than 10000 ms always ends in "timed
		// out".
		long end = System.currentTimeMillis() + millis;
		until(() -> System.currentTimeMillis() > end);
	}

	public static void until(BooleanSupplier done) {
		// Gives up after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Runs what background threads have posted, then really waits 10 ms (see
			// HostShadows.RealSleep) for more.
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
		}
	}
}
