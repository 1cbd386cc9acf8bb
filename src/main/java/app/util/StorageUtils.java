/*
 * Reports whether primary external storage is mounted. At class load it also derives a fixed path
 * under the external storage root, which is null when that root can't be read.
 */
package app.util;

import android.os.Environment;

import app.log.LogUtils;

import java.io.File;

/**
 * Util to process Storage problem
 */
public class StorageUtils {
    private static final String externalSdPath;

    static {
        String sdcardPath = getExternalStorageRoot();
        // Computed once in the static initializer, so a later change of the storage root isn't
        // picked up.
        externalSdPath = sdcardPath == null ? null : sdcardPath + "/external_sd";
    }

    /**
     * Is sdcard mount
     */
    public static boolean isExternalStorageMounted() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (RuntimeException e) {
            LogUtils.error("StorageUtils", e);
        }
        return false;
    }

    private static String getExternalStorageRoot() {
        File primaryDir = null;
        try {
            primaryDir = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            LogUtils.error("StorageUtils", e);
        }
        // Returns null when getExternalStorageDirectory throws or returns null, so the static
        // block leaves the path null.
        return primaryDir != null ? primaryDir.getAbsolutePath() : null;
    }
}
