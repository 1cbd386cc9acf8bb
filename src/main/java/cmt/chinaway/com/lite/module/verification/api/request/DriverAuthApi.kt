/*
 * Declares the Retrofit endpoints used for driver and vehicle verification. Every endpoint shares
 * one "router" path and picks the remote operation with the method query value, so the base URL
 * comes from the Retrofit built by RequestUtils.getMapRetrofit. Write operations are form-encoded
 * POSTs, and reads are GETs. Most calls return a BaseResponseEntity wrapper, but
 * syncFindDriverInfo and findCarInfo return their response types directly and default global to
 * "true". updateAll sends dealType and businessType explicitly instead of defaulting them, and one
 * lazily built shared proxy in the companion serves callers that don't build their own.
 */
package cmt.chinaway.com.lite.module.verification.api.request

import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.module.verification.entity.CacheEntity
import cmt.chinaway.com.lite.module.verification.entity.CarInfoResponse
import cmt.chinaway.com.lite.module.verification.entity.CheckVerifyEntity
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoResponse
import cmt.chinaway.com.lite.module.verification.entity.OcrResponseEntity
import cmt.chinaway.com.lite.module.verification.entity.TryBindRespEntity
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity
import cmt.chinaway.com.lite.network.RequestUtils
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Most methods are suspend functions, so they must be called from a coroutine, and Retrofit runs
 * the request when the call is made.
 */
interface DriverAuthApi {

    @FormUrlEncoded
    @POST("router?method=capacity-scraping.OcrDataService.identifyPic")
    suspend fun ocr(
        @Field("type") type: Int,
        @Field("infoType") infoType: String,
        @Field("picUrl") picUrl: String,
        @Field("licenseNumber") licenseNumber: String? = null,
        @Field("ocrLicenseNumber") ocrLicenseNumber: String? = null,
        @Field("driverCard") driverCard: String? = null,
        @Field("licensePlateColor") licensePlateColor: String? = null
    ): BaseResponseEntity<OcrResponseEntity>

    /**
     * verifiedType and source fall back to 1 when the caller omits them, so the form always
     * carries both fields.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthV2Service.tryBind")
    suspend fun tryBind(
        @Field("driverCard") driverCard: String,
        @Field("driverName") driverName: String,
        @Field("loginPhone") loginPhone: String,
        @Field("verifiedType") verifiedType: Int = 1,
        @Field("source") source: Int = 1
    ): BaseResponseEntity<TryBindRespEntity>

    /**
     * verifiedType is nullable with no default, so callers must pass it explicitly, and null
     * leaves it out of the form; dealType, source and businessType default to 1.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthV2Service.create")
    suspend fun create(
        @Field("infoTypes") infoTypes: String,
        @Field("driverName") driverName: String,
        @Field("driverCard") driverCard: String,
        @Field("driverPhone") driverPhone: String,
        @Field("verifiedType") verifiedType: Int?,
        @Field("licenseNumber") licenseNumber: String,
        @Field("ocrLicenseNumber") ocrLicenseNumber: String?,
        @Field("vehicleLength") vehicleLength: String,
        @Field("licensePlateColor") licensePlateColor: String,
        @Field("roadOperatingPermit") roadOperatingPermit: String?,
        @Field("dealType") dealType: Int = 1,
        @Field("source") source: Int = 1,
        @Field("businessType") businessType: Int = 1
    ): BaseResponseEntity<JsonNode>

    /**
     * source has a default but sits before required parameters, so a caller who skips it must pass
     * the later arguments by name; any null car field is left out of the form.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthV2Service.updateCar")
    suspend fun updateCar(
        @Field("infoTypes") infoTypes: String,
        @Field("driverCard") driverCard: String,
        @Field("licenseNumber") licenseNumber: String?,
        @Field("ocrLicenseNumber") ocrLicenseNumber: String?,
        @Field("source") source: Int = 1,
        @Field("vehicleLength") vehicleLength: String?,
        @Field("licensePlateColor") licensePlateColor: String?,
        @Field("roadOperatingPermit") roadOperatingPermit: String?,
        @Field("oldLicenseNumber") oldLicenseNumber: String?
    ): BaseResponseEntity<JsonNode>

    /**
     * Takes no parameters, so the server identifies the driver from whatever the shared Retrofit
     * client attaches to each request.
     */
    @GET("router?method=capacity-scraping.DriverProfileService.driverProfileNew")
    suspend fun getDriverProfile(): BaseResponseEntity<UserVerifyStatusEntity>

    /**
     * licenseNumber	车牌号
     * ocrLicenseNumber	ocr车牌
     * vehicleLength	车长
     * licensePlateColor	车牌颜色
     * roadOperatingPermit	道路运输证号
     * source	来源
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthV2Service.createCar")
    suspend fun createCar(
        @Field("infoTypes") infoTypes: String,
        @Field("licenseNumber") licenseNumber: String,
        @Field("ocrLicenseNumber") ocrLicenseNumber: String?,
        @Field("vehicleLength") vehicleLength: String,
        @Field("licensePlateColor") licensePlateColor: String,
        @Field("roadOperatingPermit") roadOperatingPermit: String?,
        @Field("source") source: Int = 1
    ): BaseResponseEntity<JsonNode>

    /**
     * type goes into the URL query string alongside the method value, not into a form body.
     */
    @GET("router?method=capacity-scraping.DriverCacheService.queryCache")
    suspend fun queryCache(@Query("type") type: Int): BaseResponseEntity<CacheEntity>

    /**
     * Shares its endpoint with checkAuditFailedCall; this form suspends and returns the result
     * directly.
     */
    @GET("router?method=capacity-scraping.DriverProfileService.checkHasAuditFailed")
    suspend fun checkAuditFailed(): BaseResponseEntity<CheckVerifyEntity>

    /**
     * Returns a cold Observable, so nothing is sent until it is subscribed to, and it only works
     * if the shared Retrofit has an RxJava 2 call adapter registered.
     */
    @GET("router?method=capacity-scraping.DriverProfileService.checkHasAuditFailed")
    fun checkAuditFailedCall(): Observable<BaseResponseEntity<CheckVerifyEntity>>

    /**
     * driverCard: 证件号
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.findOne")
    suspend fun syncFindDriverInfo(
        @Field("driverCard")
        driverCard: String,
        @Field("global")
        global: String = "true"
    ): DriverInfoResponse

    /**
     * licenseNumber: 车牌号
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.findOne")
    suspend fun findCarInfo(
        @Field("licenseNumber")
        licenseNumber: String,
        @Field("global")
        global: String = "true"
    ): CarInfoResponse

    /**
     * 修改认证信息
     *
     * driverCard: 证件号
     * licenseNumber: 车牌号
     * ocrLicenseNumber： ocr回显车牌号
     * vehicleLength： 车长
     * licensePlateColor： 车牌颜色
     * roadOperatingPermit：道路运输证号
     * source：来源
     * oldLicenseNumber: 原车牌号
     * dealType: 处理类型
     * businessType: 业务类型
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthV2Service.update")
    suspend fun updateAll(
        @Field("infoTypes") infoTypes: String,
        @Field("driverCard") driverCard: String,
        @Field("licenseNumber") licenseNumber: String?,
        @Field("ocrLicenseNumber") ocrLicenseNumber: String?,
        @Field("dealType") dealType: Int,
        @Field("businessType") businessType: Int,
        @Field("source") source: Int = 1,
        @Field("vehicleLength") vehicleLength: String?,
        @Field("licensePlateColor") licensePlateColor: String?,
        @Field("roadOperatingPermit") roadOperatingPermit: String?,
        @Field("oldLicenseNumber") oldLicenseNumber: String?
    ): BaseResponseEntity<JsonNode>

    /**
     * Keeps one shared proxy for callers that use DriverAuthApi.service.
     */
    companion object {
        // SYNCHRONIZED makes concurrent first accesses build the proxy only once, and later reads
        // return the same instance.
        val service: DriverAuthApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java)
        }
    }
}
