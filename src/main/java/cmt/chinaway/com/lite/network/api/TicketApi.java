/*
 * Exchanges a _TOKEN value for a ticket through inside.php. The reply is read as a
 * ResultDataEntity wrapping GeLiInstantTokenResponseData and returned as a cold Observable.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.GeLiInstantTokenResponseData;
import cmt.chinaway.com.lite.entity.ResultDataEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TicketApi {

    @FormUrlEncoded
    @POST("inside.php?t=json&m=mobileinfo&f=driverTicketByToken")
    Observable<ResultDataEntity<GeLiInstantTokenResponseData>> getTicket(@Field("_TOKEN") String token);

}
