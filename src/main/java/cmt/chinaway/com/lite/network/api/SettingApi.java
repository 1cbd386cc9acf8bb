/*
 * Retrofit declarations for settings. get lists the red-dot entries for a user, and
 * getManualSettings lists manual setting entries. Both post uid as a form field and unwrap a list
 * from BaseResponseEntity.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.GetRedDotResponseEntity;
import cmt.chinaway.com.lite.entity.SettingManualEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/red/dot/list")
    Observable<BaseResponseEntity<List<GetRedDotResponseEntity>>> get(
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/setting/manual")
    Observable<BaseResponseEntity<List<SettingManualEntity>>> getManualSettings(
            @Field("uid") String uid
    );
}
