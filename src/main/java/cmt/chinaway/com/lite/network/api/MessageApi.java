/*
 * Retrofit declarations for the message center: listing messages by type, updating one message's
 * status, deleting messages, and querying the user's organizations. All four post form fields and
 * return cold Observables wrapped in BaseResponseEntity.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.UserOrgResponseEntity;
import cmt.chinaway.com.lite.module.main.entity.MessageListResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {

    /**
     * sentTime, limit and direction page this list the way date, limit and direction page
     * queryOrgInfo. version=v2 is fixed in the path.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/message/list?version=v2")
    Observable<BaseResponseEntity<MessageListResponseEntity>> listMessages(
            @Field("uid") String uid,
            @Field("msgType") int msgType,
            @Field("sentTime") String sentTime,
            @Field("limit") int limit,
            @Field("direction") int direction
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/message/status")
    Observable<BaseResponseEntity> updateMessageStatus(
            @Field("uid") String uid,
            @Field("msgId") String msgId
    );

    /**
     * msgIds is a single string field, so several ids travel as one value.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/message/delete")
    Observable<BaseResponseEntity> deleteMessages(
            @Field("uid") String uid,
            @Field("msgIds") String msgIds
    );

    /**
     * The user's orgs, paged like the message list (deviceType, date cursor, limit, direction).
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/org/info")
    Observable<BaseResponseEntity<UserOrgResponseEntity>> queryOrgInfo(
            @Field("uid") String uid,
            @Field("deviceType") int deviceType,
            @Field("date") String date,
            @Field("limit") int limit,
            @Field("direction") int direction
    );

}
