/*
 * Keeps the app in the foreground with a custom notification that the service posts each time it
 * receives a start command, and removes that notification when the service is destroyed. Tapping
 * the notification body opens MainActivity. Three buttons in the custom layout each open
 * MainActivity through a pending intent built with a different key. Because onBind returns null,
 * the service can only be started, not bound.
 */
package cmt.chinaway.com.lite.module.voice.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.main.MainActivity;

public class VoiceService extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        // Null refuses every bind request, so the service runs only while it is started.
        return null;
    }

    public void showNotification(){
        Context context = getBaseContext();
        Intent mainIntent = new Intent(getBaseContext(),
                MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        /* 定义一個PendingIntent，当用户点击通知时，跳转到主页面*/
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_voice);
        // Each menu area gets its own pending intent from MainActivity, told apart only by the
        // keys "bill", "voice" and "waybill".
        remoteViews.setOnClickPendingIntent(R.id.menu_bill, MainActivity.getPendingIntent(context, "bill"));
        remoteViews.setOnClickPendingIntent(R.id.menu_voice,  MainActivity.getPendingIntent(context, "voice"));
        remoteViews.setOnClickPendingIntent(R.id.menu_order,  MainActivity.getPendingIntent(context, "waybill"));

        // On Android 8 and later, the notification appears only if a channel with id "normal"
        // exists.
        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(context, "normal");


        notification.setContentTitle("货运助手");
        notification.setContentText("货源上新第一时间语音播报");
        notification.setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
        notification.setSmallIcon(R.mipmap.ic_launcher);
        notification.setContentIntent(contentIntent);
        notification.setTicker("货源上新第一时间语音播报");
        notification.setOngoing(false);
        // The custom RemoteViews layout replaces the standard notification body, which is why the
        // button intents above are set on it.
        notification.setContent(remoteViews);
        // The fixed id 101 means each new start command replaces the same notification rather than
        // adding another.
        startForeground(101,notification.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification that startForeground posted.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        // Keeps the base Service restart policy; only the notification side effect is added.
        return super.onStartCommand(intent, flags, startId);
    }
}
