/*
 * Changes the password through the inside.php endpoint. It posts _TOKEN, the old password, and the
 * new password twice, under the field names oldpassword, newpassword and twopassword.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverUpdatePassword")
    Observable<ResultEntity> updatePassword(
            @Field("_TOKEN") String token,
            @Field("oldpassword") String oldPassword,
            @Field("newpassword") String newPassword,
            @Field("twopassword") String copyNewPassword
    );
}
