/*
 * Wraps android.util.Log so every message goes out under the single tag cmt_new, with the caller's
 * tag folded into the text by formatMessage. Each level method first asks isLoggable. As written,
 * isLoggable returns false for every tag and level, so none of the Log calls run.
 */
package cmt.chinaway.com.lite.util;

import android.text.TextUtils;
import android.util.Log;

/**
 *
 * wrapper of {@link Log}，统一以 cmt_new 作为tag输出日志，是否输出由 isLoggable 决定。
 * 提供与{@link Log}相同的Debug、Error、Info、Warn级别方法。
 *
 */
public final class Logger {

    /**
     * A null or empty tag leaves the message as is. Otherwise tag Net and message failed become
     * "Net : failed".
     */
    private static String formatMessage(String tag, String message) {
        if (!TextUtils.isEmpty(tag)) {
            return tag + " : " + message;
        } else {
            return message;
        }
    }

    private static boolean isLoggable(String tag, int level) {
        return false;
    }

    public static void debug(String tag, String message) {
        String newTag = "cmt_new";

        if (isLoggable(newTag, Log.DEBUG)) {
            Log.d(newTag, formatMessage(tag, message));
        }
    }

    public static void error(String tag, String message) {
        String newTag = "cmt_new";

        if (isLoggable(newTag, Log.ERROR)) {
            Log.e(newTag, formatMessage(tag, message));
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable tr) {
        String newTag = "cmt_new";

        if (isLoggable(newTag, Log.ERROR)) {
            Log.e(newTag, formatMessage(tag, message), tr);
        }
    }

    public static void info(String tag, String message) {
        String newTag = "cmt_new";

        if (isLoggable(newTag, Log.INFO)) {
            Log.i(newTag, formatMessage(tag, message));
        }
    }

    public static void warn(String tag, String message) {
        String newTag = "cmt_new";
        if (isLoggable(newTag, Log.WARN)) {
            Log.w(newTag, formatMessage(tag, message));
        }
    }


}
