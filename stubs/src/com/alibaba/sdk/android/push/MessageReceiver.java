// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): the receiver of push messages and
// notifications. The stand-in's push service broadcasts a pass-through message to it (ACTION_RECEIVE),
// which it hands to onMessage; no notification arrives by broadcast. The callbacks are the ones the
// app's receiver overrides.
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /** The action the push service broadcasts a push with (the app's manifest filters it). */
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    /** The extra holding a pass-through message's content. */
    public static final String EXTRA_MESSAGE_CONTENT = "message_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction()) && intent.hasExtra(EXTRA_MESSAGE_CONTENT)) {
            onMessage(context, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_CONTENT)));
        }
    }

    /** The notification shown for a push; a plain one here. */
    public Notification customNotificationUI(Context context, Map<String, String> extraMap) {
        return new Notification();
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
