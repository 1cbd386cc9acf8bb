/*
 * Manages files under a TruckDriver folder in external storage. It resolves and creates the
 * pictures and fonts directories, writes a Bitmap as a JPEG file, and streams an OkHttp response
 * body into a file. The write methods report failure by return value rather than by exception:
 * saveBitmap returns null and downloadFile returns an empty string.
 */
package cmt.chinaway.com.lite.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileUtils {
    /**
     * Built once at class load from the external storage root, and both paths end with a slash so
     * file names can be appended directly.
     */
    public static final String picturesDir = Environment.getExternalStorageDirectory() + "/TruckDriver/Pictures/";
    public static final String fontsDir = Environment.getExternalStorageDirectory() + "/TruckDriver/fonts/";

    public static File getFontsDirectory() {
        File fontsDirectory = new File(fontsDir);
        if (!fontsDirectory.exists()) {
            fontsDirectory.mkdirs();
        }
        // exists is checked again because mkdirs can fail, for example without storage permission.
        // In that case callers get null and must handle it.
        return fontsDirectory.exists() ? fontsDirectory : null;
    }

    public static File getPicturesDirectory() {
        File picturesDirectory = new File(picturesDir);
        if (!picturesDirectory.exists()) {
            picturesDirectory.mkdirs();
        }
        return picturesDirectory.exists() ? picturesDirectory : null;
    }

    public static String saveBitmap(Bitmap bitmap, String pathName) {
        File file = new File(pathName);
        // Any existing file at the path is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The stream is closed here and again in finally, and a second close on a
            // FileOutputStream has no effect.
            out.close();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            Logger.errorWithThrowable("FileUtils", "got FileNotFoundException when saveBitmap", e);
        } catch (IOException e) {
            Logger.errorWithThrowable("FileUtils", "got IOException when saveBitmap", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.errorWithThrowable("FileUtils", "got IOException when saveBitmap", e);
                }
            }
        }
        return null;
    }

    public static String downloadFile(final ResponseBody body, String path) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        try {
            long sumLen = 0;
            File file = null;
            file = new File(path);
            file.deleteOnExit();
            Logger.debug("FileUtils", "path:>>>>" + path);
            // contentLength is -1 when the response size is unknown. In that case sumLen never
            // equals it, and the method returns an empty string even after reading the whole body.
            long total = body.contentLength();
            is = body.byteStream();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sumLen += len;
                Logger.debug("FileUtils", "file download: " + sumLen + " of " + total);
            }
            fos.flush();
            // If fewer bytes arrive than announced, say 800 of 1024, the result is an empty
            // string, and the partial file stays on disk.
            if (sumLen == total) {
                return path;
            } else {
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
