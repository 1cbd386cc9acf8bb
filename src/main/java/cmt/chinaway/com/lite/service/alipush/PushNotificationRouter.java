package cmt.chinaway.com.lite.service.alipush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.SplashActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.r.GoodsTracker;
import cmt.chinaway.com.lite.util.CurrentUserUtils;

import java.util.Map;

public class PushNotificationRouter {

    private static void openH5Page(Context context, Map<String, String> extraMap) {
        String url = extraMap.get("url");
        String title = extraMap.get("title");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("need_subtitlebar", false);
            intent.putExtra("title", title);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void route(Context context, Map<String, String> pushMap) {
        if (pushMap != null && pushMap.containsKey("type")) {
            String type = pushMap.get("type");
            Map<String, String> extraMap = PushHelper.parseExtra(pushMap);
            if ("h5_activity".equalsIgnoreCase(type)) {
                openH5Page(context, extraMap);
            } else if ("order_voice".equalsIgnoreCase(type)) {
                if (CurrentUserUtils.getCurrentUser() == null) {
                    LoginNewActivity.Companion.startInNewTask(context, 1);
                } else {
                    openGoodsDetail(context, extraMap.get("goods_no"));
                }


            } else {
                //默认打开首页
                SplashActivity.startActivity(context, true);
            }
            GoodsTracker.trackPushIntoApp();
        }
    }

    private static void openGoodsDetail(Context context,String goodsNo) {
        if (!TextUtils.isEmpty(goodsNo)) {
            String goodsDetailUrl = EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/actualDetail?id=" + goodsNo;
            WebAppActivity.startNewTask(context, goodsDetailUrl,"货源详情");
        }

    }
}
