/*
 * Reads this app's package name and, through PackageManager, its version code. The version code is
 * -1 when the package info cannot be found.
 */
package cmt.chinaway.com.lite.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getPackageName(Context context) {

        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        int versionCode = -1;

        try {
            String packageName = getPackageName(context);
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 获取失败时返回 -1
        }

        return versionCode;
    }
}
