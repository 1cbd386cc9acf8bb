/*
 * Checks a captcha for a mobile number through inside.php, posting the type, mobile, captcha and
 * _TOKEN as form fields. The reply is parsed directly as CheckVerifyCodeResponseEntity, without an
 * envelope.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.CheckVerifyCodeResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerificationApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverVerification")
    Observable<CheckVerifyCodeResponseEntity> verifyCaptcha(
            @Field("type") String type,
            @Field("mobile") String mobile,
            @Field("captcha") String captcha,
            @Field("_TOKEN") String token
    );

}
