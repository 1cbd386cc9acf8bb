/*
 * Fetches password-recovery questions by posting one string in the form field data. It reads a
 * QuestionDataEntity from the BaseResponseEntity envelope.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.password.entity.QuestionDataEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordQuestionApi {

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/forgot/password/question")
    Observable<BaseResponseEntity<QuestionDataEntity>> getQuestions(@Field("data") String account);

}
