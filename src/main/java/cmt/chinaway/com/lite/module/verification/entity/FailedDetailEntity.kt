/*
 * Describes one rejected document from an audit, holding its file name, reason, ids, document
 * type, card and plate numbers, and audit code.
 */
package cmt.chinaway.com.lite.module.verification.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * infoType: 3-身份证 4-驾驶证 6-行驶证
 * */
@Keep
data class FailedDetailEntity(
        @JsonProperty("fileFullName") val url: String?,
        @JsonProperty("failureReasons") val reason: String?,
        @JsonProperty("infoId") val infoId: String?,
        @JsonProperty("auditId") val auditId: String?,
        @JsonProperty("infoType") val infoType: Int?,
        @JsonProperty("driverCard") val driverCard: String?,
        @JsonProperty("licenseNumber") val carNo: String?,
        @JsonProperty("audit") val audit: Int?
) : Serializable {
    /**
     * Returns the server's reason, or a fixed re-upload prompt only when it is null; an empty
     * string is returned as is.
     */
    val reasonStr: String
        get() = reason ?: "请重新上传证件"
}
