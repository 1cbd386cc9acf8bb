/*
 * Builds web page addresses by appending fixed paths to the base URL from EnvConfigLoader's
 * current config, and logs most of them through Logger. The online service address also carries a
 * name, phone, organization code and organization name as encoded query parameters, with defaults
 * filling in empty values.
 */
package cmt.chinaway.com.lite.util;

import android.net.Uri;
import android.text.TextUtils;

import cmt.chinaway.com.lite.config.EnvConfigLoader;

/**
 * 该类用来拼接各种URL
 */
public class UrlUtils {

    private static final String TAG = "UrlUtils";

    /**
     * 获取legal页面的URL
     *
     * @return legal页面的URL
     */
    public static String getLegacyUrl() {
        // The path has no leading slash, so the result is well formed only when webBaseUrl ends
        // with one.
        String legacyUrl = String.format("%s%s", EnvConfigLoader.getConfig().webBaseUrl,
                "app/ntocc-acms-app/legal");
        Logger.info(TAG, "getLegacyUrl=" + legacyUrl);
        return legacyUrl;
    }

    public static String getOnlineServiceUrl(String name, String phone, String orgCode, String orgName) {
        Logger.info(TAG, "getOnlineServiceUrl,driverName=" + name +
                ", driverPhone=" + phone + ", orgCode=" + orgCode +
                ", orgName=" + orgName);

        // Empty name, organization code and organization name fall back to fixed defaults, so
        // those three parameters are always present in the query.
        if (TextUtils.isEmpty(name)) {
            name = "Acme接单宝-app用户";
        }

        if (TextUtils.isEmpty(orgCode)) {
            orgCode = "201XW3";
        }

        if (TextUtils.isEmpty(orgName)) {
            orgName = "Acme结算服务";
        }

        String url;
        // The phone parameter is left out entirely when no phone is given, rather than sent empty.
        if (TextUtils.isEmpty(phone)) {
            // Each value goes through Uri.encode, so spaces, ampersands and non-ASCII names cannot
            // break the query string.
            url = String.format("%sapp/ntocc/wechat/index.html?name=%s&orgcode=%s&orgname=%s",
                    EnvConfigLoader.getConfig().webBaseUrl, Uri.encode(name), Uri.encode(orgCode), Uri.encode(orgName));
        } else {
            url = String.format("%sapp/ntocc/wechat/index.html?name=%s&phone=%s&orgcode=%s&orgname=%s",
                    EnvConfigLoader.getConfig().webBaseUrl, Uri.encode(name), Uri.encode(phone), Uri.encode(orgCode), Uri.encode(orgName));
        }
        Logger.info(TAG, "getOnlineServiceUrl=" + url);
        return url;
    }

    public static String getPrivacyUrl() {
        String privacyUrl = String.format("%s%s", EnvConfigLoader.getConfig().webBaseUrl,
                "app/ntocc-acms-app/serviceContract/privacyAgreement.html");
        Logger.info(TAG, "getPrivacyUrl=" + privacyUrl);
        return privacyUrl;
    }

    /**
     * Unlike the other builders, this one returns its address without logging it.
     */
    public static String getInnerAgreementUrl() {
        String agreementInnerUrl = String.format("%s%s", EnvConfigLoader.getConfig().webBaseUrl,
                "app/ntocc-acms-app/serviceContract/appInnerAgreement.html?gcEnable=1");
        return agreementInnerUrl;
    }

}
