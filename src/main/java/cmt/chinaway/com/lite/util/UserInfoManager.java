package cmt.chinaway.com.lite.util;

import cmt.chinaway.com.lite.database.UserInfo;

/**
 * The signed-in user, as CurrentUserUtils reads it from the database.
 */
public class UserInfoManager {

    public static UserInfo getUser() {
        return CurrentUserUtils.getCurrentUser();
    }

    public static String getUserId() {
        return CurrentUserUtils.getCurrentUserId();
    }
}
