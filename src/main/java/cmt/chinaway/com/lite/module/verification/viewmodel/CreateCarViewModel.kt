/*
 * Backs the create-vehicle form. validateForm checks the form fields inherited from
 * BaseOcrViewModel in a fixed order and reports only the first missing one through message. submit
 * sends the form through CarCreateService only when that check passes. Road transport documents
 * are required only when isYellowPlate is true. On success submit posts code -1 and a message; a
 * server error goes to message and a thrown exception goes to error.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import cmt.chinaway.com.lite.module.verification.api.request.CarCreateService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateCarViewModel : BaseOcrViewModel() {
    init {
        setUploadType(1)
    }
    fun validateForm(): Boolean {
        if (picUrlMap["6"] == null) {
            message.value = "请上传行驶证"
            return false
        }
        if (carNo.value == null) {
            message.value = "请输入车牌号"
            return false
        }
        if (plateColor.value == null) {
            message.value = "请选择车牌颜色"
            return false
        }
        if (vehicleLicenseUpload.value == null) {
            message.value = "请选择车长"
            return false
        }
        // Both road-document checks apply only to yellow plates, so other colours pass with
        // picUrlMap["7"] and roadOperatingPermit empty.
        if (isYellowPlate && picUrlMap["7"] == null) {
            message.value = "请上传道路运输证"
            return false
        }
        if (isYellowPlate && roadOperatingPermit.value == null) {
            message.value = "请输入道路运输经营许可证号"
            return false
        }
        // A plate-length error blocks submission, but unlike the other checks it sets loading4 and
        // leaves message unchanged.
        if (plateLengthError.value == true) {
            loading4.value = true
            return false
        }
        return true
    }

    /**
     * Called when the plate number or colour changes: yellow plates show the road documents, and
     * the plate length is checked against the colour.
     */
    fun checkEnabled() {
        canSubmit.value = isYellowPlate
        validatePlateLength()
    }

    fun submit() {
        if (validateForm()) {
            // Set here on the calling thread and cleared in the finally block, so loading is reset
            // after success, server error and exception alike.
            loading.value = true
            GlobalScope.launch {
                try {
                    val uploadFlags = buildUploadFlags()
                    val response = CarCreateService.createCar(
                        uploadFlags,
                        carNo.value!!,
                        getLicenseNumber(),
                        vehicleLicenseUpload.value!!,
                        plateColorName!!,
                        roadOperatingPermit.value)
                    if (response.isSusscess()) {
                        message.postValue("提交成功")
                        code.postValue(-1)
                    } else {
                        message.postValue(response.errorMsg)
                    }
                } catch (e: Throwable) {
                    error.postValue(e)
                } finally {
                    loading.postValue(false)
                }
            }
        }
    }

    // Comma-separated list of the picture types that have been set
    private fun buildUploadFlags(): String {
        // Each set picture appends its key and a comma, so a trailing comma remains: with only
        // vehicleLicensePic and insurancePic set the result is "6,10,", and with none it is empty.
        var flags = ""
        if (vehicleLicensePic.value != null) {
            flags += "6,"
        }
        if (roadTransportPic.value != null) {
            flags += "7,"
        }
        if (roadOperatingPic.value != null) {
            flags += "8,"
        }
        if (driverCarPic.value != null) {
            flags += "9,"
        }
        if (insurancePic.value != null) {
            flags += "10,"
        }
        return flags
    }
}
