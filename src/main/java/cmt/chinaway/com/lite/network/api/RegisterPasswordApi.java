/*
 * Sets the password during registration through inside.php, posting a ticket and password as form
 * fields. Unlike the reset call, the result is typed as a ResultEntity carrying a
 * SetPwdResponseEntity.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.ResultEntity;
import cmt.chinaway.com.lite.module.password.entity.SetPwdResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterPasswordApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverRegisterSetPassword")
    Observable<ResultEntity<SetPwdResponseEntity>> setRegisterPassword(
            @Field("ticket") String ticket,
            @Field("password") String password
    );

}
