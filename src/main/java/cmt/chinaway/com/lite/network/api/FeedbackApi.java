/*
 * Posts user feedback as a form with uid, contents and title fields. The response is an untyped
 * BaseResponseEntity envelope, returned as a cold Observable.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/driver/feedback")
    Observable<BaseResponseEntity> submitFeedback(
            @Field("uid") String uid,
            @Field("contents") String contents,
            @Field("title") String title

    );
}
