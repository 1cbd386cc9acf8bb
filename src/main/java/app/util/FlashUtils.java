/*
 * Reports whether the device declares the camera flash feature, and false when no PackageManager
 * is available.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class FlashUtils {
    /**
     * 判断设备是否支持闪光灯
     */
    public static boolean hasFlash(Context ctx) {
        PackageManager packageManager = SystemServices.getPackageManager(ctx);
        return packageManager != null &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
