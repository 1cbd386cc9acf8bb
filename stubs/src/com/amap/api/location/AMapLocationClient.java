// Stand-in for the AMap location SDK (com.amap.api.location): there is no AMap location service here,
// so a started client delivers nothing until a fix is handed to it with deliver(AMapLocation). It
// records whether it was started.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final List<AMapLocationClient> sClients = new ArrayList<>();

    private AMapLocationListener mListener;
    private boolean mStarted;
    private AMapLocation mLastKnownLocation;

    public AMapLocationClient(Context context) {
        synchronized (sClients) {
            sClients.add(this);
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
    }

    public void stopLocation() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** The last fix delivered to this client, or null. */
    public AMapLocation getLastKnownLocation() {
        return mLastKnownLocation;
    }

    /** Hands a fix to every started client's listener, on the main thread, as the SDK would. */
    public static void deliver(final AMapLocation location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<AMapLocationClient> clients;
            synchronized (sClients) {
                clients = new ArrayList<>(sClients);
            }
            for (AMapLocationClient client : clients) {
                if (client.mStarted) {
                    client.mLastKnownLocation = location;
                    if (client.mListener != null) {
                        client.mListener.onLocationChanged(location);
                    }
                }
            }
        });
    }
}
