/*
 * Downloads a single APK from a fixed URL into a cache directory, with resume support. start()
 * probes the URL on a background thread for the content length and free space, builds a task key
 * from the URL's file name plus that length, and reads the bytes already downloaded for that key
 * from preferences. A file that already looks complete is checked against an MD5 stored in
 * preferences: on a match completion is reported at once, otherwise the directory is wiped and the
 * download starts over. The file is then preallocated and a DownloadThread continues from the
 * saved offset, calling addDownloaded and resetDownloaded to keep the persisted count in step.
 */
package cmt.chinaway.com.lite.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import cmt.chinaway.com.lite.util.PrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * 文件下载器
 */

public class Downloader {
    /**
     * Bytes written so far for taskName, mirrored in preferences under "downAppSize" so a later
     * start() can resume.
     */
    private int downloadedSize = 0;

    /**
     * Size reported by the server. It is int, so getContentLength's -1 for an unknown length is
     * caught by the <= 0 check.
     */
    private int contentLength = 0;

    /**
     * Polled by DownloadThread between reads. The loop stops when it is true.
     */
    private boolean cancelled;

    private Context context;

    private String url;

    private File saveDir;

    private File apkFile;

    /**
     * Preference namespace for the saved count: URL file name plus content length, so a different
     * file size gets a fresh count.
     */
    private String taskName;

    public Downloader(Context context, String url, File cacheDir) {
        this.context = context;
        this.url = url;
        this.saveDir = cacheDir;
    }

    /**
     * Deletes children depth-first, then the directory itself. Empty directories and unlistable
     * entries are removed directly.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            deleteFile(fileOrDirectory);
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] childFileArray = fileOrDirectory.listFiles();
            if (null == childFileArray || 0 == childFileArray.length) {
                deleteFile(fileOrDirectory);
                return;
            }
            for (int i = 0; i < childFileArray.length; i++) {
                deleteRecursive(childFileArray[i]);
            }
            deleteFile(fileOrDirectory);
        }
    }

    /**
     * Renames to a sibling named by the current milliseconds and deletes that. If the rename fails
     * the temporary path normally does not exist, so the result is false and the original stays.
     * Null returns false.
     */
    public static boolean deleteFile(File file) {
        if (file != null) {
            String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
            File tmp = new File(tmpPath);
            file.renameTo(tmp);
            return tmp.delete();
        }
        return false;
    }

    /**
     * Free bytes on external storage, or 0 when it is not mounted, so any positive content length
     * then fails the space check.
     */
    private long availableStorageSize() {
        long availableSize = 0;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            availableSize = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        }
        return availableSize;
    }

    /**
     * Takes the text after the last '/' and removes every ".apk", e.g. ".../app-1.2.apk" becomes
     * "app-1.2".
     */
    private String fileNameFromUrl() {
        return url.substring(url.lastIndexOf('/') + 1).replace(".apk", "");
    }

    /**
     * Hashes the whole file through a read-only memory map. It returns null if opening, mapping or
     * hashing fails.
     */
    public static String computeMd5(File file) throws FileNotFoundException {
        MessageDigest messageDigest = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel ch = in.getChannel();
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // The signum-1 BigInteger drops leading zero bytes, so %032x pads the hex back to the
            // full 32 digits of an MD5.
            return String.format("%032x", bi);
        } catch (Exception eX) {
            eX.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Synchronized so that rollbacks with a negative inc and writes do not interleave their
     * read-modify-write. Every change is saved immediately so progress survives a restart.
     */
    protected synchronized void addDownloaded(int inc) {
        downloadedSize += inc;
        PrefUtils.putInt(context, taskName, "downAppSize", downloadedSize);
    }

    /**
     * Returns at once. All network and file work runs on a new thread, and every outcome,
     * including early failures, arrives through the listener.
     */
    public void start(final DownloadListener2 listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL(Downloader.this.url);
                    if (!saveDir.exists()) {
                        saveDir.mkdirs();
                    }
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Accept-Language", "zh-CN");
                    connection.setRequestProperty("Referer", Downloader.this.url);
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.connect();

                    // A plain probe request: anything but 200 is error 5, with no resume
                    // attempted.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        listener.onError(5);
                        return;
                    }
                    contentLength = connection.getContentLength();
                    // Zero or unknown length (-1) is error 11, since neither the space check nor
                    // completion can work without it.
                    if (contentLength <= 0) {
                        listener.onError(11);
                        return;
                    }
                    long availableStorage = availableStorageSize();
                    // 存储空间不足，无法下载
                    if (availableStorage < contentLength) {
                        listener.onError(10);
                        return;
                    }
                    String name = fileNameFromUrl();
                    // The name and length are concatenated as text, e.g. "app-1.2" and 5242880
                    // give "app-1.25242880".
                    taskName = name + connection.getContentLength();

                    // Resume point from a previous run of the same task, 0 if none was saved.
                    downloadedSize = PrefUtils.getInt(context, taskName, "downAppSize", 0);

                    apkFile = new File(saveDir, taskName + ".apk");
                    // A saved count without its file is meaningless, so the count is zeroed and
                    // persisted before the file is created.
                    if (!apkFile.exists()) {
                        downloadedSize = 0;
                        addDownloaded(0);
                        apkFile.createNewFile();
                    }
                    // The file looks fully downloaded. It is trusted only if its MD5 equals the
                    // "app_md5" value stored in "cmt_prefs"; a missing value on either side counts
                    // as a mismatch.
                    if (contentLength <= downloadedSize) {
                        if (null == apkFile) {
                            listener.onError(5);
                        } else {
                            String md5 = computeMd5(apkFile);
                            String remoteMd5 = PrefUtils.getString(context, "cmt_prefs", "app_md5", null);
                            if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(remoteMd5) && md5.equals(remoteMd5)) {
                                resetDownloaded();
                                listener.onComplete(apkFile.toString());
                                return;
                            }
                            // On mismatch the whole save directory is wiped and an empty file is
                            // recreated with the count zeroed, so the thread below downloads from
                            // byte 0.
                            if (saveDir != null && saveDir.exists()) {
                                deleteRecursive(saveDir);
                                saveDir.mkdir();
                                apkFile = new File(saveDir, taskName + ".apk");
                                downloadedSize = 0;
                                addDownloaded(0);
                                apkFile.createNewFile();
                            }
                        }
                    }

                    // Preallocates the file to the full length so the thread can seek to any
                    // resume offset inside it.
                    RandomAccessFile threadFile = new RandomAccessFile(apkFile, "rw");
                    if (contentLength > 0) {
                        threadFile.setLength(contentLength);
                    }
                    threadFile.close();
                    // The saved count becomes the thread's start offset. onStart is sent before
                    // the thread starts, so it precedes any progress.
                    Thread thread = new DownloadThread(Downloader.this, url, apkFile, listener, downloadedSize, contentLength);
                    listener.onStart(contentLength);
                    thread.start();
                } catch (Exception e) {
                    // Any exception during setup, including a malformed URL or file creation
                    // failure, is reported as error 12.
                    listener.onError(12);
                }
            }
        }.start();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Clears the count both in memory and in preferences. It is called after a verified completion
     * and when the thread restarts from byte 0.
     */
    public synchronized void resetDownloaded() {
        downloadedSize = 0;
        PrefUtils.putInt(context, taskName, "downAppSize", downloadedSize);
    }

}
