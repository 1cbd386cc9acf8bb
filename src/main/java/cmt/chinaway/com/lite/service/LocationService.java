package cmt.chinaway.com.lite.service;

import android.content.Intent;
import android.os.IBinder;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.mqtt.LocationInfoDao;
import cmt.chinaway.com.lite.mqtt.LocationParser;
import cmt.chinaway.com.lite.mqtt.MqttUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.NetworkUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.j256.ormlite.android.apptools.OrmLiteBaseService;

import java.util.Map;

/**
 * 后台定位service，每分钟上传一次位置信息
 */


public class LocationService extends OrmLiteBaseService<OrmDBHelper> implements AMapLocationListener {

    private long lastUploadTime;
    private String deviceNo;

    private boolean shouldUpload() {
        long cur = System.currentTimeMillis();
        if (cur - lastUploadTime > 60 * 1000) {
            lastUploadTime = cur;
            return true;
        }
        return false;
    }

    private void saveLocation(AMapLocation location) {
        UserInfo userInfo = CurrentUserUtils.getCurrentUser();
        Map<String, Double> locationMap = LocationParser.gcj2wgs(location.getLongitude(), location.getLatitude());
        LocationInfoDao locationInfo = new LocationInfoDao();
        locationInfo.setTime(formatTime(DateUtils.getCurrentDateTime()));
        locationInfo.setLat(locationMap.get("lat"));
        locationInfo.setLng(locationMap.get("lon"));
        locationInfo.setSpeed((int) location.getSpeed());
        locationInfo.setUid(userInfo.getUserId());
        locationInfo.setCreateTime(System.currentTimeMillis());
        OrmDBUtil.saveLocation(getHelper(), locationInfo);
    }

    private void uploadLocation() {
        if (CurrentUserUtils.getCurrentUser() == null) {
            return;
        }
        if (!MqttUtils.isConnected()) {
            MqttUtils.connect(this,deviceNo, getHelper());
        } else {
            MqttUtils.upload(deviceNo);
        }

    }

    private String formatTime(String time) {
        if (time == null) {
            return null;
        }
        if (time.contains(" ")) {
            time = time.replace(" ", "");
        }
        if (time.contains(":")) {
            time = time.replace(":", "").trim();
        }
        if (time.contains("-")) {
            time = time.replace("-", "").trim();
        }
        return time;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CmtApplication.getInstance().requestLocation(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (AppUtils.isValidLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()) && shouldUpload()) {
            saveLocation(aMapLocation);
            if (NetworkUtils.isNetworkConnected(this)) {
                uploadLocation();
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            deviceNo = intent.getStringExtra("device_no");
        }
        return START_STICKY;
    }
}
