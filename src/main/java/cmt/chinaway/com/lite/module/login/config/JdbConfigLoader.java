/*
 * Runs as an ApiTask that, on each execute call, first reports this device and user to the stats
 * service and then fetches the login detail for the user's phone. Both requests share one
 * DriverApi from RequestUtils and both pass through ResultUnwrapper.unwrapJdbResult, but only the
 * second result is returned as the JdbConfig.
 */
package cmt.chinaway.com.lite.module.login.config;

import android.os.Build;

import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.order.api.DriverApi;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.ResultUnwrapper;
import cmt.chinaway.com.lite.network.task.ApiTask;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class JdbConfigLoader implements ApiTask<JdbConfig> {
    /**
     * Supplies the phone used in both requests and the user id sent in the device report.
     */
    private final UserInfo userInfo;

    public JdbConfigLoader(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the stored install channel, or "default" when isNotEmptyText rejects it, so the
     * report always carries some appChannel value.
     */
    private String getAppChannel() {
        String installChannel = PrefUtils.getInstallChannel();
        if (CollectionUtils.isNotEmptyText(installChannel)) {
            return installChannel;
        } else {
            return "default";
        }
    }

    private void reportDevice(DriverApi driverApi) {
        //获取设备标识码
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        //客户端自定义数据
        JsonBodyBuilder bodyBuilder = JsonBodyBuilder.create();
        // deviceCode is the push service's device id, while versionCode and versionName are fixed
        // literals rather than values read from the installed package.
        bodyBuilder.put("deviceCode", deviceId);
        bodyBuilder.put("deviceType", Build.BRAND);
        bodyBuilder.put("source", "app_jiedanbao");
        bodyBuilder.put("phone", userInfo.getPhone());
        bodyBuilder.put("userId", userInfo.getUserId());
        bodyBuilder.put("version", EventConfig.versionMarker);
        bodyBuilder.put("versionCode", 220714);
        bodyBuilder.put("versionName", "1.1.1");
        bodyBuilder.put("appChannel", getAppChannel());
        // The unwrapped report result is discarded; the call matters only for what unwrapJdbResult
        // does with the response, and it finishes before the detail request starts.
        ResultUnwrapper.unwrapJdbResult(driverApi.reportAction(bodyBuilder.build()));
    }

    @Override
    public JdbConfig execute() {
        DriverApi driverApi = RequestUtils.createStatsServiceV2();
        reportDevice(driverApi);
        return ResultUnwrapper.unwrapJdbResult(driverApi.getLoginDetail(userInfo.getPhone()));
    }
}
