/*
 * Keeps track points in memory, keyed by cargo number, in one shared instance made on the first
 * getInstance call. A caller stores a list with putCache, can check for it with isCached, and
 * later has fillPolylineOptions append its points to a PolylineOptions. clear drops every key.
 */
package cmt.chinaway.com.lite.component;

import cmt.chinaway.com.lite.entity.LngLatEntity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 轨迹点缓存
 */
public class PolylineCache {

    static PolylineCache sInstance;
    // 日志tag
    private final String tag = PolylineCache.class.getSimpleName();
    // key对应轨迹点集合
    private ConcurrentHashMap<String, List<LngLatEntity>> cache;

    private PolylineCache() {
        cache = new ConcurrentHashMap<>();
        clear();
    }

    /**
     * 获取对象实例(单例)
     */
    public static PolylineCache getInstance() {
        if (sInstance == null) {
            sInstance = new PolylineCache();
        }
        return sInstance;
    }

    /**
     * clear
     */
    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * isCached
     *
     * @param cargoNo
     */
    public boolean isCached(String cargoNo) {
        return cache.containsKey(cargoNo);
    }

    /**
     * 获取对应cargoNo的轨迹对象
     *
     * @param cargoNo
     */
    public void fillPolylineOptions(String cargoNo, PolylineOptions polylineOptions) {
        List<LngLatEntity> list = cache.get(cargoNo);
        List<LatLng> latLonPoints = new ArrayList<LatLng>();
        // An uncached cargo number leaves polylineOptions untouched instead of failing.
        if (list != null) {//如果不为空
            for (LngLatEntity entity : list) {
                // LatLng takes latitude first. Points are appended in list order, which fixes the
                // order the line is drawn in.
                LatLng latLng = new LatLng(Double.valueOf(entity.getLat()), Double.valueOf(entity.getLng()));
                polylineOptions.add(latLng);
            }
        }
    }

    /**
     * 设置缓存
     *
     * @param cargoNo
     * @param lngLatEntities
     */
    public void putCache(String cargoNo, List<LngLatEntity> lngLatEntities) {
        // Replaces any list stored for the same cargo number and keeps the caller's list by
        // reference. A null key or list throws NullPointerException, because ConcurrentHashMap
        // accepts neither; isCached likewise throws on a null key.
        cache.put(cargoNo, lngLatEntities);
    }
}
