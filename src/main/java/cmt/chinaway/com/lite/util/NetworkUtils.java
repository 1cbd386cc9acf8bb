/*
 * Answers connectivity questions through ConnectivityManager, falling back to the application
 * context when passed null. It also finds the device's IPv4 address by walking its network
 * interfaces. isNetworkConnected needs only a connected active network, while isNetworkAvailable
 * also needs it to be available.
 */
package cmt.chinaway.com.lite.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import cmt.chinaway.com.lite.CmtApplication;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        Context ctx = context == null ? CmtApplication.appContext : context;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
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
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * The first IPv4 address of this device that isn't a loopback one, or null when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte address is IPv4, so IPv6 and loopback addresses are skipped. The
                    // first match in the platform's interface order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            Logger.errorWithThrowable("NetworkUtils", "read ip address failed", e);
        }
        return null;
    }
}
