package cmt.chinaway.com.lite.util;

import android.content.Context;

import app.util.UrlParamUtils;
import cmt.chinaway.com.lite.component.FlagMessage;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.GetRedDotResponseEntity;
import cmt.chinaway.com.lite.network.RequestUtils;

/**
 * Red dots of the current user, kept in prefs by code. A code's parent is the code without its
 * last digit (311 -> 31 -> 3): a dot shown below shows its parents too. Each change is posted on
 * RxBus as FlagMessage(code, shown), which the screens showing the dots listen to.
 */
public class RedDotManager {

    private static final String KEY_PREFIX = "_red_dot_";

    /**
     * Reads the dots from the server and stores them.
     */
    public static void update(final Context context) {
        final Context appContext = context.getApplicationContext();
        RequestUtils.requestRedDots(result -> {
            if (result != null && result.getSubCode() == 0 && result.getData() != null) {
                for (GetRedDotResponseEntity entity : result.getData()) {
                    int code = UrlParamUtils.parseInt(entity.getCode(), -1);
                    if (code > 0) {
                        setRedDot(appContext, code, entity.getIsShow());
                    }
                }
            }
        }, Throwable::printStackTrace);
    }

    public static void setRedDot(Context context, int code, boolean shown) {
        setRedDotShown(context, code, shown);
        RxBus.getInstance().post(new FlagMessage(code, shown));
        for (int parent = code / 10; parent > 0; parent /= 10) {
            if (shown) {
                setRedDotShown(context, parent, true);
            }
            RxBus.getInstance().post(new FlagMessage(parent, isRedDotShown(context, parent)));
        }
    }

    public static boolean isRedDotShown(Context context, int code) {
        return PrefUtils.getBoolean(context, PrefUtils.prefFileName, key(code), false);
    }

    public static void setRedDotShown(Context context, int code, boolean shown) {
        PrefUtils.putBoolean(context, PrefUtils.prefFileName, key(code), shown);
    }

    /**
     * Hides the dot here and clears it on the server.
     */
    public static void updateRedDot(Context context, int code, String val, String orgcode) {
        setRedDot(context, code, false);
        RequestUtils.clearRedDot(code, val, orgcode, result -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Tells the server that the dot was seen, for the current user's org.
     */
    public static void markRedDotRead(Context context, int code) {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        RequestUtils.clearRedDot(code, null, user == null ? null : user.getOrgcode(), result -> {
        }, Throwable::printStackTrace);
    }

    private static String key(int code) {
        return CurrentUserUtils.getCurrentUserId() + KEY_PREFIX + code;
    }
}
