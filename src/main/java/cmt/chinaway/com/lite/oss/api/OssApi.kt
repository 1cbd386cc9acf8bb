/*
 * Retrofit endpoints on the backend router for getting OSS upload signatures and looking up stored
 * files by key. Some router methods are exposed in more than one calling style (an RxJava
 * Observable, a Retrofit Call or a suspend function), so callers can use whichever fits their
 * threading.
 */
package cmt.chinaway.com.lite.oss.api

import cmt.chinaway.com.lite.oss.entity.OssFileInfoResponse
import cmt.chinaway.com.lite.oss.entity.OssResponse

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OssApi {
    @POST("router?method=ntocc-capacity.common.imageOssSignature")
    fun fetchImageOssSignature(): Observable<OssResponse>

    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ossDownload")
    fun fetchOssFileInfo(
        @Field("keys") key: String
    ): Observable<OssFileInfoResponse>

    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ossDownload")
    fun fetchOssFileInfoCall(
        @Field("keys") key: String
    ): Call<OssFileInfoResponse>

    @POST("router?method=ntocc-capacity.common.imagePerpetualOssSignature")
    fun fetchPerpetualOssSignatureCall(): Call<OssResponse>

    @POST("router?method=ntocc-capacity.common.imagePerpetualOssSignature")
    suspend fun fetchPerpetualOssSignature(): OssResponse
}
