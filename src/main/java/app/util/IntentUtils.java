/*
 * Reads extras from an Intent so that a bad parcel can't crash the caller. Each getter wraps the
 * platform call in a catch. On any exception it wipes the intent's extras with
 * replaceExtras(null), logs a warning and returns a fallback, so later reads on the same intent
 * find no extras.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.log.LogUtils;

public class IntentUtils {
    /**
     * 获取intent的extras对象
     * android进程间有提供binary parcel的通信方式，不能确定应用的intent extras没有对方放入
     * 不可信的binary parcel，调用extra[key]去解析可能会抛出异常，导致进程挂掉.
     * <p>
     * 出现异常时，把extras清掉，并返回null。
     *
     * @see android.os.BaseBundle#unparcel()
     */
    @Nullable
    public static Bundle getExtrasSafe(@Nullable Intent intent) {
        Bundle extras = null;
        try {
            if (intent != null) {
                extras = intent.getExtras();
                if (extras != null) {

                    // 此处对extras的key值进行遍历和使用，触发系统解包操作
                    //noinspection unused
                    for (String key : extras.keySet()) {
                        // Reading every value forces the whole bundle to unparcel here, so a bad
                        // entry fails inside this try rather than in later code.
                        extras.get(key);
                    }
                }
            }
        } catch (Exception e) {
            extras = null;
            // Reached only with a non-null intent, since nothing in the try can throw when intent
            // is null.
            intent.replaceExtras((Bundle) null);
            LogUtils.warn("IntentUtils", "attacked?", e);
        }
        return extras;
    }

    /**
     * 安全的获取getIntExtra
     */
    public static int getIntExtraSafe(@Nullable Intent intent, String key, int defaultVal) {
        // If getIntExtra throws, value still holds defaultVal, so the caller gets its own default
        // back.
        int value = defaultVal;
        try {
            if (intent != null) {
                value = intent.getIntExtra(key, defaultVal);
            }
        } catch (Exception e) {
            intent.replaceExtras((Bundle) null);
            LogUtils.warn("IntentUtils", "attacked?", e);
        }
        return value;
    }

    /**
     * 安全的获取getParcelableExtra
     */
    public static <T extends Parcelable> T getParcelableExtraSafe(@Nullable Intent intent, String key) {
        T value = null;
        try {
            if (intent != null) {
                value = intent.getParcelableExtra(key);
            }
        } catch (Exception e) {
            // A failed read leaves null for the caller, the same as a missing key.
            value = null;
            intent.replaceExtras((Bundle) null);
            LogUtils.warn("IntentUtils", "attacked?", e);
        }
        return value;
    }

    /**
     * 安全的获取BooleanExtra
     */
    public static boolean getBooleanExtraSafe(@Nullable Intent intent, String key, boolean defaultVal) {
        // As with the int getter, a failed read returns defaultVal.
        boolean value = defaultVal;
        try {
            if (intent != null) {
                value = intent.getBooleanExtra(key, defaultVal);
            }
        } catch (Exception e) {
            intent.replaceExtras((Bundle) null);
            LogUtils.warn("IntentUtils", "attacked?", e);
        }
        return value;
    }

    /**
     * 安全地获取getStringExtra
     */
    public static String getStringExtraSafe(@Nullable Intent intent, String key) {
        String value = null;
        try {
            if (intent != null) {
                value = intent.getStringExtra(key);
            }
        } catch (Exception e) {
            // Null here means either no such key or a read that failed and cleared the extras.
            value = null;
            intent.replaceExtras((Bundle) null);
            LogUtils.warn("IntentUtils", "attacked?", e);
        }
        return value;
    }

}
