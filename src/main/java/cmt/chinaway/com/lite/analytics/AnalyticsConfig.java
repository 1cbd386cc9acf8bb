package cmt.chinaway.com.lite.analytics;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The app, device and user fields that every tracking record carries.
 */
public class AnalyticsConfig {
    private String userId;
    private String phone;

    public String getAppName() {
        return "jiedanbao";
    }

    public String getOs() {
        return "android";
    }

    public String getSource() {
        return "app_jiedanbao";
    }

    public String getOsv() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getClientVersion() {
        return "1.1.1";
    }

    public String getResolution() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public String getUid() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
