// Stand-in for China Telecom one-tap login (cn.com.chinatelecom.account): there is no carrier network
// here, so pre-login and the auth page both answer, on the main thread, with a failure code and no auth
// page opens. It records how many times each was asked for.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

public class CtAuth {

    private static final String NO_CARRIER = "{\"result\":80004,\"msg\":\"未检测到电信移动网络\"}";

    private static final CtAuth sInstance = new CtAuth();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mPreLoginCount;
    private int mAuthPageCount;

    public static CtAuth getInstance() {
        return sInstance;
    }

    /** The carrier's terms of service page: there is no carrier here, so an empty page. */
    public static String getCtPrivacyUrl() {
        return "about:blank";
    }

    public void requestPreLogin(CtSetting setting, final ResultListener listener) {
        mPreLoginCount++;
        mHandler.post(() -> listener.onResult(NO_CARRIER));
    }

    public void openAuthActivity(Context context, AuthPageConfig pageConfig, AuthViewConfig viewConfig,
                                 final ResultListener listener) {
        mAuthPageCount++;
        mHandler.post(() -> listener.onResult(NO_CARRIER));
    }

    /** The auth page never opens here, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    /** The SDK's own web page for a privacy link; it isn't opened here. */
    public void openWebviewActivity(Context context, String url, String title) {
    }

    /** How many pre-logins were asked for (the stand-in's record). */
    public int getPreLoginCount() {
        return mPreLoginCount;
    }

    /** How many times the auth page was asked for (the stand-in's record). */
    public int getAuthPageCount() {
        return mAuthPageCount;
    }
}
