package cmt.chinaway.com.lite.util;

import android.content.Intent;

import cmt.chinaway.com.lite.CmtApplication;

/**
 * Shows the unread count on the launcher icon, through the badge broadcast that launchers listen
 * to.
 */
public class BadgeUtils {

    public static void setBadgeCount(int count) {
        CmtApplication app = CmtApplication.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", app.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        app.sendBroadcast(intent);
    }
}
