package app.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import app.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image utils
 */
public class ImageUtils {

    /**
     * Accepted quality range, inclusive; clampQuality replaces anything outside it with 95.
     */
    private static final int MIN_JPEG_QUALITY = 50;
    private static final int MAX_JPEG_QUALITY = 100;

    // 默认压缩出来的图片px不超过512x600
    private static final long DEFAULT_LIMIT_PIXEL = 512 * 600;

    /**
     * 获取原图的裁剪比例
     *
     * @param options   The original sizes.
     * @param reqWidth  The request sizes.
     * @param reqHeight too.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Returns 1 when the image already fits. Example: 1000x1000 with 700x700 requested gives
        // both ratios 1; 1000000 pixels exceeds 980000, so the loop raises the result to 2.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio;
            int widthRatio;
            int sampledPixels;
            try {
                // If the smaller ratio rounds to 0, inSampleSize starts from 1 instead.
                heightRatio = Math.round((float) height / (float) reqHeight);
                widthRatio = Math.round((float) width / (float) reqWidth);
                // Start from the smaller ratio and increase inSampleSize until the sampled
                // pixel count is at most twice the requested pixel count.
                inSampleSize = Math.max(1, heightRatio < widthRatio ? heightRatio : widthRatio);
                sampledPixels = (width * height) / (inSampleSize * inSampleSize);
                // The bound is twice the requested area, so the sampled image may still exceed the
                // request in each dimension.
                while (sampledPixels > (reqWidth * reqHeight * 2)) {
                    inSampleSize++;
                    sampledPixels = (width * height) / (inSampleSize * inSampleSize);
                }
            } catch (ArithmeticException e) {
                LogUtils.error("ImageUtils", e);
            }
        }
        return inSampleSize;
    }

    /**
     * Compute sample size for image
     * <p>
     * The result makes sure that
     * <pre>pixel / (inSampleSize * inSampleSize) <= targetPixel</pre>
     * where pixel is {@code byteSize}, or {@code width * height} if {@code byteSize} is not positive.
     *
     * @param byteSize    source size, non-positive to use width * height instead
     * @param targetPixel the target pixel to meet
     * @return result sample size, negative indicate failed.
     */
    private static int computeSampleSize(long byteSize, long targetPixel, int width, int height) {
        // Example: pixel 1228800 with target 307200 gives sqrt(4) = 2. Any positive pixel at or
        // below target gives 1. A negative result means the bounds decode gave no size.
        int result;
        if (width > 0 && height > 0) {
            // A positive byteSize is used as is in place of the pixel count.
            long pixel = byteSize <= 0 ? width * height : byteSize;
            result = (int) Math.ceil(Math.sqrt(((double) pixel) / targetPixel));
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * 裁剪出等比例的图，不会把原图放大
     *
     * @param targetAspectRatio 目标比例 height / width
     * @param originalImage     原图
     * @param recycleOriginal   of recycle or not it
     */
    public static Bitmap cropToAspectRatio(Bitmap originalImage, double targetAspectRatio, boolean recycleOriginal) {
        // targetAspectRatio is height / width. Only one side is reduced, so the output never
        // exceeds the original. Example: 1000x800 at ratio 1.0 gives 800x800.
        int outputWidth = originalImage.getWidth();
        int outputHeight = originalImage.getHeight();
        if ((outputWidth * targetAspectRatio) > outputHeight) {
            outputWidth = (int) ((double) outputHeight / targetAspectRatio);
        } else {
            outputHeight = (int) ((double) outputWidth * targetAspectRatio);
        }
        Paint cropPaint = new Paint();
        // this will make the result smoother.
        cropPaint.setAntiAlias(true);
        Bitmap outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // Subtraction binds tighter than the shift, so this is half the trimmed width: (1000 -
        // 800) >> 1 = 100, which centers the crop.
        int dx = originalImage.getWidth() - outputWidth >> 1;
        int dy = originalImage.getHeight() - outputHeight >> 1;
        canvas.drawBitmap(originalImage,
                new Rect(dx, dy, dx + outputWidth, dy + outputHeight),
                new Rect(0, 0, outputWidth, outputHeight),
                cropPaint);
        // Once recycled, the original must not be used again by the caller.
        if (recycleOriginal) {
            // recycle it
            originalImage.recycle();
        }
        return outputBitmap;
    }

    /**
     * 转换图片为圆形
     *
     * @param source         源图
     * @param recycleSource  回收
     */
    public static Bitmap toCircle(Bitmap source, boolean recycleSource) {
        // size ends up as the shorter side.
        int size = source.getWidth();
        int height = source.getHeight();
        // A non-square source is cropped first; the caller's bitmap is recycled only when
        // recycleSource is set.
        if (size != height) {
            if (size > height) {
                size = height;
                source = cropToAspectRatio(source, 1.0D, recycleSource);
            } else {
                source = cropToAspectRatio(source, 1.0D, recycleSource);
            }
        }
        // then do draw round.
        Bitmap outputSquare = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputSquare);
        // clear canvas
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
        // Order matters: the oval is the mask for the bitmap draw, so it must be painted first.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // rounded, in the left top corner, 0,0
        canvas.drawOval(new RectF(0.0f, 0.0f, size, size), paint);
        // reset
        paint.reset();
        // SRC_IN keeps the source only where the oval was drawn
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // draw a rect as the target round image.
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, size, size), paint);
        // Here source may be the cropped copy rather than the caller's bitmap.
        if (recycleSource) {
            source.recycle();
        }
        return outputSquare;
    }

    /**
     * 获取JPEG图的方位
     *
     * @param jpeg JPEG图的数据
     * @return 返回JPEG图的方位
     */
    public static int readExifOrientation(byte[] jpeg) {
        // Returns degrees: 0, 90, 180 or 270. A result of 0 also covers null input, malformed data
        // and a missing tag.
        if (jpeg == null) {
            return 0;
        }
        int offset = 0;
        int length = 0;
        // Each segment must start with 0xFF, and any other byte ends the scan. The offset + 3
        // bound keeps the marker and both length bytes inside the array.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;
            // Check if the marker is a padding.
            if (marker == 0xFF) {
                continue;
            }
            // offset now points at the two-byte length, which counts itself, so offset += length
            // lands on the next segment.
            offset++;
            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }
            // Get the length and check if it is reasonable.
            length = readInt(jpeg, offset, 2, false);
            if (length < 2 || offset + length > jpeg.length) {
                LogUtils.info("ImageUtils", "Invalid length");
                return 0;
            }

            // Only a 0xE1 segment whose 4-byte signature matches and is followed by two zero bytes
            // is taken.
            if (marker == 0xE1 && length >= 8 &&
                    readInt(jpeg, offset + 2, 4, false) == 0x45786966 &&
                    readInt(jpeg, offset + 6, 2, false) == 0) {
                // Skips the length (2), the signature (4) and the zero pair (2). This leaves
                // offset at the byte-order header and length as the bytes from there on.
                offset += 8;
                length -= 8;
                break;
            }
            // Skip other markers.
            offset += length;
            length = 0;
        }
        // JEPG is possibly corrupted
        if (length <= 8) {
            LogUtils.info("ImageUtils", "Orientation not found");
            return 0;
        }
        // Check the byte order.
        int tag = readInt(jpeg, offset, 4, false);
        if (tag != 0x49492A00 && tag != 0x4D4D002A) {
            LogUtils.info("ImageUtils", "Invalid byte order");
            return 0;
        }
        // The header picks the byte order used for every later read.
        boolean littleEndian = (tag == 0x49492A00);
        // Get the offset and check it is reasonable.
        int count = readInt(jpeg, offset + 4, 4, littleEndian) + 2;
        // A value below 10 would point inside the 8-byte header; one above length would leave the
        // data.
        if (count < 10 || count > length) {
            LogUtils.info("ImageUtils", "Invalid offset");
            return 0;
        }
        offset += count;
        length -= count;
        // Get the count and go through all the elements.
        count = readInt(jpeg, offset - 2, 2, littleEndian);
        // Each entry is 12 bytes, with the tag at +0 and the orientation value at +8. The loop
        // stops when entries run out or fewer than 12 bytes remain.
        for (;
             count > 0
                     && length >= 12; offset += 12, length -= 12, --count) {
            tag = readInt(jpeg, offset, 2, littleEndian);
            if (tag == 0x0112) {  // (Orientation)
                int orientation = readInt(jpeg, offset + 8, 2, littleEndian);
                switch (orientation) {
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                }
                // Any other orientation value maps to 0.
                return 0;
            }
        }
        LogUtils.info("ImageUtils", "Orientation not found");
        return 0;
    }

    /**
     * Reads big-endian by default; little-endian reads the same bytes from the last one back.
     * Example: 0x12 0x34 gives 0x1234 or 0x3412. There is no bounds check, so callers must keep
     * offset + length within the array.
     */
    private static int readInt(byte[] jpeg, int offset, int length, boolean littleEndian) {
        int result = 0;
        int delta = 1;
        if (littleEndian) {
            offset = offset + length - 1;
            delta = -1;
        }
        while (length > 0) {
            result = (result << 8) | (jpeg[offset] & 0xFF);
            offset += delta;
            --length;
        }
        return result;
    }

    /**
     * This will compress image from content resolver
     *
     * @param resolver            content resolver to open the image
     * @param src                 original image data
     * @param quality             the quality to compress, range in [50..100], otherwise 95 is used
     * @param limitOutputPixelNum expect image output max to how many pixel
     * @return compressed bytes if requires success, or null on error.
     * May throw {@linkplain OutOfMemoryError}. Be care of it.
     */
    public static byte[] compressUri(ContentResolver resolver,
                                     Uri src,
                                     int quality,
                                     long limitOutputPixelNum) {
        // Returns null on a null stream, an undecodable image or an IOException.
        byte[] dst = null;

        quality = clampQuality(quality);
        limitOutputPixelNum = clampMaxPixels(limitOutputPixelNum);
        // The same uri is opened twice because the bounds pass reads from the first stream; the
        // second feeds the full decode.
        try (InputStream input = resolver.openInputStream(src);) {
            try (InputStream data = resolver.openInputStream(src);) {
                switch (quality) {
                    default:
                        if (input != null && data != null) {
                            BitmapFactory.Options o = new BitmapFactory.Options();
                            // only pre-read just config
                            o.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(input, null, o);
                            // Passing 0 makes computeSampleSize use width * height from the
                            // bounds pass.
                            int sampleSize = computeSampleSize(0,
                                    limitOutputPixelNum,
                                    o.outWidth, o.outHeight);
                            // A negative size means the bounds decode failed. inSampleSize then
                            // stays at its default and the full image is decoded.
                            if (sampleSize > 0) {
                                o.inSampleSize = sampleSize;
                            }
                            // read the data to compress.
                            o.inJustDecodeBounds = false;
                            Bitmap outBitmap = BitmapFactory.decodeStream(data, null, o);
                            if (outBitmap == null) {
                                // null bitmap
                                return dst;
                            }
                            try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                                // Output is always JPEG, whatever the source format.
                                outBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                                outBitmap.recycle();
                                dst = output.toByteArray();
                            }
                        }
                        break;
                }
            }
        } catch (IOException e) {
            LogUtils.error("ImageUtils", e);
        }
        return dst;
    }


    /**
     * The output format follows the file extension. Returns null for unreadable paths, undecodable
     * images and any exception.
     */
    public static byte[] compressFile(String src,
                                      int quality,
                                      long limitOutputPixelNum) {
        byte[] dst = null;
        try {
            switch (quality) {
                default:
                    if (FileUtils.isReadableFile(src)) {
                        quality = clampQuality(quality);
                        limitOutputPixelNum = clampMaxPixels(limitOutputPixelNum);
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        o.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(src, o);
                        // A path without '.' yields the whole path here, which matches no known
                        // suffix and so selects WEBP.
                        String suffix = src.substring(src.lastIndexOf('.') + 1);
                        File input = new File(src);
                        // The decoded width * height is used as the pixel count. Example: 2000000
                        // pixels with limit 307200 gives ceil(sqrt(6.51)) = 3.
                        int sampleSize = computeSampleSize(0, limitOutputPixelNum,
                                o.outWidth, o.outHeight);
                        if (sampleSize > 0) {
                            o.inSampleSize = sampleSize;
                        }

                        // read the data to compress.
                        o.inJustDecodeBounds = false;
                        Bitmap bitmap = BitmapFactory.decodeFile(src, o);
                        if (bitmap != null) {
                            Bitmap.CompressFormat cf;
                            if ("jpeg".equalsIgnoreCase(suffix) || "jpg".equalsIgnoreCase(suffix)) {
                                cf = Bitmap.CompressFormat.JPEG;
                            } else if ("png".equalsIgnoreCase(suffix)) {
                                cf = Bitmap.CompressFormat.PNG;
                            } else {
                                cf = Bitmap.CompressFormat.WEBP;
                            }
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            // PNG output ignores quality; JPEG and WEBP use it.
                            bitmap.compress(cf, quality, output);
                            bitmap.recycle();
                            dst = output.toByteArray();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.error("ImageUtils", e);
        }
        return dst;
    }

    /**
     * Example: 100000 stays as is, 1000000 becomes 307200, and 0 or a negative value becomes
     * 307200.
     */
    private static long clampMaxPixels(long limitOutputPixelNum) {
        if (limitOutputPixelNum > 0) {
            limitOutputPixelNum = Math.min(limitOutputPixelNum, DEFAULT_LIMIT_PIXEL);
        } else {
            limitOutputPixelNum = DEFAULT_LIMIT_PIXEL;
        }
        return limitOutputPixelNum;
    }

    /**
     * Example: 49 and 101 become 95; 50 and 100 are kept.
     */
    private static int clampQuality(int quality) {
        if (quality < MIN_JPEG_QUALITY || quality > MAX_JPEG_QUALITY) {
            quality = 95;
        }
        return quality;
    }
}
