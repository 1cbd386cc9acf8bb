/*
 * Records a successful login and tears down a session on logout, and also offers small helpers
 * that start activities from any Context. Saving a login persists the user through OrmDBUtil and
 * then switches CacheHelper to that user's namespace. Logout reverses this: it clears the current
 * user, unbinds push, wipes the stored driver info, restarts at the login screen and sets the
 * namespace back to null. The start helpers add FLAG_ACTIVITY_NEW_TASK only when the Context is
 * not an Activity.
 */
package cmt.chinaway.com.lite.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.cache.CacheHelper;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.voice.service.VoiceService;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.ui.activity.BaseActivity2;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * 帐号登录，退出的一些逻辑
 */
public class AccountUtil {

    /**
     * 保存登录信息
     *
     * @param eventLog 是否记录日志
     */
    public static void saveLoginInfo(Context context, OrmDBHelper ormDBHelper, UserInfo userInfo, boolean eventLog) {
        if (eventLog) {
            // The analytics event fires before the user is saved, so it is logged even if the save
            // step throws.
            AnalyticsUtils.startEvent("event_login_success");
        }
        OrmDBUtil.saveUserInfo(userInfo, ormDBHelper);
        // Setting the namespace after the save ties later cache reads and writes to this user id;
        // logout resets it to null.
        CacheHelper.setUserNamespace(userInfo.getUserId());
    }

    /**
     * 保存登录信息
     *
     * @param eventLog 是否记录日志
     */
    public static void saveLoginInfoFromActivity(BaseActivity2 activity, OrmDBHelper ormDBHelper,
            UserInfo userInfo,
            boolean eventLog) {
        if (eventLog) {
            AnalyticsUtils.startEvent("event_login_success");
        }
        OrmDBUtil.saveUserInfo(userInfo, ormDBHelper);
        CacheHelper.setUserNamespace(userInfo.getUserId());
    }

    /**
     * 注销帐号
     */
    public static void logout() {
        // The helper is held only while clearing the current user; each
        // OpenHelperManager.getHelper must be paired with releaseHelper so OrmLite's reference
        // count returns to where it was.
        OrmDBHelper ormDBHelper = OpenHelperManager.getHelper(CmtApplication.instance, OrmDBHelper.class);
        CurrentUserUtils.clearCurrentUser(ormDBHelper);
        OpenHelperManager.releaseHelper();

        // 注销用户时要解除推送绑定
        PushHelper.bindAccount(CmtApplication.instance, "0");
        // Passing null for both values overwrites the stored driver card and name in the default
        // preferences.
        PrefUtils.saveDriverInfo(null, null);

        // Open activities are closed first, then the login screen is started with NEW_TASK,
        // because the application Context is not an Activity, and with CLEAR_TOP.
        CmtApplication.instance.exitAllActivities();
        Intent launchIntent = new Intent(CmtApplication.instance, LoginNewActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        CmtApplication.instance.startActivity(launchIntent);
        CacheHelper.setUserNamespace(null);
        // 停止语音服务
        Intent intent = new Intent(CmtApplication.instance, VoiceService.class);
        CmtApplication.instance.stopService(intent);
    }

    /**
     * Context如果不是从Activity启动，则需要添加FLAG_ACTIVITY_NEW_TASK
     */
    public static <T extends Activity> void startActivityWithIntent(Context context, Intent intent) {
        // Android rejects starting an activity from a non-Activity Context, such as the
        // application or a service, unless NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动Activity
     */
    public static <T extends Activity> void startActivity(Context context, Class<T> clazz) {
        // Delegates with a null bundle, so no extras are attached.
        startActivityWithBundle(context, clazz, null);
    }

    /**
     * 通过Bundle传递参数
     */
    public static <T extends Activity> void startActivityWithBundle(Context context, Class<T> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
