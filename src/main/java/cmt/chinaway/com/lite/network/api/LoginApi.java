/*
 * Retrofit declarations for three login calls plus getLoginInfo. Password login and getLoginInfo
 * return their own response types. loginByTelecom and loginByPhoneCode both return a
 * VerifyCodeLoginEntity inside BaseResponseEntity.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.VerifyCodeLoginEntity;
import cmt.chinaway.com.lite.module.login.entity.LoginInfoResponse;
import cmt.chinaway.com.lite.module.login.entity.LoginResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * Reaches the inside.php endpoint, where the f query in the path chooses the function. Mobile
     * and password are sent as given in form fields, alongside the equipment field, and the reply
     * is parsed without an envelope.
     */
    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverLogin")
    Observable<LoginResponseEntity> loginByPassword(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("equipment") String equipment
    );

    @FormUrlEncoded
    @POST("router?method=ntocc-contract.contract.chinaTelecomPhoneLogin&source=2")
    Observable<BaseResponseEntity<VerifyCodeLoginEntity>> loginByTelecom(
            @Field("accessCode") String accessCode,
            @Field("authCode") String authCode
    );

    /**
     * A GET whose only query parameter is uid. The Java parameter named uid fills it.
     */
    @GET("router?method=ntocc-contract.contract.getLoginInfo")
    Observable<LoginInfoResponse> getLoginInfo(
            @Query("uid") String uid
    );

    /**
     * The Java parameter mobile fills the form field named phone.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-contract.contract.loginOrRegisterByPhoneAndCode")
    Observable<BaseResponseEntity<VerifyCodeLoginEntity>> loginByPhoneCode(
            @Field("phone") String mobile,
            @Field("captcha") String captcha
    );

}
