/*
 * Runs submitted tasks asynchronously on one shared static thread pool.
 */
package in.sunny.tongchengfx.api.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    /**
     * A cached pool reuses idle threads and otherwise creates new ones without limit.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
