/*
 * Uploads local images to object storage and queries stored file URLs. upload() uses a signing
 * config cached in preferences while it is more than two minutes from expiry, otherwise fetches a
 * fresh one through OssApi and caches it. uploadFile then works out the MIME type and extension,
 * compresses the image and posts a signed multipart form to the config host. Results go to success
 * and failure handlers held in a CallbackWraper, which drops them once the given lifecycle is
 * destroyed, so late network answers are ignored.
 */
package cmt.chinaway.com.lite.oss;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.functional.Consumer;
import app.thread.ThreadPoolManager;
import app.util.ImageUtils;
import app.util.ObjectUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.oss.api.OssApi;
import cmt.chinaway.com.lite.oss.entity.OssConfigData;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

public class OssTools {
    /**
     * Holds the success and failure handlers until the lifecycle ends. Every result path reads
     * them through acceptIfNonNull, so after destruction results are dropped.
     */
    private static class CallbackWraper<Success, Fail> implements LifecycleObserver {
        Success success;
        Fail fail;

        public CallbackWraper(Success success, Fail fail, Lifecycle lifecycle) {
            this.success = success;
            this.fail = fail;
            // OssAsynUploader uploads from its own looper thread; a lifecycle takes observers on the main thread only.
            app.util.OsUtils.runOnMainThread(() -> lifecycle.addObserver(this));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestory() {
            success = null;
            fail = null;
        }
    }


    /**
     * Returns the cached config only if it parses and expires more than 120000 ms from now. For
     * example, a config expiring in 60 s is treated as stale and null is returned.
     */
    public static OssConfigData loadCachedConfig(String prefName) {
        OssConfigData config = null;
        String json = PrefUtils.getDefaultPrefString(prefName);
        if (null != json) {
            try {
                config = JsonUtils.fromJson(json, OssConfigData.class);
                if (null == config || config.getExpireTime() - 120000 < System.currentTimeMillis())
                    return null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("Test", "oss cache = " + config + ", key = " + prefName);
        return config;
    }

    /**
     * Runs on a pool thread. Every early exit reports through wraper.fail, and network outcomes
     * arrive later on OkHttp's callback thread.
     */
    private static void uploadFile(OssConfigData config, Uri imgUri, String defaultSuffix, CallbackWraper<Consumer<String>, Consumer<String>> wraper) {
        ContentResolver cr = CmtApplication.instance.getContentResolver();
        // First guess: the extension from the URI text, and the MIME type from that extension.
        String suffix = MimeTypeMap.getFileExtensionFromUrl(imgUri.toString());
        String type = ObjectUtils.mapIfNonNullAndTest(suffix, ext -> !TextUtils.isEmpty(ext),
                ext -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext), null);

        // Content URIs often have no extension, so the resolver is asked for the stored MIME type
        // and display name, each only where still missing.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(suffix)) {
            try (Cursor cursor = cr.query(imgUri, new String[]{"mime_type", "_display_name"}, null, null, null)) {
                if (null != cursor && cursor.moveToFirst()) {
                    if (TextUtils.isEmpty(type)) {
                        int columnIndex = cursor.getColumnIndex("mime_type");
                        if (-1 != columnIndex) {
                            type = cursor.getString(columnIndex);
                        }
                    }
                    if (TextUtils.isEmpty(suffix)) {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        if (-1 != columnIndex) {
                            suffix = cursor.getString(columnIndex);
                            if (!TextUtils.isEmpty(suffix)) {
                                suffix = MimeTypeMap.getFileExtensionFromUrl(suffix);
                            }
                        }
                    }
                }
            }
        }

        // The MIME type is required for the file part, so without it the upload fails. A missing
        // extension is filled in later from the type.
        if (TextUtils.isEmpty(type)) {
            ObjectUtils.acceptIfNonNull(wraper.fail, c -> c.accept("找不到上传文件类型"));
            return;
        }


        // Base name for the object key: the last path segment without its extension, e.g.
        // "IMG_1.jpg" gives "IMG_1".
        String fileName = imgUri.getLastPathSegment();
        if (!TextUtils.isEmpty(fileName)) {
            int idx = fileName.lastIndexOf(".");
            if (-1 != idx) fileName = fileName.substring(0, idx);
            idx = fileName.lastIndexOf('/');
            if (-1 != idx) fileName = fileName.substring(idx + 1);
        }

        // Compresses with quality 100 and the limit 1258291L. Null means no usable image data.
        byte[] bytes = ImageUtils.compressUri(cr, imgUri, 100, 1258291L);
        if (null == bytes) {
            ObjectUtils.acceptIfNonNull(wraper.fail, c -> c.accept("图片上传压缩失败，请重试！"));
            return;
        }

        if (TextUtils.isEmpty(suffix))
            suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);

        // Key is dir + name + "_" + current millis + extension, e.g. "img/IMG_1_<millis>.jpg". The
        // timestamp keeps repeated uploads of one file distinct, and defaultSuffix is used when no
        // extension was found.
        String ossfileName = String.format("%s%s%s", config.dir, fileName + "_" + System.currentTimeMillis(),
                TextUtils.isEmpty(suffix) ? defaultSuffix : "." + suffix);
        // Signed form fields from the config: the policy, signature and access id authorize
        // writing this key.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("name", "filename");
        builder.addFormDataPart("key", ossfileName);
        builder.addFormDataPart("policy", config.policy);
        builder.addFormDataPart("signature", config.signature);
        builder.addFormDataPart("OSSAccessKeyId", config.accessId);
        // Asks for a plain 200 on success, which onResponse checks for.
        builder.addFormDataPart("success_action_status", "200");
        // The file part must be added after the other fields, and carries the MIME type found
        // above.
        builder.addFormDataPart("file", null, RequestBody.create(MediaType.parse(type), bytes));

        MultipartBody body = builder.build();
        body.contentType().charset(Charset.forName("ISO8859-1"));
        OkHttpClient client = new OkHttpClient.Builder().build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(body);
        requestBuilder.url(config.host);
        // Asynchronous. A transport failure yields the generic server-error text, while a
        // completed call is judged by its status code.
        client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ObjectUtils.acceptIfNonNull(wraper.fail, c -> c.accept(CmtApplication.instance.getString(R.string.prompt_server_error)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is not needed, only the status. On success the handler receives the
                // object key, not anything from the response.
                response.close();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ObjectUtils.acceptIfNonNull(wraper.success, c -> c.accept(ossfileName));
                } else {
                    ObjectUtils.acceptIfNonNull(wraper.fail, c -> c.accept(response.message()));
                }
            }
        });
    }

    /**
     * Looks up URLs for the given names in one comma-joined request. A response without a data
     * list counts as failure.
     */
    public static void queryFileUrls(Consumer<String[]> success, Runnable fail, Lifecycle lifecycle, String... filenames) {
        CallbackWraper<Consumer<String[]>, Runnable> wraper = new CallbackWraper<>(success, fail, lifecycle);
        RxUtils.subscribeRaw(
                RequestUtils.getMapRetrofit().create(OssApi.class).fetchOssFileInfo(TextUtils.join(",", filenames)),
                resp -> ObjectUtils.acceptIfNonNullOrElse(resp.dataList,
                        list -> ObjectUtils.acceptIfNonNull(wraper.success, c -> c.accept(list.toArray(new String[]{}))),
                        () -> ObjectUtils.acceptIfNonNull(wraper.fail, Runnable::run)
                ),
                e -> ObjectUtils.acceptIfNonNull(wraper.fail, Runnable::run)
        );
    }

    /**
     * Stores the config as JSON under prefName. Null is ignored, and serialization errors are only
     * logged.
     */
    public static void saveConfigCache(OssConfigData config, String prefName) {
        if (null != config)
            try {
                PrefUtils.saveDefaultString(JsonUtils.toJson(config), prefName);
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Registers the handlers with the lifecycle first, then picks a signing config, from the cache
     * or fetched, before uploading on a pool thread.
     */
    public static void upload(Consumer<String> success,
                              Consumer<String> fail,
                              Lifecycle lifecycle,
                              Uri imgUri, String defaultSuffix) {
        CallbackWraper<Consumer<String>, Consumer<String>> wraper =
                new CallbackWraper<>(success, fail, lifecycle);
        // Reusing a still-valid config avoids a signature request for each image.
        OssConfigData cache = loadCachedConfig("oss_temp_cache");
        if (null != cache) {
            ThreadPoolManager.executeOnForeThreadWithPriority(() ->
                    uploadFile(cache, imgUri, defaultSuffix, wraper), 10);
            return;
        }
        // No valid cache: fetch a new signature. A response without data goes to the failure
        // handler with its sub-message.
        RxUtils.subscribeRaw(
                RequestUtils.getMapRetrofit()
                        .create(OssApi.class)
                        .fetchImageOssSignature(),
                ossResponse -> {
                    if (null != ossResponse) {
                        OssConfigData config = ossResponse.getData();
                        if (null != config) {
                            ThreadPoolManager.executeOnForeThreadWithPriority(() ->
                                            uploadFile(config, imgUri, defaultSuffix, wraper),
                                    10);
                            // Cached only after the upload is scheduled, so later uploads within
                            // the config's lifetime skip the fetch.
                            saveConfigCache(config, "oss_temp_cache");
                            return;
                        }
                    }
                    ObjectUtils.acceptIfNonNull(wraper.fail, c ->
                            c.accept(ossResponse.getSubMsg()));
                },
                err -> ObjectUtils.acceptIfNonNull(wraper.fail, c ->
                        c.accept(CmtApplication.instance.getString(R.string.prompt_server_error)))
        );
    }
}
