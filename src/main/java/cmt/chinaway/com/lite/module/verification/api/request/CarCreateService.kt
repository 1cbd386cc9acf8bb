/*
 * Forwards a vehicle-creation request to the createCar endpoint of DriverAuthApi and returns the
 * server's response unchanged, so callers can create a vehicle record without touching Retrofit
 * directly.
 */
package cmt.chinaway.com.lite.module.verification.api.request

import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.network.RequestUtils
import com.fasterxml.jackson.databind.JsonNode

object CarCreateService {
    suspend fun createCar(
        infoTypes: String,
        licenseNumber: String,
        ocrLicenseNumber: String?,
        vehicleLength: String,
        licensePlateColor: String,
        roadOperatingPermit: String?
    ): BaseResponseEntity<JsonNode> {
        // A fresh proxy is created on every call instead of reusing DriverAuthApi.service, and
        // source is left out, so its default of 1 is sent.
        return RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java).createCar(
            infoTypes,
            licenseNumber,
            ocrLicenseNumber,
            vehicleLength,
            licensePlateColor,
            roadOperatingPermit
        )
    }
}
