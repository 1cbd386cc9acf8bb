/*
 * Retrofit declarations for event reporting and address lookup. reportEvent posts a report as form
 * fields, including photo and voice counts, while the media themselves go up as multipart requests
 * through uploadVoice and uploadEventPhoto. getAddress and getAddressByLocation both resolve
 * coordinates against the same geo/addr endpoint.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.AddressResponseEntity;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface EventApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/geo/addr")
    Observable<BaseResponseEntity<AddressResponseEntity>> getAddress(
            @Field("uid") String uid,
            @Field("lat") double lat,
            @Field("lng") double lng
    );

    /**
     * Uses the same path as getAddress but sends no uid field, for lookups that carry no user id.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/geo/addr")
    Observable<BaseResponseEntity<AddressResponseEntity>> getAddressByLocation(
            @Field("lat") double lat,
            @Field("lng") double lng
    );

    /**
     * These field names use snake_case (event_type, photo_num), unlike the camelCase of other
     * endpoints. Renaming a Java parameter must leave the annotation string unchanged.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/event/report/info")
    Observable<BaseResponseEntity> reportEvent(
            @Field("uid") String uid,
            @Field("eventid") String eventId,
            @Field("event_type") String eventType,
            @Field("event_lng") double eventLng,
            @Field("event_lat") double eventLat,
            @Field("event_time") String eventTime,
            @Field("remark") String remark,
            @Field("photo_num") int photoNum,
            @Field("voice_num") int voiceNum,
            @Field("weight") String weight,
            @Field("carnum") String carnum,
            @Field("taskcode") String taskCode
    );

    /**
     * params become multipart parts keyed by name, and commonParams go into the URL query rather
     * than the body.
     */
    @Multipart
    @POST("v1/truck-driver-lite/event/report/voice")
    Observable<BaseResponseEntity> uploadVoice(
            @PartMap Map<String, RequestBody> params,
            @QueryMap Map<String, String> commonParams
    );

    @Multipart
    @POST("v1/truck-driver-lite/event/report/photo")
    Observable<BaseResponseEntity> uploadEventPhoto(
            @PartMap Map<String, RequestBody> params,
            @QueryMap Map<String, String> commonParams
    );

}
