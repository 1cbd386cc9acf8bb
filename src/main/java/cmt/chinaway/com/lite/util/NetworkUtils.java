package cmt.chinaway.com.lite.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cmt.chinaway.com.lite.CmtApplication;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        // A null context falls back to the application context.
        Context ctx = context == null ? CmtApplication.appContext : context;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            } else {
                return info.isConnected();
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        Context ctx = context == null ? CmtApplication.appContext : context;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Unlike isNetworkConnected, this also requires the network to be available and doesn't
        // guard against a null ConnectivityManager.
        return info != null && info.isAvailable() && info.isConnected();
    }
}
