/*
 * Opens the system dialer with a number parsed into a Uri, logging any failure instead of throwing
 * it to the caller.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log.LogUtils;

/**
 * 可触发系统默认的操作
 */
public class BehaviorUtils {
    /**
     * 用于打开拨号界面
     */
    public static void dial(Context ctx, String phoneNumber) {
        try {
            final Uri phone = UriUtils.parse(phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, phone);
            // NEW_TASK lets a non-Activity context start the dialer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Throwable e) {
            LogUtils.error("BehaviorUtils", e);
        }
    }
}
