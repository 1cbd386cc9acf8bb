package cmt.chinaway.com.lite.service.alipush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.dao.PushMsgDao;
import cmt.chinaway.com.lite.entity.PushMsg;
import cmt.chinaway.com.lite.module.main.event.PushMsgEvent;
import cmt.chinaway.com.lite.module.voice.Speaker;
import cmt.chinaway.com.lite.module.voice.event.RefreshEvent2;
import cmt.chinaway.com.lite.util.BadgeUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.taobao.accs.utl.JsonUtility;

import java.sql.SQLException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends MessageReceiver {

    private static Speaker speaker;

    //取消单独的summary
    private void cancelSummaryIfOnly(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (countOtherNotifications(manager) <= 1) {
            manager.cancel(100);
        }
    }

    private static int countOtherNotifications(NotificationManager manager) {
        //排除摘要通知后的通知数量
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        int count = 0;
        for (StatusBarNotification notification : notifications) {
            if (notification.getId() == 100 || notification.getId() == 101) {
                continue;
            }
            ++count;
        }
        return count;
    }

    private static synchronized Speaker getSpeaker(Context context) {
        if (speaker == null) {
            speaker = new Speaker(context.getApplicationContext());
        }
        return speaker;
    }


    public static void updateUnreadBadge(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int count = countOtherNotifications(manager);
        BadgeUtils.setBadgeCount(count);
    }

    @Override
    public Notification customNotificationUI(final Context context, Map<String, String> extraMap) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification notification = super.customNotificationUI(context, extraMap);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSummaryNotification(context, manager, notification.getGroup());
                updateUnreadBadge(context);
            }
        }, 500);
        return notification;
    }

    protected void showSummaryNotification(Context context, NotificationManager manager, String group) {
        if (countOtherNotifications(manager) > 1) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "normal");
            builder.setSmallIcon(R.mipmap.ic_launcher).setStyle(new NotificationCompat.InboxStyle()).setGroup(group)
                    .setGroupSummary(true);

            manager.notify(100, builder.build());
        } else {
            manager.cancel(100);
        }
    }

    // 透传消息存为PushMsg，首页和消息页收到PushMsgEvent后读取
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        try {
            JSONObject content = new JSONObject(cPushMessage.getContent());
            PushMsg msg = new PushMsg();
            msg.setUid(CurrentUserUtils.getCurrentUserId());
            msg.setMsgType(content.optString(PushMsg.COLUMN_MSG_TYPE));
            msg.setWaybillId(content.optString(PushMsg.COLUMN_WAYBILL_ID));
            msg.setInvoiceFlag(content.optInt(PushMsg.COLUMN_WAYBILL_INVOCIE_FLAG));
            msg.setTitle(content.optString(PushMsg.COLUMN_TITLE));
            msg.setSubTitle(content.optString(PushMsg.COLUMN_SUB_TITLE));
            msg.setTime(content.optLong(PushMsg.COLUMN_TIME));
            new PushMsgDao(context).create(msg);
            EventBus.getDefault().post(new PushMsgEvent());
        } catch (JSONException | SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {

    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if ("order_voice".equals(extraMap.get("type"))) {
            EventBus.getDefault().post(new RefreshEvent2());
            Map<String, String> map = PushHelper.parseExtra(extraMap);
            if (!"on".equalsIgnoreCase(map.get("voice_enable"))) {
                return;
            }

            String voiceContent = map.get("voice_content");
            getSpeaker(context).speak(voiceContent);

        }
    }

    @Override
    public void onNotificationOpened(Context context, String s, String s1, String s2) {

    }

    @Override
    protected void onNotificationClickedWithNoAction(final Context context, String title, String summary, String extra) {
        try {
            Map<String, String> map = JsonUtility.toMap(new JSONObject(extra));
            PushNotificationRouter.route(context, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cancelSummaryIfOnly(context);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUnreadBadge(context);
            }
        }, 500);
        updateUnreadBadge(context);
    }

    @Override
    protected void onNotificationRemoved(Context context, String extra) {
        updateUnreadBadge(context);
    }
}
