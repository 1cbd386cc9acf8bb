/*
 * Retrofit declarations for clocking in. punchCard posts the driver's position, plate and card
 * type as form fields, and listClockCarnums fetches the plates available for punching. Both return
 * cold Observables wrapped in BaseResponseEntity.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.clockin.entity.ClockNumResponseEntity;
import cmt.chinaway.com.lite.module.clockin.entity.ClockResponseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClockApi {

    /**
     * lat and lng are doubles here, unlike the float fields used when saving bills.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/event/punch/card")
    Observable<BaseResponseEntity<ClockResponseEntity>> punchCard(
            @Field("uid") String uid,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("carnum") String carnum,
            @Field("cardType") String cardType
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/event/punch/carnum")
    Observable<BaseResponseEntity<List<ClockNumResponseEntity>>> listClockCarnums(
            @Field("uid") String uid
    );
}
