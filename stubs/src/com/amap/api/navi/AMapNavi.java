// Stand-in for the AMap navigation SDK (com.amap.api.navi): there is no routing service here. The
// navigator reports itself initialised to each listener added, and records the truck and the routes it
// is asked for and whether navigation runs; no route or guidance is ever delivered.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    private final List<List<NaviLatLng>> mRouteRequests = new ArrayList<>();
    private AMapCarInfo mCarInfo;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        mHandler.post(() -> {
            if (mListeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void setUseInnerVoice(boolean isUseInnerVoice) {
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        mCarInfo = carInfo;
    }

    /** The truck a route was last asked for (the stand-in's record). */
    public AMapCarInfo getCarInfo() {
        return mCarInfo;
    }

    /** The stand-in's own numbering of the strategy flags: congestion 4, avoid highway 2, avoid cost 1, highway 8. */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway,
                               boolean multipleRoute) {
        return (congestion ? 4 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 1 : 0) | (prioritiseHighway ? 8 : 0);
    }

    /** Records the start, way and end points asked for; the request is sent, no answer comes. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        List<NaviLatLng> points = new ArrayList<>(from);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.addAll(to);
        mRouteRequests.add(points);
        return true;
    }

    /** The routes asked for, each as its points in order (the stand-in's record). */
    public List<List<NaviLatLng>> getRouteRequests() {
        return mRouteRequests;
    }

    /** No route has been calculated, so there is none. */
    public AMapNaviPath getNaviPath() {
        return null;
    }

    /** There is no calculated route to follow, so navigation doesn't start. */
    public boolean startNavi(int naviType) {
        return false;
    }

    public void stopNavi() {
    }

    public void destroy() {
        mListeners.clear();
        synchronized (AMapNavi.class) {
            sInstance = null;
        }
    }
}
