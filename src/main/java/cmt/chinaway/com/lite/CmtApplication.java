package cmt.chinaway.com.lite;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.CacheHelper;
import cmt.chinaway.com.lite.component.BooleanEventMessage;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.module.login.entity.LoginInfoEntity;
import cmt.chinaway.com.lite.oss.OssImageDownloader;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.util.NetworkUtils;

/**
 * The application: holds the singleton, the activities alive, the shared location client and the
 * WeChat api. Push, location and WeChat start only in initSdks, after the privacy policy is agreed.
 */
public class CmtApplication extends Application implements AMapLocationListener {

    public static CmtApplication instance;
    public static CmtApplication sInstance;
    public static CmtApplication sApplication;
    public static Context appContext;
    public static boolean debugEnabled;
    public static AMapLocationClient locationClient;
    public static LoginInfoEntity loginInfo;

    public AMapLocation lastLocation;
    private AMapLocation lastErrorLocation;
    public Map<String, Integer> tagCache = new HashMap<>();
    public boolean networkAvailable;
    public boolean locationEnabled;
    public boolean preLoginSuccess;

    private final List<Activity> activities = new ArrayList<>();
    private final List<AMapLocationListener> locationListeners = new ArrayList<>();
    private int startedCount;
    private IWXAPI wxApi;

    public static CmtApplication getInstance() {
        return instance;
    }

    public static void updateLoginInfo(LoginInfoEntity info) {
        loginInfo = info;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = sInstance = sApplication = this;
        appContext = getApplicationContext();
        CacheHelper.setApplication(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new OssImageDownloader(this)).build());
        networkAvailable = NetworkUtils.isNetworkAvailable(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                networkAvailable = NetworkUtils.isNetworkAvailable(context);
                RxBus.getInstance().post(new BooleanEventMessage(0, networkAvailable));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Starts the SDKs that may run only after the user agreed to the privacy policy.
     */
    public void initSdks() {
        PushHelper.initPush(this);
        getWxApi();
        ensureLocationClient();
    }

    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    /**
     * True when activities other than the one just created are alive.
     */
    public boolean isTaskActive() {
        return activities.size() > 1;
    }

    public void exitAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void exitOtherActivities() {
        Activity top = getTopActivity();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != top) {
                activity.finish();
            }
        }
    }

    private void ensureLocationClient() {
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(this);
                locationClient.setLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestLocation(AMapLocationListener listener) {
        if (!locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
        ensureLocationClient();
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * With refresh set, the client is restarted so that a new fix is asked for.
     */
    public void requestLocationRefresh(AMapLocationListener listener, boolean refresh) {
        if (refresh && locationClient != null) {
            locationClient.stopLocation();
        }
        requestLocation(listener);
    }

    public void removeLocationListener(AMapLocationListener listener) {
        locationListeners.remove(listener);
        if (locationListeners.isEmpty() && locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public AMapLocation getLastErrorLocation() {
        return lastErrorLocation;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() == 0) {
            lastLocation = location;
        } else {
            lastErrorLocation = location;
        }
        for (AMapLocationListener listener : new ArrayList<>(locationListeners)) {
            listener.onLocationChanged(location);
        }
    }
}
