// Stand-in for Aliyun real-person verification (com.alibaba.security.rp): there is no verification
// service or camera here, so a started verification ends at once as not done (AUDIT_NOT, code "-1"),
// on the main thread. It records the token it was started with.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum AUDIT {
        AUDIT_NOT, AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    private static String sLastToken;

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        sLastToken = verifyToken;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(AUDIT.AUDIT_NOT, "-1"));
    }

    /** The token the last verification was started with (the stand-in's record). */
    public static String getLastToken() {
        return sLastToken;
    }
}
