/*
 * Checks, deletes and creates files and directories, and reads a file into a string. Deletion
 * walks a directory tree depth-first, and each single removal goes through deleteWithFallback.
 * That method tries File.delete, then an "rm -rf" process, then, when a Context is given, a delete
 * through the media content provider. ensureDirectory and readText work on their own and report
 * failure as false or null instead of throwing.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Contains helper methods for working with the file system.
 */
public class FileUtils {

    /**
     * 判断路径是否可读文件
     *
     * @param path filePath
     * @return true if readable
     */
    public static boolean isReadableFile(String path) {
        File filePath = new File(path);
        // A path that exists but is a directory, or that can't be read, gives false.
        return filePath.exists() && filePath.isFile() && filePath.canRead();
    }

    /**
     * Recursively delete a file or a directory, including the directory itself.
     *
     * @param context Context used for the content resolver fallback, may be null
     * @param path    the file or directory to delete
     */
    public static boolean delete(Context context, File path) {
        return deleteRecursively(context, path, true);
    }

    /**
     * With inclusive false, only a directory's contents are removed and the directory itself is
     * kept; children are always removed inclusively. A missing path counts as success and returns
     * true, while a path that exists but is neither file nor directory returns false.
     */
    public static boolean deleteRecursively(Context context, File path, boolean inclusive) {
        if (path.exists()) {
            if (path.isFile()) {
                return deleteWithFallback(context, path);
            }

            if (path.isDirectory()) {
                File[] files = path.listFiles();
                // listFiles gives null when the directory can't be listed, and then the children
                // are skipped.
                if (files != null) {
                    for (File file : files) {
                        deleteRecursively(context, file, true);
                    }
                }
                // The result reflects only the removal of this directory, not that of its
                // children.
                return inclusive ? deleteWithFallback(context, path) : true;
            }
            return false;
        } else {
            LogUtils.info("FileUtils", "Cannot delete " + path.getAbsolutePath() + ", which not found");
            return true;
        }
    }

    private static boolean deleteWithFallback(Context context, File file) {
        if (file.delete()) {
            return true;
        }
        try {
            // Runs only after File.delete fails; waitFor blocks until the process ends, so the
            // existence check below sees its effect.
            Runtime.getRuntime().exec(new String[]{"rm", "-rf", file.getAbsolutePath()}).waitFor();
        } catch (IOException | InterruptedException e) {
            LogUtils.error("FileUtils", e);
        }
        if (!file.exists()) {
            return true;
        }
        // Without a Context there is no content resolver to try, so the file is reported as not
        // deleted.
        if (context == null) {
            return false;
        }
        int res = 0;
        // fall back to deleting through the media content provider
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        final String data = file.getAbsolutePath();
        values.put(MediaStore.Files.FileColumns.DATA, data);
        try {
            // Inserting a row for the path gives a Uri to delete; if insert returns null, rows
            // matching the path are deleted by selection instead.
            Uri uri = resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            if (uri == null) {
                res = resolver.delete(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        MediaStore.Files.FileColumns.DATA + "=?",
                        new String[]{data});
            } else {
                res = resolver.delete(uri, null, null);
            }
            LogUtils.debug("FileUtils", "delete count by content resolver :" + data);
        } catch (Exception e) {
            LogUtils.error("FileUtils", e);
        }
        // Success needs both at least one deleted row and the file gone from disk.
        return res > 0 && !file.exists();
    }

    public static boolean ensureDirectory(File path) {
        try {
            boolean exists = path.exists();
            // A non-directory occupying the path is removed first so a directory can be created in
            // its place.
            if (exists && !path.isDirectory()) {
                if (!path.delete()) {
                    return false;
                }
                exists = false;
            }
            return !exists ? path.mkdirs() : true;
        } catch (Exception e) {
            LogUtils.warn("FileUtils", "ensureDirectory", e);
            return false;
        }
    }

    /**
     * 读取本地文件内容
     */
    public static String readText(String fileSrc) {
        try {
            return StreamUtils.readString(new FileInputStream(fileSrc), true);
        } catch (FileNotFoundException e) {
            LogUtils.warn("FileUtils", "Unexpected exception: ", e);
            // Returns null when the file can't be opened.
            return null;
        }
    }
}
