package cmt.chinaway.com.lite.module.verification.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.ArrayList

/**
 * 认证信息详情
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class AuditInfo constructor(
    @JsonProperty("auditId") val audiId: String?,       // 认证ID
    @JsonProperty("businessType") val businessType: Int?,   // 业务类型
    @JsonProperty("subBusinessType") val subBusinessType: Int?,     //二级业务类型
    @JsonProperty("driverName") val driverName: String?,      //姓名
    @JsonProperty("driverCard") val driverCard: String?,      //身份证
    @JsonProperty("driverPhone") val driverPhone: String?,  //司机手机号
    @JsonProperty("licenseNumber") val carNo: String?,           // 车牌号
    @JsonProperty("vehicleLength") val carLen: Double?,     // 车长
    @JsonProperty("licensePlateColor") val plateColor: String?,   // 车牌颜色
    @JsonProperty("roadOperatingPermit") val roadBisCertNo: String?, // 道路运输证号
    @JsonProperty("verifiedType") val verifiedType: Int?, // 认证类型
    // 子项状态
    @JsonProperty("realNameAudit") val realNameAudit: Int?,         // 实名认证状态
    @JsonProperty("driverAudit") val driverAudit: Int?,         // 司机认证状态
    @JsonProperty("carAudit") val carAudit: Int?,            // 车辆认证状态
    // 总体状态
    @JsonProperty("allAudit") val allAudit: Int?,           // 认证信息的认证状态
    @JsonProperty("gmtCreate") val gmtCreate: String?,
    @JsonProperty("entrance") val entrance: Int,
    @JsonProperty("failedCertificationRespList") val failedDetails: ArrayList<FailedDetailEntity>?
) : Serializable
