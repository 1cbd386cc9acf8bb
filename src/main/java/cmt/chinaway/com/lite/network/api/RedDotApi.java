/*
 * Clears a red-dot badge by posting its code, a val string and the organization code as form
 * fields. Only the untyped envelope is returned.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RedDotApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/red/dot/clear")
    Observable<BaseResponseEntity> clearRedDot(
            @Field("code") int code,
            @Field("val") String val,
            @Field("orgcode") String orgcode
    );

}
