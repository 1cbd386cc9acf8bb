package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.password.entity.QuestionDataEntity;

import e.b.l;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordQuestionApi {

    /**
     * Uses the same single "data" field as PasswordAnswerApi; the account is sent as given.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/forgot/password/question")
    l<BaseResponseEntity<QuestionDataEntity>> getQuestions(@Field("data") String account);

}
