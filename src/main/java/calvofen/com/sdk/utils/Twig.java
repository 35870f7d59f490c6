/*
 * Leveled logger. Each public method maps to an android.util.Log priority and funnels into log,
 * which drops the message when the logger is silent or the priority is below the configured level.
 */
package calvofen.com.sdk.utils;

import android.util.Log;

/**
 * Logs through android.util.Log the messages at or above its level, unless it is silent.
 */
public class Twig {

    private final int level;
    private final String tag;
    private final boolean silent;

    public Twig(int level, String tag, boolean silent) {
        this.level = level;
        this.tag = tag;
        this.silent = silent;
    }

    public void i(String message) {
        log(Log.INFO, message, null);
    }

    public void d(String message) {
        log(Log.DEBUG, message, null);
    }

    public void e(String message) {
        log(Log.ERROR, message, null);
    }

    public void e(Throwable throwable) {
        // String.valueOf turns a null exception message into "null", so log always receives a
        // message string.
        log(Log.ERROR, String.valueOf(throwable.getMessage()), throwable);
    }

    public void e(String message, Throwable throwable) {
        log(Log.ERROR, message, throwable);
    }

    private void log(int priority, String message, Throwable throwable) {
        // Priorities compare numerically. For example, with level Log.INFO, i and e print but d is
        // dropped, because DEBUG is lower than INFO.
        if (silent || priority < level)
            return;
        // The throwable's stack trace goes after a newline in the same log entry.
        Log.println(priority, tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }
}
