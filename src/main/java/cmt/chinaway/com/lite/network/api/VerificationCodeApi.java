/*
 * Requests a message code for a mobile number through inside.php, posting mobile, type and _TOKEN
 * as form fields. The reply is read as an untyped ResultEntity inside a cold Observable.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerificationCodeApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverMessageCode")
    Observable<ResultEntity> sendMessageCode(
            @Field("mobile") String mobile,
            @Field("type") String type,
            @Field("_TOKEN") String token
    );

}
