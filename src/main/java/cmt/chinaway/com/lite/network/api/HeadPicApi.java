package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.UploadHeadPicResponseData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface HeadPicApi {
    /**
     * The picture part goes in params; uid goes into the query string.
     */
    @Multipart
    @POST("v1/truck-driver-lite/driver/head")
    Observable<BaseResponseEntity<UploadHeadPicResponseData>> uploadHeadPic(
            @PartMap Map<String, RequestBody> params,
            @QueryMap Map<String, String> commonParams
    );
}
