/*
 * Static helpers that write to the Android log under one fixed tag; debug, info and warn put the
 * caller's tag in brackets before the text, so entries read like "[tag] text".
 */
package app.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "CommonTool";

    public static void debug(String tag, String text) {
        Log.d(TAG, format(tag, text));
    }

    private static String format(String tag, String text) {
        return  ("[" + tag + "] " + text);
    }

    public static void info(String tag, String text) {
        Log.i(TAG, format(tag, text));
    }

    public static void warn(String tag, String text, Throwable throwable) {
        Log.w(TAG, format(tag, text), throwable);
    }

    /**
     * Logs msg as given, without the bracketed prefix, at warn level together with the throwable.
     */
    public static void error(String msg, Throwable throwable) {
        Log.w(TAG, msg, throwable);
    }

}
