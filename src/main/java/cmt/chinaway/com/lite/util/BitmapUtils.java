/*
 * Static helpers that decode, downsample, compress and capture bitmaps, show remote images through
 * Universal Image Loader, and save bitmaps to the MediaStore gallery. The decoders first read only
 * the image bounds and then pick an inSampleSize. The display methods build DisplayImageOptions
 * and route them through displayImageWithOptions, which drops empty paths. captureView and
 * saveBitmapToGallery may finish asynchronously: the first hands its result to a Consumer, and the
 * second can return before anything is written.
 */
package cmt.chinaway.com.lite.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.functional.Consumer;
import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;
import app.util.ImageUtils;
import app.util.OsUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * A null input gives null, and so do undecodable bytes, because BitmapFactory returns null for
     * them.
     */
    public static Bitmap decodeBitmap(byte[] result) {
        if (result == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(result, 0, result.length);
    }

    /**
     * Takes the larger image side, divides it by maxSize with integer division, and uses the
     * result as the sample size; for example, 3000x2000 with maxSize 1000 gives 3000/1000 = 3. A
     * side of 1500 gives 1, so no reduction. maxSize must be positive, or the integer division
     * throws when the image is larger.
     */
    public static Bitmap decodeFileSampled(String path, int maxSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        final int width = options.outWidth;
        final int height = options.outHeight;
        if (width > maxSize || height > maxSize) {
            if (width >= height) {
                options.inSampleSize = width / maxSize;
            } else {
                options.inSampleSize = height / maxSize;
            }
        } else {
            options.inSampleSize = 1;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * maxSize is measured in kilobytes. The returned bitmap is decoded from the last JPEG, so it
     * has lost quality but keeps the same pixel dimensions.
     */
    public static Bitmap compressToLimit(Bitmap bitmap, double maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // lower the JPEG quality step by step until the size (in KB) fits, but never below 0
        while (baos.toByteArray().length / 1024.0 > maxSize && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Quality runs 100, 90, …, 0, which makes at most eleven passes; after the pass at 0
            // the loop stops even if the data is still larger than maxSize.
            quality -= 10;
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Returns null when the icon is neither a BitmapDrawable nor an AdaptiveIconDrawable on API 26
     * and above, or when any exception occurs, such as a failed cast below API 26.
     */
    public static Bitmap getAppIcon() {
        try {
            final String name = CmtApplication.instance.getPackageName();
            final Drawable drawable = CmtApplication.instance.getPackageManager().getApplicationIcon(name);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else {
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof AdaptiveIconDrawable) {
                    // An adaptive icon has no backing bitmap, so it is drawn at its intrinsic size
                    // onto a new ARGB_8888 canvas.
                    final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    return bitmap;
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("getAppIcon", "", e);
        }
        return null;
    }

    /**
     * Landscape images wider than 480 are sampled by width/480 and portrait images taller than 800
     * by height/800; for example, 1920x1080 gives 4 and 1080x1920 gives 2. Square images are never
     * downsampled.
     */
    public static Bitmap decodeSampledUri(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The bounds pass uses up the stream, which is why it is closed and the Uri is opened a
        // second time for the real decode.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        final int originalWidth = onlyBoundsOptions.outWidth;
        final int originalHeight = onlyBoundsOptions.outHeight;
        // BitmapFactory leaves -1 in outWidth and outHeight when it cannot read the header, so the
        // method returns null instead of decoding.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

        int be = 1;
        int WIDTHTHRESHOLD = 480;
        int HEIGHTHRESHOLD = 800;
        if (originalWidth > originalHeight && originalWidth > WIDTHTHRESHOLD) {
            be = (int) (originalWidth / (float) WIDTHTHRESHOLD);
        } else if (originalWidth < originalHeight && originalHeight > HEIGHTHRESHOLD) {
            be = (int) (originalHeight / (float) HEIGHTHRESHOLD);
        }
        if (be <= 0) {
            be = 1;
        }

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap result = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return result;
    }

    /**
     * inJustDecodeBounds must be reset before the second decode, or that call would again return
     * no pixels.
     */
    public static Bitmap decodeFileToSize(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Compares the long side with reqHeight and the short side with reqWidth, so a photo's
     * orientation does not change the result. For example, 4000x3000 against 800x600 gives
     * round(5.0) and round(5.0), which is 5. Rounding to the nearest value means 1100 against 800
     * (1.375) gives 1, so an image can stay up to about 1.5 times larger than requested.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的长边和短边
        final int height = Math.max(options.outHeight, options.outWidth);
        final int width = Math.min(options.outHeight, options.outWidth);

        int inSampleSize = 1;
        if ((height > reqHeight) || (width > reqWidth)) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最大的比率作为inSampleSize的值
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Uses the same resource while loading, for an empty URI and on failure.
     */
    private static DisplayImageOptions.Builder createDisplayOptions(int defaultRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(defaultRes);
        builder.showImageForEmptyUri(defaultRes);
        builder.showImageOnFail(defaultRes);
        return builder;
    }

    /**
     * loadImageSync blocks the calling thread until the image is loaded or the load fails. Returns
     * null when loading or re-encoding fails; with PNG the quality value 100 has no effect.
     */
    public static byte[] getCachedImageBytes(String savePath, boolean isPng) {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(savePath);
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, stream)) {
                return stream.toByteArray();
            }
        }
        return null;
    }

    /**
     * On API 28 and above, copies the view's rectangle in window coordinates with PixelCopy, and
     * the consumer runs later on the main thread with the bitmap or with null on failure. Below
     * that, the consumer runs at once with the view's drawing cache. A view with zero width or
     * height makes createBitmap throw.
     */
    public static void captureView(Window window, View bkDrawView, Consumer<Bitmap> consumer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final int[] location = new int[2];
            bkDrawView.getLocationInWindow(location);
            int width = bkDrawView.getWidth();
            int height = bkDrawView.getHeight();
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            PixelCopy.request(window, new Rect(location[0], location[1],
                            location[0] + width,
                            location[1] + height),
                    bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int result) {
                            if (result == PixelCopy.SUCCESS) {
                                consumer.accept(bitmap);
                            } else {
                                consumer.accept(null);
                            }
                        }
                    }, new Handler(Looper.getMainLooper()));
        } else {
            bkDrawView.buildDrawingCache();
            consumer.accept(bkDrawView.getDrawingCache());
        }

    }

    /**
     * Rounds the corners with a radius of 10 pixels and sets no placeholder images.
     */
    public static void displayImage(ImageView view, String path) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10));
        displayImageWithOptions(view, path, builder.build());
    }

    public static void displayImageWithPlaceholder(ImageView view, String path, int defaultRes) {
        displayImageWithOptions(view, path, createDisplayOptions(defaultRes).build());
    }

    /**
     * A null or empty path is ignored, so the view keeps whatever it currently shows.
     */
    public static void displayImageWithOptions(ImageView view, String path, DisplayImageOptions options) {
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage(path, view, options);
        }
    }

    /**
     * Adds memory caching to the placeholder options and applies no shape change of its own.
     */
    public static void displayCircleImage(ImageView view, String path, int defaultRes) {
        DisplayImageOptions.Builder builder = createDisplayOptions(defaultRes);
        builder.cacheInMemory(true);
        displayImageWithOptions(view, path, builder.build());
    }

    public static void displayImageTransformed(ImageView view, String path, int defRes) {
        DisplayImageOptions.Builder builder = createDisplayOptions(defRes);
        // The post-processor passes each decoded bitmap through ImageUtils.toCircle before display
        // and lets null through untouched.
        builder.postProcessor(bitmap -> {
            if (bitmap == null) {
                return bitmap;
            }
            return ImageUtils.toCircle(bitmap, true);
        });
        displayImageWithOptions(view, path, builder.build());
    }

    /**
     * The MediaStore row is inserted on the calling thread, and the pixels are written afterwards.
     * When called on the main thread, the write moves to a pool thread and this method returns
     * before the file exists. The timestamp in the display name, such as name_1700000000000.jpg,
     * keeps repeated saves under the same name from sharing a file name.
     */
    public static void saveBitmapToGallery(Bitmap bitmap, String name, boolean isJpeg, boolean notify) {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,
                String.format("%s_%d.%s", name, System.currentTimeMillis(), isJpeg ? "jpg" : "png"));
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE,
                isJpeg ? "image/jpeg" : "image/png");
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, name);

        final ContentResolver contentResolver = CmtApplication.instance.getContentResolver();
        final Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Runnable runnable = () -> {
            try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                if (bitmap.compress(isJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    if (notify) {
                        try (Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                final int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (index != -1) {
                                    final String fileName = cursor.getString(index);
                                    // The DATA column holds the file path, which is shown in a
                                    // toast posted back to the main thread.
                                    MainThreadPoster.post(() -> ToastUtils.showToast(CmtApplication.instance.getString(R.string.format_save_img, fileName)));
                                }
                            }
                        }
                    }
                } else {
                    // Turning a failed compress into an IOException sends it through the same
                    // catch that removes the empty row.
                    throw new IOException("compress failed");
                }
            } catch (IOException e) {
                Logger.errorWithThrowable("saveBitmapToGallery", "", e);
                // Deletes the row inserted above so that a failed write leaves no empty entry in
                // the gallery.
                contentResolver.delete(uri, null, null);
            }
        };
        if (OsUtils.isMainThread()) {
            ThreadPoolManager.executeOnForeThread(runnable);
        } else {
            runnable.run();
        }
    }
}
