/*
 * Retrofit declarations for the contract account service: verification codes, code checking,
 * registration and authorization. Every call is a POST to the router endpoint, with the method
 * name and any fixed flags in the path's query string. Arguments are appended as further query
 * parameters, so no request body is sent.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContractAccountApi {

    /**
     * The data type is Jackson's JsonNode or ObjectNode, which leaves the payload untyped for
     * callers to navigate by field name.
     */
    @POST("router?method=ntocc-contract.contract.sendVerificationCode")
    Observable<BaseResponseEntity<JsonNode>> sendVerificationCode(@Query("phone") String phone);

    @POST("router?method=ntocc-contract.contract.verifiedCode&source=2")
    Observable<BaseResponseEntity<ObjectNode>> verifyCode(@Query("captcha") String code, @Query("unionId") String unionId, @Query("phone") String phone);

    @POST("router?method=ntocc-contract.contract.authByWeChatCode&type=3")
    Observable<BaseResponseEntity<ObjectNode>> authByWeChatCode(@Query("code") String code);

    @POST("router?method=ntocc-contract.contract.sendCommonVerificationCode")
    Observable<BaseResponseEntity<JsonNode>> sendCommonVerificationCode(
            @Query("phone") String phoneNumber,
            @Query("oldPhone") String oldPhoneNumber,
            @Query("type") String type
    );

    @POST("router?method=ntocc-contract.contract.registerByPhone")
    Observable<BaseResponseEntity<Boolean>> registerByPhone(
            @Query("phone") String phoneNumber
    );

}
