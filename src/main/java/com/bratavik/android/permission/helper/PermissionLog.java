/*
 * Writes info and warning messages to Logcat under one fixed tag, joining an optional head and the
 * message as "head : message".
 */
package com.bratavik.android.permission.helper;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logging helper.
 */
public final class PermissionLog {

    private static final String TAG = "EasyPermission";

    private static String formatMessage(String messageHead, String message) {
    	String log = message;
    	// A null or empty head leaves the message alone: ("", "x") logs "x", while ("A", "x") logs
    	// "A : x".
    	if (!TextUtils.isEmpty(messageHead)) {
    		log = messageHead + " : " + message;
    	}
        return log;
    }
    
    public static void warn(String messageHead, String message, Throwable throwable) {
        Log.w(TAG, formatMessage(messageHead, message), throwable);
    }

    public static void warnWithThrowable(String messageHead, Throwable throwable) {
        // A null throwable is logged with an empty message.
        String message = throwable == null ? "" : throwable.getMessage();
		Log.w(TAG, formatMessage(messageHead, message), throwable);
    }

    public static void info(String messageHead, String message) {
        Log.i(TAG, formatMessage(messageHead, message));
    }
}
