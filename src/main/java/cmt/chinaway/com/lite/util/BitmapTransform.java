/*
 * Base class for Glide bitmap transformations. transform checks the requested size, resolves
 * Target.SIZE_ORIGINAL to the source bitmap's own width or height, and passes the bitmap and
 * Glide's BitmapPool to the subclass's applyTransform. If the subclass returns the same bitmap,
 * the incoming resource is returned unchanged; otherwise the new bitmap is wrapped in a pooled
 * BitmapResource.
 */
package cmt.chinaway.com.lite.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * Glide 自定义位图变换基类
 */
public abstract class BitmapTransform implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: "
                    + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        final BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Example: a 400x300 source requested at SIZE_ORIGINAL by 200 gives a target of 400x200.
        int targetWidth = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;

        Bitmap result = applyTransform(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);
        // Wrapping a new bitmap with the pool lets Glide recycle it on release; returning the
        // original resource avoids wrapping the same bitmap twice.
        return toTransform.equals(result) ? resource : BitmapResource.obtain(result, pool);
    }

    protected abstract Bitmap applyTransform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth,
                                             int outHeight);
    
}
