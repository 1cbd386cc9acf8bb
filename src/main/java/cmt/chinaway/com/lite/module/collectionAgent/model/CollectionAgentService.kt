/*
 * Declares the Retrofit endpoints for collecting agents (payees who receive money for a driver)
 * and their contracts. Every call goes to the same router path, and the method query value picks
 * the remote operation. Every function is a suspend call that returns a BaseResponseEntity
 * wrapper, usually around a raw JsonNode or a typed entity. The functions cover pre-checking and
 * adding a payee, listing, querying, deleting and setting the default payee, signing a contract,
 * reading a remainder and previewing contracts.
 */
package cmt.chinaway.com.lite.module.collectionAgent.model

import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.util.UserInfoManager
import com.fasterxml.jackson.databind.JsonNode
import java.util.ArrayList
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CollectionAgentService {

    /**
     * The eight values are sent as a form-encoded body, and the Kotlin parameter accountNo goes
     * out under the field name bankCardNumber.
     */
    @POST("router?method=ntocc-capacity.wechat.addCollectingAgent")
    @FormUrlEncoded
    suspend fun addCollectingAgent(@Field("driverCard") driverCard: String,
                                   @Field("driverName") driverName: String,
                                   @Field("driverPhone") driverPhone: String,
                                   @Field("payeeCard") payeeCard: String,
                                   @Field("payeeName") payeeName: String,
                                   @Field("payeePhone") payeePhone: String,
                                   @Field("bankName") bankName: String,
                                   @Field("bankCardNumber") accountNo: String): BaseResponseEntity<JsonNode?>


    /**
     * Takes the same eight values as addCollectingAgent, but sends them in the query string of a
     * GET instead of a form body.
     */
    @GET("router?method=ntocc-capacity.wechat.beforeCheck")
    suspend fun checkBeforeAdd(@Query("driverCard") driverCard: String,
                               @Query("driverName") driverName: String,
                               @Query("driverPhone") driverPhone: String,
                               @Query("payeeCard") payeeCard: String,
                               @Query("payeeName") payeeName: String,
                               @Query("payeePhone") payeePhone: String,
                               @Query("bankName") bankName: String,
                               @Query("bankCardNumber") accountNo: String): BaseResponseEntity<JsonNode?>

    @GET("router?method=ntocc-capacity.wechat.getPayeeList")
    suspend fun getPayeeList(): BaseResponseEntity<ArrayList<CollectionAgentEntity>?>

    /**
     * Form-encoded body that carries only the two ID card values.
     */
    @POST("router?method=ntocc-capacity.wechat.signCollectContract")
    @FormUrlEncoded
    suspend fun signCollectContract(@Field("driverCard") driverCard: String,
                                    @Field("payeeCard") payeeCard: String): BaseResponseEntity<JsonNode?>

    /**
     * This POST has no form encoding, so both values travel in the query string; a null uid is
     * left out of the URL by Retrofit.
     */
    @POST("router?method=ntocc-capacity.wechat.delPayee")
    suspend fun deletePayee(@Query("uid") uid: String?, @Query("cid") cid: Int): BaseResponseEntity<JsonNode?>

    @GET("router?method=ntocc-capacity.wechat.queryCollectPayee")
    suspend fun queryCollectingInfo(@Query("payeeCard") payeeCard: String): BaseResponseEntity<CollectingInfoEntity?>

    // uid defaults to the current user's id
    @POST("router?method=ntocc-capacity.wechat.setDefaultPayee")
    @FormUrlEncoded
    suspend fun setDefaultAgent(@Field("uid") uid: String = UserInfoManager.getUserId(), @Field("cid") cid: Int): BaseResponseEntity<JsonNode?>

    /**
     * The payload type is a non-null Int, unlike the nullable payloads of the other calls.
     */
    @GET("router?method=ntocc-capacity.wechat.getRemainder")
    suspend fun getRemainder(): BaseResponseEntity<Int>

    /**
     * All parameters are nullable, and Retrofit drops null query values, so a preview can be
     * requested with only some of the details; the result is parsed into a ProtocolEntity.
     */
    @GET("router?method=ntocc-contract.CollectionContract.preview")
    suspend fun previewCollectionContract(@Query("driverCard") driverCard: String?,
                                          @Query("driverName") driverName: String?,
                                          @Query("payeeCard") payeeCard: String?,
                                          @Query("driverPhone") driverPhone: String?,
                                          @Query("payeeName") payeeName: String?,
                                          @Query("payeePhone") payeePhone: String?): BaseResponseEntity<ProtocolEntity?>

    /**
     * Preview keyed by contractNo, which returns an untyped JsonNode; its router method value
     * differs from the one above in letter case and is sent exactly as written.
     */
    @GET("router?method=ntocc-contract.collectionContract.preview")
    suspend fun previewContractByNo(@Query("contractNo") contractNo: String?,
                                    @Query("driverCard") driverCard: String?,
                                    @Query("driverName") driverName: String?,
                                    @Query("payeeCard") payeeCard: String?,
                                    @Query("payeeName") payeeName: String?): BaseResponseEntity<JsonNode?>
}
