package com.cydarex.playsdk;

import android.util.Log;

/**
 * Log of the player SDK. A message is a format string for its arguments (or any object); it is
 * printed when its priority reaches the level PlaySdkUtils.init sets, which starts at Log.ERROR.
 */
public class QLog {
    private static final String TAG = "QkPlayer";
    private static volatile int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(Object msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void w(Object msg, Object... args) {
        log(Log.WARN, msg, args);
    }

    public static void e(Object msg, Object... args) {
        log(Log.ERROR, msg, args);
    }

    private static void log(int priority, Object msg, Object[] args) {
        if (priority < logLevel) {
            return;
        }
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg)
                : args.length > 0 ? String.format(String.valueOf(msg), args) : String.valueOf(msg);
        Log.println(priority, TAG, text);
    }
}
