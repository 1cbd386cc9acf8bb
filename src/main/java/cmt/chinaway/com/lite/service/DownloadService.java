package cmt.chinaway.com.lite.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.download.DownloadListener2;
import cmt.chinaway.com.lite.download.Downloader;
import cmt.chinaway.com.lite.util.DownloadBroadcastHelper;
import cmt.chinaway.com.lite.util.PrefUtils;

import java.io.File;

/**
 * 下载服务
 */
public class DownloadService extends Service {

    private Downloader downloadTask;

    private boolean downloading;

    private int totalSize;

    private long lastNotifyTime;

    private NotificationManager notificationManager;

    private String savePath = Environment.getExternalStorageDirectory() + "/cmt/lite/app";

    NotificationCompat.Builder notificationBuilder;

    private void resetDownloadState() {
        PrefUtils.putInt(this, PrefUtils.prefFileName, "download_size", 0);
        PrefUtils.saveDownloadMsg(this, null);
    }

    private void installApk(String path) {
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(this, "cmt.chinaway.com.jiedanbao", new File(path));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            File file = new File(path);
            if (!file.exists()) return;
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意设置新的任务栈
        }
        startActivity(intent);

    }

    private void updateProgressNotification(int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(getBaseContext())
                .setProgress(100, 0, false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentInfo("下载中...")
                .setContentTitle("正在下载")
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int start = intent.getIntExtra("start_download", -1);
            if (start == 1 && !downloading) {
                String url = intent.getStringExtra("url");
                if (url != null) {
                    File file = new File(savePath);
                    downloadTask = new Downloader(this, url, file);
                    downloadTask.start(new DownloadStateListener());
                }

            }


        }


        return START_STICKY;
    }

    private class DownloadStateListener implements DownloadListener2 {

        @Override
        public void onStart(int size) {
            downloading = true;
            totalSize = size;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 2, size, null);

        }

        @Override
        public void onProgress(int progress) {
            downloading = true;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 6, progress, null);
            int progressPercent = (int) (progress * 100L / totalSize);
            // refresh the notification at most once a second
            if (lastNotifyTime == 0) {
                updateProgressNotification(progressPercent);
                lastNotifyTime = System.currentTimeMillis();
            } else {
                long time = System.currentTimeMillis();
                if (time - lastNotifyTime > 1000) {
                    updateProgressNotification(progressPercent);
                    lastNotifyTime = time;
                }
            }

        }

        @Override
        public void onPause(int progress) {
            downloading = false;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 3, -1, null);

        }

        @Override
        public void onError(int code) {
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, code, -1, null);
            downloading = false;
            resetDownloadState();

        }

        @Override
        public void onComplete(String path) {
            downloading = false;
            DownloadBroadcastHelper.sendDownloadStatus(DownloadService.this, 4, -1, path);
            resetDownloadState();
            installApk(path);
            notificationManager.cancel(0);

        }
    }

}
