/*
 * Exposes, within the package only, one shared BaseCache registered under the name "app". getCache
 * passes the key, the lifetime in seconds and the converter straight to its get.
 */
package cmt.chinaway.com.lite.util;

import app.cache.BaseCache;
import app.cache.ObjectCache;

import java.io.Serializable;

final class AppCache extends BaseCache {
    private static AppCache instance = new AppCache();

    static <T extends Serializable> ObjectCache<T> getCache(String key, int cacheTimeSeconds, ObjectCache.Converter cacheFactoryMethod) {
        return instance.get(key, cacheTimeSeconds, cacheFactoryMethod);
    }

    private AppCache() {
        super("app");
    }
}
