package cmt.chinaway.com.lite.module.verification.api.request;

import cmt.chinaway.com.lite.module.verification.entity.FaceResultResponse;
import cmt.chinaway.com.lite.module.verification.entity.FaceTokenResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 人脸识别接口类
 */
public interface FaceApi {
    /**
     * 获取APP人脸验证token
     */
    @GET("router?method=ntocc-ucenter.FaceRecognitionService.authTokenForApp")
    Observable<FaceTokenResponse> authFaceToken(@Query("name") String name, @Query("identificationNumber") String identificationNumber);

    /**
     * 查询人脸验证结果
     */
    @GET("router?method=ntocc-ucenter.FaceRecognitionService.queryResultForApp")
    Observable<FaceResultResponse> queryFaceResult(@Query("data") String token);
}
