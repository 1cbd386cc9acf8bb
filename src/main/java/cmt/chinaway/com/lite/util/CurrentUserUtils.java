/*
 * Reads and updates the logged-in user's row through OrmDBUtil, using the application's ORMLite
 * helper. Each getter runs a fresh query through getCurrentUser. A SQLException is logged and
 * treated like having no current user, so callers receive null in both cases.
 */
package cmt.chinaway.com.lite.util;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public class CurrentUserUtils {
    /**
     * The user is read through the application helper but written through the helper passed in.
     * Setting isCurrent to 0 is what makes later lookups find no user.
     */
    public static void clearCurrentUser(OrmDBHelper helper) {
        final UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            userInfo.setIsCurrent(0);
            OrmDBUtil.updateUserInfo(userInfo, helper);
        }
    }

    public static String getCurrentToken() {
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            return userInfo.getToken();
        }
        return null;
    }

    /**
     * Returns null both when no row is marked current and when the query throws.
     */
    public static UserInfo getCurrentUser() {
        UserInfo result = null;
        OrmDBHelper helper = OpenHelperManager.getHelper(CmtApplication.instance, OrmDBHelper.class);
        try {
            result = OrmDBUtil.getCurrentUser(helper);
        } catch (SQLException e) {
            Logger.error("EntityManager", "got SQLException where get user");
        }
        return result;
    }

    public static String getCurrentUserId() {
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        return null;
    }

    public static void saveUserInfo(UserInfo userInfoEntity) {
        OrmDBUtil.updateUserInfo(userInfoEntity, OpenHelperManager.getHelper(CmtApplication.instance, OrmDBHelper.class));
    }

    /**
     * A read-modify-write: it does nothing when no user is current, and otherwise saves the whole
     * re-read entity with only headUrl changed.
     */
    public static void updateHeadUrl(String url) {
        final UserInfo current = getCurrentUser();
        if (current != null) {
            current.setHeadUrl(url);
            saveUserInfo(current);
        }
    }
}
