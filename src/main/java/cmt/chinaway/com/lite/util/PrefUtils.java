/*
 * Wraps SharedPreferences for the app. Generic typed getters and setters work on either the
 * default preferences or a named private file, and typed accessors cover specific keys, most of
 * them in the prefFileName file. Every write uses commit, so it is synchronous and done before the
 * call returns. Driver info and login local info go to the default preferences instead. Several
 * keys are made per organization or per user by putting an id in front of a constant suffix. The
 * waybill search history is stored as one comma-joined string, and the login local info list is
 * stored as JSON.
 */
package cmt.chinaway.com.lite.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.entity.LoginLocalInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 偏好设置工具类
 */
public class PrefUtils {
    /**
     * Every named-file accessor here passes this name, so changing it points reads at a different
     * file and leaves earlier values behind.
     */
    public static String prefFileName = "G7_truck_driver_lite";
    private static final String KEY_ACCOUNT = "ACCOUNT";
    private static final String KEY_LOGIN_TYPE = "LOGIN_TYPE";
    private static final String KEY_MSG_RED_DOT_HINT = "msg_red_dot_hint";
    private static final String KEY_LOGIN_LOCAL_INFO = "login_local_info";
    private static final String KEY_DRIVER_CARD = "driver_card";
    private static final String KEY_DRIVER_NAME = "driver_name";

    private static final String KEY_DOWNLOAD_MSG = "download_msg";
    private static final String KEY_INSTALL_CHANNEL = "install_channel"; // 安装渠道
    private static final String KEY_VEGA_REFERER = "vega_referer"; // vega推广referer
    private static final String KEY_WAYBILL_SEARCH_HISTORY = "waybill_search_history"; // 运单搜索历史
    /**
     * These two keys are suffixes: the caller's domain, and for OrgConfig also the org id, is put
     * in front to give one flag per organization.
     */
    private static final String KEY_MSG_NETWORK_SUC = "_is_msg_network_suc"; // 消息网络请求成功
    private static final String KEY_ORGCONFIG_NETWORK_SUC = "_is_orgconfig_network_suc"; // OrgConfig请求成功
    private static final String KEY_PERMISSION_GUIDE_FINISH = "permission_guide_finish1"; // 是否展示过权限引导
    private static final String KEY_IS_LOC_CHECKED = "is_checked_loc"; // 是否已检查过“允许收集位置信息”功能

    /*************************************** Default Settings ************************************/

    public static String getDefaultPrefValue(Context context, String key) {
        // Returns null when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static String getDefaultPrefString(String key) {
        return getDefaultPrefStringOrDefault(CmtApplication.getInstance(), key, null);
    }

    public static String getDefaultPrefStringOrDefault(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putDefaultString(Context context, String key, String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * The argument order is value then key, the reverse of putDefaultString.
     */
    public static void saveDefaultString(String value, String key) {
        putDefaultString(CmtApplication.getInstance(), key, value);
    }

    /************************************* Default Settings End **********************************/

    public static void putString(Context context, String fileName, String key, String value) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static void removePref(Context context, String fileName, String key) {
        // Removing a key that is not there changes nothing, but the commit still runs.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static long getLong(Context context, String fileName, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /** 保存运单搜索历史，最多保留10条 */
    public static void saveWaybillSearchHistory(Context context, String licenseNumber) {
        List<String> history = getWaybillSearchHistory(context);
        // Removing first and then inserting at 0 moves a repeated search to the front instead of
        // adding it twice; for example, [A,B,C] plus B becomes [B,A,C].
        history.remove(licenseNumber);
        history.add(0, licenseNumber);
        // The cap keeps the 10 most recent entries; an eleventh new entry drops the oldest one at
        // the tail.
        if (history.size() > 10) {
            history = history.subList(0, 10);
        }
        // Entries are joined with commas and no escaping, so getWaybillSearchHistory splits a
        // value that contains a comma into several entries.
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < history.size(); i++) {
            value.append(history.get(i));
            if (i != history.size() - 1) {
                value.append(",");
            }
        }
        putString(context, prefFileName, KEY_WAYBILL_SEARCH_HISTORY, value.toString());
    }

    /** 获取运单搜索历史 */
    public static List<String> getWaybillSearchHistory(Context context) {
        String history = getString(context, prefFileName, KEY_WAYBILL_SEARCH_HISTORY, null);
        // An absent or empty stored string gives an empty list rather than a list holding one
        // empty string.
        if (TextUtils.isEmpty(history)) {
            return new ArrayList<String>(0);
        }
        // The result is copied into an ArrayList because Arrays.asList is fixed-size, and
        // saveWaybillSearchHistory removes from and inserts into the returned list.
        return new ArrayList<String>(Arrays.asList(history.split(",")));
    }

    /**
     * Both values go to the default preferences, not to prefFileName; logout passes null for both.
     */
    public static void saveDriverInfo(String driverCard, String driverName) {
        putDefaultString(CmtApplication.getInstance(), KEY_DRIVER_CARD, driverCard);
        putDefaultString(CmtApplication.getInstance(), KEY_DRIVER_NAME, driverName);
    }

    public static void saveAccount(String account) {
        putString(CmtApplication.getInstance(), prefFileName, KEY_ACCOUNT, account);
    }

    public static String getAccount() {
        // Returns an empty string, not null, when no account is saved.
        return getString(CmtApplication.getInstance(), prefFileName, KEY_ACCOUNT, "");
    }

    public static void saveLoginType(int type) {
        putInt(CmtApplication.getInstance(), prefFileName, KEY_LOGIN_TYPE, type);
    }

    public static int getLoginType() {
        // -1 means no login type has been saved.
        return getInt(CmtApplication.getInstance(), prefFileName, KEY_LOGIN_TYPE, -1);
    }

    /**
     * 记录安装的渠道
     */
    public static void saveInstallChannel(String channel) {
        putString(CmtApplication.getInstance(), prefFileName, KEY_INSTALL_CHANNEL, channel);
    }

    /** 获取已安装的渠道 */
    public static String getInstallChannel() {
        return getString(CmtApplication.getInstance(), prefFileName, KEY_INSTALL_CHANNEL, null);
    }

    /** 保存vega推广的referer */
    public static void saveVegaReferer(String referer) {
        putString(CmtApplication.getInstance(), prefFileName, KEY_VEGA_REFERER, referer);
    }

    /**
     * 获取vega推广的referer，为空时返回默认值
     */
    public static String getVegaReferer() {
        String referer = getString(CmtApplication.getInstance(), prefFileName, KEY_VEGA_REFERER, null);
        // An absent or empty stored referer falls back to the built-in constant below.
        if (TextUtils.isEmpty(referer)) {
            referer = "d507c00281c733bd693e5049ea33ad7e"; // 默认referer
        }
        return referer;
    }

    public static void saveLoginLocalInfo(LoginLocalInfo info) {
        List<LoginLocalInfo> infos = getLoginLocalInfos();
        // getLoginLocalInfos returns null when nothing is stored or the JSON fails to parse; a new
        // list is then started, and it replaces any stored value that could not be read.
        if (infos == null) {
            infos = new ArrayList<LoginLocalInfo>();
        }
        // Removing and then adding relies on LoginLocalInfo.equals to replace a matching entry;
        // the updated entry goes to the end, and the list is sorted again on read.
        infos.remove(info);
        infos.add(info);
        try {
            String infosString = JsonUtils.toJson(infos);
            putDefaultString(CmtApplication.getInstance(), KEY_LOGIN_LOCAL_INFO, infosString);
        } catch (IOException e) {
            Logger.error("PrefUtils", e.getMessage());
        }
    }

    public static List<LoginLocalInfo> getLoginLocalInfos() {
        List<LoginLocalInfo> infoList = null;
        String infosString =
                getDefaultPrefStringOrDefault(CmtApplication.getInstance(), KEY_LOGIN_LOCAL_INFO, null);
        if (!TextUtils.isEmpty(infosString)) {
            try {
                infoList = JsonUtils.fromJsonList(infosString, LoginLocalInfo.class);
                // Sorting uses LoginLocalInfo's natural ordering; callers get null, not an empty
                // list, when nothing is stored or parsing fails.
                Collections.sort(infoList);
            } catch (IOException e) {
                Logger.error("PrefUtils", e.getMessage());
            }
        }
        return infoList;
    }


    /**
     * 保存下载信息
     */
    public static void saveDownloadMsg(Context context, String downloadMsg) {
        putString(context, prefFileName, KEY_DOWNLOAD_MSG, downloadMsg);
    }



    public static String getDownloadMsg(Context context) {
        return getString(context, prefFileName, KEY_DOWNLOAD_MSG, null);
    }



    /**
     * 获取消息网络请求的状态
     */
    public static boolean isMsgNetworkSuc(Context context, String orgDomain) {
        // The key is orgDomain plus the suffix, so each domain has its own flag, which stays false
        // until setMsgNetworkSuc runs; only true is ever written here.
        return getBoolean(context, prefFileName, orgDomain + KEY_MSG_NETWORK_SUC, false);
    }

    /**
     * 设置消息网络请求的状态
     */
    public static void setMsgNetworkSuc(Context context, String orgDomain) {
        putBoolean(context, prefFileName, orgDomain + KEY_MSG_NETWORK_SUC, true);
    }

    /**
     * 获取OrgConfig网络请求的状态
     */
    public static boolean isOrgConfigNetworkSuc(Context context, String orgDomain, String orgId) {
        Logger.debug("PrefUtils",
                "isOrgConfigNetworkSuc" + orgDomain + "_" + orgId + KEY_ORGCONFIG_NETWORK_SUC);
        // Example: domain "a" and org "5" give the key "a_5_is_orgconfig_network_suc".
        return getBoolean(context, prefFileName, orgDomain + "_" + orgId + KEY_ORGCONFIG_NETWORK_SUC,
                false);
    }

    /**
     * 设置OrgConfig网络请求的状态
     */
    public static void setOrgConfigNetworkSuc(Context context, String orgDomain, String orgId) {
        Logger.debug("PrefUtils",
                "setOrgConfigNetworkSuc" + orgDomain + "_" + orgId + KEY_ORGCONFIG_NETWORK_SUC);
        putBoolean(context, prefFileName, orgDomain + "_" + orgId + KEY_ORGCONFIG_NETWORK_SUC, true);
    }

    /**
     * 当前用户是否显示消息红点提示，默认显示
     */
    public static boolean isShowMsgRedDotHint(Context context) {
        // Putting the current user id in front keeps a separate flag for each user; when the key
        // is absent the hint is shown.
        return getBoolean(context, prefFileName, CurrentUserUtils.getCurrentUserId() + KEY_MSG_RED_DOT_HINT, true);
    }

    /**
     * 保存用户是否展示过权限引导
     */
    public static void setPermissionGuideFinished() {
        putBoolean(CmtApplication.getInstance(), prefFileName, KEY_PERMISSION_GUIDE_FINISH, true);
    }

    /**
     * 展示过权限引导
     */
    public static boolean isPermissionGuideFinished() {
        // Stays false until setPermissionGuideFinished writes true; the key is shared by all users
        // of prefFileName.
        return getBoolean(CmtApplication.getInstance(), prefFileName, KEY_PERMISSION_GUIDE_FINISH,
                false);
    }

    /**
     * 记录是否检查过位置信息收集
     */
    public static void setLocChecked(Context context, boolean checked) {
        // Stored under one key in prefFileName, shared by all users, unlike the per-user red-dot
        // flag.
        putBoolean(context, prefFileName, KEY_IS_LOC_CHECKED, checked);
    }
}
