/*
 * Models a verification check response as read by Jackson: lists of failure reasons and audit
 * records, either of which may be null, plus old-data and need-supply flags.
 */
package cmt.chinaway.com.lite.module.verification.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped instead of failing the mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class CheckVerifyEntity(
        @JsonProperty("reasons") val failedReasons: ArrayList<FailedReasonEntity>?,
        @JsonProperty("checkAuditResp") val auditInfo: ArrayList<AuditInfo>?,
        @JsonProperty("oldData") val isOldData:Boolean,
        @JsonProperty("needSupply") val needSupply: Boolean
):Serializable
