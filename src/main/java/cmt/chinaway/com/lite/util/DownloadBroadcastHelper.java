/*
 * Carries download status inside the app through LocalBroadcastManager. A receiver registered here
 * gets each Intent sent by sendDownloadStatus, because both use the same action string. The
 * status, size and path travel in extras with those names.
 */
package cmt.chinaway.com.lite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DownloadBroadcastHelper {

    public static void registerDownloadReceiver(Context c, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("action_download_status_changed");
        LocalBroadcastManager.getInstance(c).registerReceiver(receiver, filter);
    }

    /**
     * Removes the receiver from every filter it was registered with; pair this with
     * registerDownloadReceiver so the receiver is not leaked.
     */
    public static void unregisterDownloadReceiver(Context c, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(c).unregisterReceiver(receiver);
    }

    public static void sendDownloadStatus(Context c, int status, int size, String path) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("size", size);
        intent.putExtra("path", path);
        intent.setAction("action_download_status_changed");
        LocalBroadcastManager.getInstance(c).sendBroadcast(intent);
    }
}
