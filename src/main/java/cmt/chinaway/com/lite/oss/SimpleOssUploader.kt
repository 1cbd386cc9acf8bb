/*
 * Uploads an image from a Uri to OSS with a multipart form POST and returns the object key it was
 * stored under. The signature config comes from the OssTools cache under "oss_temp_cache" or, when
 * absent, is fetched through OssApi and then cached. A MIME type is looked for first from the
 * Uri's extension and then from the ContentResolver, and the upload fails without one. The image
 * bytes are sent as image/jpeg under a time-based name together with the policy, signature and
 * access id fields. Failures surface as a ServiceException or as an exception from the network
 * call.
 */
package cmt.chinaway.com.lite.oss

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import app.util.ImageUtils
import app.util.ObjectUtils

import cmt.chinaway.com.lite.CmtApplication
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.oss.api.OssApi
import cmt.chinaway.com.lite.util.Logger

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import java.nio.charset.Charset

object SimpleOssUploader {
    /**
     * Suspends only while the signature is fetched; the upload itself goes through OkHttp's
     * blocking execute() on the calling thread.
     */
    suspend fun uploadImage(uri: Uri): String {
        // A cached config skips the network. A fetched config is saved only after the response
        // reports success, so a failed fetch is never cached and the next call tries again.
        val ossConfig = OssTools.loadCachedConfig("oss_temp_cache") ?: run {
            val api = RequestUtils.getMapRetrofit().create(OssApi::class.java)
            val resp = api.fetchPerpetualOssSignature()
            if (!resp.isSusscess) {
                throw ServiceException(resp.code, resp.errorMsg)
            }
            val config = resp.data
            OssTools.saveConfigCache(config, "oss_temp_cache")
            config
        }

        val resolver: ContentResolver = CmtApplication.sApplication.contentResolver
        var mimeType = ObjectUtils.mapIfNonNullAndTest(
            android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()),
            NonEmptyFilter,
            ExtensionToMimeMapper,
            null
        )

        var fileName = ""
        var fileExtension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString())

        // If either value is missing, one ContentResolver query reads MIME_TYPE and DISPLAY_NAME
        // from the first row only. The !! throws if the provider returns a null cursor.
        if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(fileExtension)) {
            // 查询文件扩展名与名称
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
                .use {
                    if (it.moveToFirst()) {
                        // Only values that are still missing are filled, so a type already derived
                        // from the extension is never overwritten by the provider's column.
                        if (TextUtils.isEmpty(mimeType)) {
                            val idx = it.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)

                            if (-1 != idx) {
                                mimeType = it.getString(idx)
                                Logger.info("OssObservable", "MimeType=$mimeType")
                            }
                        }

                        if (TextUtils.isEmpty(fileExtension)) {
                            val idx = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)

                            Logger.info("OssObservable", "no index to found")
                            if (-1 != idx) {
                                val displayName = it.getString(idx)
                                if (!TextUtils.isEmpty(displayName)) {
                                    // The extension is taken from the display name, so
                                    // "IMG_001.jpg" gives "jpg".
                                    fileExtension =
                                            android.webkit.MimeTypeMap.getFileExtensionFromUrl(displayName)
                                    Logger.info("OssObservable", "Extension=$fileExtension")
                                }
                            }
                        }
                    }
                }
        }

        // Only the MIME type is required; a missing extension does not stop the upload.
        if (TextUtils.isEmpty(mimeType)) {
            throw ServiceException("找不到上传文件类型")
        }

        fileName = uri.lastPathSegment!!
        if (!TextUtils.isEmpty(fileName)) {
            val idx = fileName.indexOf(".")
            if (-1 != idx) {
                fileName = fileName.substring(0, idx)
            }

            val slashIdx = fileName.lastIndexOf('/')
            if (-1 != slashIdx) {
                fileName = fileName.substring(slashIdx + 1)
            }
        }

        // A null result from the compressor aborts the upload before any request is built.
        val data: ByteArray = ImageUtils.compressUri(resolver, uri, 100, 1258291L) ?: run {
            throw ServiceException("图片上传压缩失败，请重试！")
        }

        // The stored name ignores the source file's own name. For example, a clock value of 5000
        // gives "5000.jpg", and with dir "img/" the key becomes "img/5000.jpg".
        val fileFullName: String = "${System.currentTimeMillis()}.jpg"
        val ossFilePath: String = "%s%s".format(ossConfig.dir, fileFullName)

        // The key, policy, signature and access id form fields come from ossConfig. The file part
        // is added last and is always labelled image/jpeg.
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", fileFullName)
                .addFormDataPart("key", ossFilePath)
                .addFormDataPart("policy", ossConfig.policy)
                .addFormDataPart("signature", ossConfig.signature)
                .addFormDataPart("OSSAccessKeyId", ossConfig.accessId)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart(
                    "file", null,
                    RequestBody.create(MediaType.parse("image/jpeg"), data)
                )
                .build()

        requestBody.contentType()!!.charset(Charset.forName("ISO8859-1"))

        // The response is logged and closed; a non-success status throws ServiceException.
        // Exceptions from execute() still propagate.
        OkHttpClient.Builder().build()
            .newCall(
                Request.Builder()
                    .post(requestBody)
                    .url(ossConfig.host)
                    .build()
            )
            .execute()
            .use {
                // Only the status code is checked, and the response body is never read.
                Log.i("OSSUploader", "response = ${it.code()} host = ${ossConfig.host}")
                if (!it.isSuccessful) {
                    throw ServiceException("图片上传失败，请重试！")
                }
            }

        // This is the object key within the bucket, not a URL that includes the host.
        return ossFilePath
    }
}
