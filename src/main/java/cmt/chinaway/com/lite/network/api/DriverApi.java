/*
 * Retrofit declarations for driver data. getDriverInfo returns the driver's organizations for a
 * uid and device type, and getOrgConfig returns one organization's configuration for a given
 * version string. Both post form fields and return cold Observables.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.OrgConfigResponseEntity;
import cmt.chinaway.com.lite.entity.UserOrgResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DriverApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/driver/info")
    Observable<BaseResponseEntity<UserOrgResponseEntity>> getDriverInfo(
            @Field("uid") String uid,
            @Field("deviceType") int deviceType
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/driver/config")
    Observable<BaseResponseEntity<OrgConfigResponseEntity>> getOrgConfig(
            @Field("uid") String uid,
            @Field("orgcode") String orgCode,
            @Field("version") String version
    );

}
