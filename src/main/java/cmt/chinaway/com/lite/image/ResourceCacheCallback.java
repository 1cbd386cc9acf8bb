package cmt.chinaway.com.lite.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

import cmt.chinaway.com.lite.util.Logger;

/**
 * The picture selector's cache lookup: the path of Glide's cached copy of a picture, downloading
 * it first when needed (so it must not run on the main thread). Empty when that fails.
 */
public class ResourceCacheCallback implements CacheResourcesEngine {

    private static ResourceCacheCallback instance;

    public static synchronized ResourceCacheCallback getInstance() {
        if (instance == null) {
            instance = new ResourceCacheCallback();
        }
        return instance;
    }

    private ResourceCacheCallback() {
    }

    public String onCachePath(Context context, String url) {
        try {
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.errorWithThrowable("ResourceCacheCallback", "cache " + url + " failed", e);
            return "";
        }
    }
}
