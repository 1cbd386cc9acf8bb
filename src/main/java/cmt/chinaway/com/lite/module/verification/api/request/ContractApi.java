/*
 * Declares the contract service's Retrofit endpoints, each picked by the method query value in a
 * relative router path. Methods that return Call are run by the caller through execute or enqueue.
 * Those that return Observable need an RxJava call adapter on the Retrofit that creates this
 * interface.
 */
package cmt.chinaway.com.lite.module.verification.api.request;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.verification.entity.ContactExpireEntity;
import cmt.chinaway.com.lite.module.verification.entity.ContractResponse;
import cmt.chinaway.com.lite.module.verification.entity.ContractStatusResponse;
import cmt.chinaway.com.lite.module.verification.entity.SupplementaryContractEntity;

import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContractApi {

    /**
     * Hits the same endpoint as queryContractList; this Call form suits callers that block or
     * enqueue, while the other suits Rx chains.
     */
    @POST("router?method=ntocc-contract.contract.queryContract")
    Call<ContractResponse> queryContract();

    /**
     * FormUrlEncoded is required by the Field parameters; phone and driverCard go in the form
     * body, not the URL.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-contract.app.verifyDriverCard")
    Observable<BaseResponseEntity<JsonNode>> verifyDriverCard(@Field("phone") String phone, @Field("driverCard") String driverCard);

    @FormUrlEncoded
    @POST("router?method=ntocc-contract.contract.query")
    Observable<ContractStatusResponse> queryContractByDriver(@Field("driverCard") String driverCard,
                                                    @Field("driverPhone") String driverPhone);

    @POST("router?method=ntocc-contract.contract.queryContract")
    Observable<ContractResponse> queryContractList();

    /**
     * Retrofit appends referer after the existing method query, giving
     * router?method=...&referer=value.
     */
    @GET("router?method=ntocc-contract.contract.checkPreviewSupplement")
    Observable<BaseResponseEntity<SupplementaryContractEntity>> checkPreviewSupplement(@Query("referer") String referer);

    @POST("router?method=ntocc-contract.contract.contractWillExpire")
    Observable<BaseResponseEntity<ContactExpireEntity>> contractWillExpire();

    /**
     * Returns a Call like queryContract, so the caller decides when and how the request runs.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-contract.app.hasUnbindContract")
    Call<BaseResponseEntity<JsonNode>> hasUnbindContract(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("router?method=ntocc-contract.contract.signSupplement")
    Observable<BaseResponseEntity<JsonNode>> signSupplement(@Field("referer") String referer);
}
