/*
 * Streams one HTTP download into a local file, starting from a resume offset on its own thread,
 * and reports each new byte offset to the listener. Downloader creates it after sizing the file
 * and passes itself in, so each write also updates Downloader's persisted byte count, and
 * Downloader's cancel flag is polled between reads. The run ends by reporting completion when the
 * offset reaches the expected length, a pause when reading stops early, or an error code.
 */
package cmt.chinaway.com.lite.download;

import cmt.chinaway.com.lite.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
    private URL url;

    private File file;

    private Downloader downloader;

    /**
     * Next byte offset to write. It starts at the resume offset and advances by each buffer
     * written.
     */
    private int position;

    /**
     * Expected full size. Completion is reported only when position equals it exactly.
     */
    private long totalSize;

    private DownloadListener2 listener;

    public DownloadThread(Downloader downloader, URL url, File file, DownloadListener2 listener, int startPos, long length) {
        this.url = url;
        this.file = file;
        this.downloader = downloader;
        this.position = startPos;
        this.totalSize = length;
        this.listener = listener;
    }

    /**
     * One pass from the resume offset to end of stream, cancellation or failure. Streams and
     * connection are closed in finally on every path.
     */
    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream inStream = null;
        RandomAccessFile threadFile = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("User-Agent", "NetFox");
            // Steps back 20 bytes when possible, so the last bytes written are fetched and
            // rewritten (e.g. 1000 becomes 980). Offsets below 20 are kept as they are.
            position = (position - 20) >= 0 ? (position - 20) : position;
            // Asks for everything from the offset onward. A 206 reply honours this, while a 200
            // reply sends the whole file.
            conn.setRequestProperty("RANGE", "bytes=" + this.position + "-");
            conn.connect();
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                inStream = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                threadFile = new RandomAccessFile(this.file, "rwd");
                // The server ignored the range and is sending from byte 0, so writing restarts at
                // 0 and the persisted count is cleared to match.
                if (responseCode == HttpURLConnection.HTTP_OK && this.position > 0) {
                    this.position = 0;
                    downloader.resetDownloaded();
                }
                // The file was preallocated to the full length by Downloader, so seeking to the
                // offset lands inside it.
                threadFile.seek(this.position);
                // The cancel flag is checked before each read, so cancelling stops within one
                // 1024-byte buffer.
                while (!downloader.isCancelled() && (bytesRead = inStream.read(buffer, 0, 1024)) != -1) {
                    // If the file is deleted while downloading, the run reports error 8, clears
                    // the saved count and stops instead of writing.
                    if (file.exists()) {
                        threadFile.write(buffer, 0, bytesRead);
                        position += bytesRead;
                        downloader.addDownloaded(bytesRead);
                        listener.onProgress(position);
                    } else {
                        listener.onError(8);
                        downloader.resetDownloaded();
                        threadFile.close();
                        inStream.close();
                        return;
                    }
                }
                threadFile.close();
                inStream.close();
                // A short stream or a cancel leaves position below totalSize and falls through to
                // onPause with the reached offset.
                if (position == totalSize) {
                    if (file.exists()) {
                        listener.onComplete(file.toString());
                        return;
                    }
                }
                listener.onPause(position);
            } else {
                // Any status other than 200 or 206 is reported as error 5.
                listener.onError(5);
            }
        } catch (IOException e) {
            Logger.errorWithThrowable("DownloadThread", "catch IOException in DownloadThread", e);
            // Rolls back up to 2048 bytes in both the local offset and the persisted count, never
            // below zero. For example, 5000 becomes 2952 and 1500 becomes 0.
            int rollback = Math.min(2048, Math.max(0, position));
            position = position - rollback;
            downloader.addDownloaded(-rollback);
            listener.onError(5);
        } finally {
            closeQuietly(threadFile);
            closeQuietly(inStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Closes without throwing, for the finally block where a second close after an explicit one
     * must not mask the outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
