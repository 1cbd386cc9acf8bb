/*
 * Declares the two form-encoded POST calls for changing a driver's phone number. Both go to a
 * router path whose method query selects the operation, and one shared implementation is built
 * from the push Retrofit instance.
 */
package cmt.chinaway.com.lite.module.changePhone.api

import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity
import cmt.chinaway.com.lite.network.RequestUtils
import com.fasterxml.jackson.databind.JsonNode
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChangePhoneApi {

    /**
     * This is the pre-check step. On success its data carries the driver name and card that
     * replacePhone later needs.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-contract.contract.replacePhonePreCheck")
    suspend fun replacePhonePreCheck(
        @Field("oldPhone") oldPhone: String,
        @Field("newPhone") newPhone: String
    ): BaseResponseEntity<DriverInfoEntity>

    @FormUrlEncoded
    @POST("router?method=ntocc-contract.contract.replacePhone")
    suspend fun replacePhone(
        @Field("driverCard") driverCard: String,
        @Field("driverName") driverName: String,
        @Field("oldPhone") oldPhone: String,
        @Field("newPhone") newPhone: String,
        @Field("captcha") captcha: String
    ): BaseResponseEntity<JsonNode>


    companion object ApiHolder {
        // The SYNCHRONIZED lazy builds the Retrofit proxy once, on the first getApi call, even if
        // several threads call at the same moment.
        private val apiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RequestUtils.getPushRetrofit().create(ChangePhoneApi::class.java)
        }

        fun getApi(): ChangePhoneApi = apiLazy.value
    }
}
