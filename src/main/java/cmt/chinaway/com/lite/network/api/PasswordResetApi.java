/*
 * Sets a new password through the inside.php driverSetPassword function. It sends a ticket and the
 * password as form fields and reads an untyped ResultEntity.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordResetApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverSetPassword")
    Observable<ResultEntity> setPassword(
            @Field("ticket") String ticket,
            @Field("password") String password
    );

}
