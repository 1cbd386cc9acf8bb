/*
 * Holds the data collected during the verification flow: picture fields, identity, vehicle and
 * payee details, plus the verification type code. Instances are serializable, and Jackson reads
 * them while ignoring unknown JSON keys. Two constructor parameters are bound to JSON keys that
 * differ from their property names. createByInfo builds an instance by merging a DriverInfoEntity
 * with a CarInfoEntity.
 */
package cmt.chinaway.com.lite.module.verification.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * @Desc:认证流程缓存信息载体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class CacheEntity(
        val idCardFrontPic: String?,
        val idCardBackPic: String?,
        val driverLicensePic: String?,
        val vehicleLicensePic: String?,
        val qualificationCertificatePic: String?,
        val roadTransportCertificatePic: String?,
        val roadOperatingPermitPic: String?,
        val driverCarPic: String?,
        val insuranceCardPic: String?,
        val profiledPic: String?,
        val driverCard: String?,
        val licenseNumber: String?,
        val driverName: String?,
        val roadOperatingPermit: String?,
        val licensePlateColor: String?,
        val payeeName: String?,
        val payeeMobile: String?,
        val payeeBankName: String?,
        val payeeBankCardNumber: String?,
        val payeeCard: String?,
        val fromCaptain: Boolean?,
        val verifiedType: Int?,
        val driverPhone:String?,
        val vehicleLength:String?,
        val issuingUnit:String?,
        val driverCardAddress:String?,
        @param:JsonProperty(value = "quasiDrivingModel")
        val qualifiedCarType:String?,
        @param:JsonProperty(value = "drivingLicenseAddress")
        val driverLicenseAddress: String?
) : Serializable {
    companion object {

        /**
         * Maps the check-type string to an Int code: "faceIdentification" gives 5 and "profileId"
         * gives 6. Every other value, including "identity3", gives 1.
         */
        private fun getVerifyTypeByStr(str: String): Int {
            return when (str) {
                "faceIdentification" -> 5
                "profileId" -> 6
                "identity3" -> 1
                else -> 1
            }
        }

        /**
         * Copies fields from both sources into local values and passes them to the constructor by
         * position. The argument order must match the constructor's parameter order, because
         * swapping two String arguments would still compile.
         */
        fun createByInfo(driverInfo: DriverInfoEntity, carInfo: CarInfoEntity): CacheEntity {
            val pic1 = driverInfo.driverCardImage
            val pic2 = driverInfo.driverCardImage2
            val pic3 = driverInfo.driverLicenseImage
            // The car's drivingLicenseImage fills vehicleLicensePic, the fourth constructor
            // argument.
            val pic4 = carInfo.drivingLicenseImage
            val pic5 = driverInfo.quaCertPhoto
            val pic6 = carInfo.roadTransportCertificateImage
            val pic7 = carInfo.roadOperatingPermitImage
            val pic8 = carInfo.driverCarImage
            val pic9 = carInfo.insuranceCardImage
            val pic10 = driverInfo.profileIdImage
            val driverCard = driverInfo.driverCard
            val licenseNumber = carInfo.licenseNumber
            val driverName = driverInfo.driverName
            val roadOperatingPermit = carInfo.roadOperatingPermit
            val licensePlateColor = carInfo.licensePlateColor
            val payeeName = driverInfo.payeeName
            val payeeMobile = driverInfo.payeeMobile
            val payeeBankName = driverInfo.payeeBankName
            val payeeBankCardNumber = driverInfo.payeeBankCardNumber
            val payeeCard = driverInfo.payeeIdCard
            val fromCaptain = driverInfo.isFromCaptain
            // The driver's real-name check type is stored as a numeric code rather than as the
            // original string.
            val verifyType = getVerifyTypeByStr(driverInfo.realNameCheckType)
            val driverPhone = driverInfo.driverPhone
            // vehicleLength is stored in its string form because the cache field is a String.
            val vehicleLength = carInfo.vehicleLength.toString()
            val issuingUnit = carInfo.issueUnit
            val driverCardAddress = driverInfo.idCardAddress
            // permitCarType fills qualifiedCarType, which Jackson binds to the "quasiDrivingModel"
            // key.
            val qualifiedCarType = driverInfo.permitCarType
            // This value fills driverLicenseAddress, which Jackson binds to the
            // "drivingLicenseAddress" key.
            val drivingLicenseAddress = driverInfo.driverLicenseAddress
            return CacheEntity(pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, pic9,
                    pic10, driverCard, licenseNumber, driverName, roadOperatingPermit,
                    licensePlateColor, payeeName, payeeMobile, payeeBankName, payeeBankCardNumber,
                    payeeCard, fromCaptain, verifyType,driverPhone, vehicleLength,issuingUnit,driverCardAddress,
                    qualifiedCarType,drivingLicenseAddress)
        }
    }
}
