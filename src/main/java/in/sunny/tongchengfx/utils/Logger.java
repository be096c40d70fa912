/*
 * Wraps android.util.Log in two ways: static helpers take a tag on each call and drop blank
 * messages, while instance methods use the tag given at construction and log only while the shared
 * static enabled flag is true. Because the flag is static, disable() silences every Logger
 * instance at once.
 */
package in.sunny.tongchengfx.utils;

import android.util.Log;

import java.io.Serializable;

/**
 * 日志类
 */
public final class Logger implements Serializable {
    private String tag;
    /**
     * Starts false, so instance methods write nothing until the flag is true.
     */
    private static boolean enabled = false;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void disable() {
        enabled = false;
    }


    /**
     * Unlike the instance methods, these ignore the enabled flag, and messages that
     * CommonUtils.isBlank reports as blank are dropped.
     */
    public static void logError(String tag, String message) {
        if (!CommonUtils.isBlank(message))
            Log.e(tag, message);
    }
    public static void logDebug(String tag, String message) {
        if (!CommonUtils.isBlank(message))
            Log.d(tag, message);
    }


    public final void debug(String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public final void debug(String message, Throwable t) {
        if (enabled) {
            Log.d(tag, message, t);
        }
    }

    public final void warn(Throwable t) {
        if (enabled) {
            Log.w(tag, t);
        }
    }

    public final void error(String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public final void error(String message, Throwable t) {
        if (enabled) {
            Log.e(tag, message, t);
        }
    }

    public final void info(String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public final void warn(String message, Throwable t) {
        if (enabled) {
            Log.w(tag, message, t);
        }
    }
}
