/*
 * Retrofit declarations for truck stops used by the cashbook. listStopPoints pages the stops of
 * one plate under an organization by pageNo. getStopPointAddress resolves the address of the stop
 * at a given stopTime; both post form fields and return enveloped cold Observables.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointDataEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StopPointApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/truckStop")
    Observable<BaseResponseEntity<StopPointDataEntity>> listStopPoints(@Field("orgcode") String orgcode, @Field("carnum") String carnum, @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/truckStopAddr")
    Observable<BaseResponseEntity<StopPointEntity>> getStopPointAddress(@Field("orgcode") String orgcode, @Field("carnum") String carnum, @Field("stopTime") String stopTime);

}
