package cmt.chinaway.com.lite.service.alipush;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.taobao.accs.utl.JsonUtility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    public static void bindCurrentUser(Context context) {
        String userId = CurrentUserUtils.getCurrentUserId();
        if (CollectionUtils.isNotEmptyText(userId)) {
            bindAccount(context, userId);
        } else {
            bindAccount(context, "0");
        }
    }

    public static void bindAccount(final Context context, final String account) {
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.bindAccount(account, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.info("jiedanbao_push", "startBindAccount " + account);
                cloudPushService.getDeviceId();

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.error("jiedanbao_push", "bindAccount " + account + " failed" + " -- errorCode:" + errorCode
                        + " -- errorMessage:" + errorMessage);
            }
        });
        cloudPushService.checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.info("jiedanbao_push", "push service checkPushChannelStatus :  " + s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.info("jiedanbao_push", "push service checkPushChannelStatus failed" + " -- errorCode:" + errorCode
                        + " -- errorMessage:" + errorMessage);
            }
        });


    }

    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager  notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("normal",
                    "常规推送", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    public static Map<String, String> parseExtra(Map<String, String> map) {
        if (map != null && map.containsKey("extra")) {
            try {
                JSONObject object = new JSONObject(map.get("extra"));
                return JsonUtility.toMap(object);
            } catch (JSONException e) {
                e.printStackTrace();
                return new HashMap<>();
            }
        }
        return new HashMap<>();
    }

    public static void initPush(final Application application) {
        final Context context = application.getApplicationContext();
        createNotificationChannel(context);
        PushServiceFactory.init(context);

        CloudPushService pushService = PushServiceFactory.getCloudPushService();

        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.info("jiedanbao_push", "push service register success");
                bindCurrentUser(context);
                MiPushRegister.register(context, EventConfig.pushAppId, EventConfig.pushAppKey); // 初始化小米辅助推送
                HuaWeiRegister.register(application); // 接入华为辅助推送
                VivoRegister.register(context); // 接入vivo推送
                OppoRegister.register(context, EventConfig.pushAppSecret, EventConfig.clientUuid); // 接入OPPO推送
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Logger.error("jiedanbao_push", "push service failed" + " -- errorCode:" + errorCode
                        + " -- errorMessage:" + errorMessage);
            }
        });

    }


    public static boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(CmtApplication.getInstance());
        return manager.areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, "cmt.chinaway.com.jiedanbao");
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "normal");
            intent.putExtra("app_package", "cmt.chinaway.com.jiedanbao");
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", "cmt.chinaway.com.jiedanbao", null));
            context.startActivity(intent);
        }
    }


}
