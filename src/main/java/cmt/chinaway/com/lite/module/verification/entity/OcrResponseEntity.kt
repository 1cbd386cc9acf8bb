/*
 * Holds text fields returned by an OCR call, each null when absent, with extra JSON keys ignored;
 * the licenseNumber and quasiDrivingModel keys fill carNo and qualifiedCarType.
 */
package cmt.chinaway.com.lite.module.verification.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class OcrResponseEntity(
        @JsonProperty("driverCard") val driverCard:String?,
        @JsonProperty("driverName") val driverName:String?,
        @JsonProperty("licenseNumber") val carNo:String?,
        @JsonProperty("issuingUnit") val issuingUnit: String?,
        @JsonProperty("driverCardAddress") val driverCardAddress:String?,
        @JsonProperty("quasiDrivingModel") val qualifiedCarType: String?,
        @JsonProperty("driverLicenseAddress") val driverLicenseAddress: String?
)
