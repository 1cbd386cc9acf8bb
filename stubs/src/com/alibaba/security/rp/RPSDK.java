// Stand-in for Aliyun real-person verification (com.alibaba.security.rp): there is no verification
// service or camera here, so a started verification ends at once as not done (AUDIT_NOT, code "-1"),
// on the main thread, unless a test has set the next answer (answerNext). It records the token it was
// started with.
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
    private static AUDIT sNextAudit;
    private static String sNextCode;

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        sLastToken = verifyToken;
        AUDIT audit = sNextAudit == null ? AUDIT.AUDIT_NOT : sNextAudit;
        String code = sNextAudit == null ? "-1" : sNextCode;
        sNextAudit = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(audit, code));
    }

    /** The answer the next verification ends with (what the person in front of the camera would do; tests only). */
    public static void answerNext(AUDIT audit, String code) {
        sNextAudit = audit;
        sNextCode = code;
    }

    /** The token the last verification was started with (the stand-in's record). */
    public static String getLastToken() {
        return sLastToken;
    }
}
