/*
 * Gives typed static access to objects kept in AppCache slots. Each accessor fetches the
 * ObjectCache for a fixed string key with the same arguments, then casts its data or replaces it.
 * A getter and a setter that use the same key share one slot, so the value a setter stores is what
 * the matching getter returns. When AppCache yields no cache, getters return null and setters do
 * nothing.
 */
package cmt.chinaway.com.lite.util;

import cmt.chinaway.com.lite.entity.G7Message;
import cmt.chinaway.com.lite.module.main.entity.MeInfoEntity;
import cmt.chinaway.com.lite.module.verification.cache.CarInfoCache;
import cmt.chinaway.com.lite.module.verification.cache.CardInfoCache;
import cmt.chinaway.com.lite.module.verification.cache.DriverInfoCache;
import cmt.chinaway.com.lite.module.verification.cache.PreviewCache;

import app.cache.ObjectCache;

public final class CacheStore {
    public static CarInfoCache getVerifyRecord() {
        ObjectCache c = AppCache.getCache("c3", 2, null);
        if (c == null) {
            // A missing cache and a stored null both reach the caller as null, so callers cannot
            // tell them apart.
            return null;
        }
        // The cast assumes the "c3" slot holds a CarInfoCache, which is the type setVerifyRecord
        // writes there. Any other type stored under this key would throw ClassCastException here.
        return (CarInfoCache)c.getData();
    }

    public static DriverInfoCache getVerifyExtra() {
        ObjectCache c =  AppCache.getCache("c2", 2, null);
        if (c == null) {
            return null;
        }
        return (DriverInfoCache) c.getData();
    }

    public static byte[] getBlobCache() {
        ObjectCache c =  AppCache.getCache("b1", 2, null);
        if (c == null) {
            return null;
        }
        return (byte[])c.getData();
    }

    public static MeInfoEntity getMeInfo() {
        ObjectCache c  = AppCache.getCache("s2", 2, null);
        if (c == null) {
            return null;
        }
        return (MeInfoEntity)c.getData();
    }

    public static PreviewCache getVerifyInfo() {
        ObjectCache c  = AppCache.getCache("c1", 2, null);
        if (c == null) {
            return null;
        }
        return (PreviewCache) c.getData();
    }

    public static void setVerifyRecord(CarInfoCache data) {
        ObjectCache c = AppCache.getCache("c3", 2, null);
        if (c == null) {
            // With no cache available the data is dropped silently, and the caller gets no signal
            // that nothing was stored.
            return;
        }
        c.put(data);
    }

    public static void setVerifyExtra(CardInfoCache data) {
        ObjectCache c = AppCache.getCache("c4", 2, null);
        if (c == null) {
            return;
        }
        c.put(data);
    }

    public static void setCarrierAuthInfo(DriverInfoCache data) {
        ObjectCache c =  AppCache.getCache("c2", 2, null);
        if (c == null) {
            return;
        }
        c.put(data);
    }

    public static void setBlobCache(byte[] data) {
        ObjectCache c =  AppCache.getCache("b1", 2, null);
        if (c == null) {
            return;
        }
        c.put(data);
    }

    public static void setMeInfo(MeInfoEntity data) {
        ObjectCache c = AppCache.getCache("s2", 2, null);
        if (c == null) {
            return;
        }
        c.put(data);
    }

    public static void setMessage(G7Message data) {
        ObjectCache c = AppCache.getCache("s1", 2, null);
        if (c == null) {
            return;
        }
        c.put(data);
    }

    public static void setVerifyInfo(PreviewCache data) {
        ObjectCache c  = AppCache.getCache("c1", 2, null);
        if (c == null) {
            return;
        }
        c.put(data);
    }
}
