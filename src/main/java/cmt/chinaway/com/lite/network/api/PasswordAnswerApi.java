/*
 * Submits password-recovery answers as one string in the form field data. The Java parameter is
 * named account although it fills data.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.password.entity.AnswerResponseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordAnswerApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/forgot/password/answer")
    Observable<BaseResponseEntity<AnswerResponseData>> submitAnswer(@Field("data") String account);

}
