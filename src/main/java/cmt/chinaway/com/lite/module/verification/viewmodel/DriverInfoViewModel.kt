/*
 * Loads the driver's profile and identity details and decides where a re-upload should lead.
 * loadDriverInfo first fetches the profile, stores it in verifyStatusEntity and posts its status
 * code to progress. It then fetches the driver record by the profile's driverCard and spreads its
 * fields over this class's LiveData and the picture LiveData inherited from BaseOcrViewModel.
 * onReUploadClick does nothing until that first step has stored verifyStatusEntity, and then posts
 * a navigation code. setStatusText fills a label for a verification item key.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.analytics.PageTracker
import cmt.chinaway.com.lite.module.verification.DriverInfoActivity2
import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.util.DateUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DriverInfoViewModel : BaseOcrViewModel() {
    /**
     * Null until loadDriverInfo gets a successful profile response, and onReUploadClick does
     * nothing while it is null.
     */
    var verifyStatusEntity: UserVerifyStatusEntity? = null
    val driverName3 = MutableLiveData<String>()
    val driverPhone = MutableLiveData<String>()
    val permitCarType = MutableLiveData<String>()
    val issuingUnit2 = MutableLiveData<String>()
    val startDate = MutableLiveData<String>()
    val invalidDate = MutableLiveData<String>()
    val realNameCheckType = MutableLiveData<String>()
    val quaCertNo = MutableLiveData<String>()

    fun onReUploadClick() {
        verifyStatusEntity?.let {
            loading.postValue(true)
            GlobalScope.launch {
                try {
                    val response = RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java).checkAuditFailed()
                    if (response.isSusscess()) {
                        // The route depends on whether any audit entry has entrance 3. Entrances
                        // [1, 3] give START_CERT_ACT, while a null or empty list, or entrances [1,
                        // 2], give START_REUPLODA_ACT.
                        val has = !response.data.auditInfo.isNullOrEmpty() &&
                            response.data!!.auditInfo!!.any { i -> i.entrance == 3 }
                        code.postValue(if (has) DriverInfoActivity2.START_CERT_ACT else DriverInfoActivity2.START_REUPLODA_ACT)
                    } else {
                        // Thrown so that the catch below clears loading and reports the server's
                        // message through error, the same way as a network failure.
                        throw ServiceException(response.errorMsg)
                    }
                    loading.postValue(false)
                } catch (e: Throwable) {
                    loading.postValue(false)
                    error.postValue(e)
                }
            }
        }
    }

    fun loadDriverInfo() {
        loading.value = true
        GlobalScope.launch {
            // Page tracking brackets both requests, and onPageEnd sits after the try/catch, so it
            // runs whether loading succeeded or failed.
            PageTracker.getInstance().onPageStart("个人信息")
            try {
                val api = RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java)
                val profileResponse = api.getDriverProfile()
                // A failed profile response becomes an exception reported through error, while a
                // failed info response below only posts its errorMsg to message.
                if (!profileResponse.isSusscess()) {
                    throw ServiceException(profileResponse.errorMsg)
                }
                progress.postValue(profileResponse.data.driverStatusCode)
                verifyStatusEntity = profileResponse.data
                val infoResponse = RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java)
                    .syncFindDriverInfo(verifyStatusEntity!!.driverCard)
                // Cleared as soon as the second response arrives, before its fields are posted.
                loading.postValue(false)
                if (infoResponse.isSusscess()) {
                    driverName3.postValue(infoResponse.data.driverName)
                    driverCardLive.postValue(infoResponse.data.driverCard)
                    driverPhone.postValue(infoResponse.data.driverPhone)
                    permitCarType.postValue(infoResponse.data.permitCarType)
                    issuingUnit2.postValue(infoResponse.data.issuingUnit)
                    startDate.postValue(DateUtils.formatDate(DateUtils.DATE_FORMAT, infoResponse.data.startDate))
                    invalidDate.postValue(DateUtils.formatDate(DateUtils.DATE_FORMAT, infoResponse.data.invalidDate))
                    realNameCheckType.postValue(infoResponse.data.realNameCheckType)
                    idCardFrontPic.postValue(infoResponse.data.driverCardImage)
                    idCardBackPic.postValue(infoResponse.data.driverCardImage2)
                    qualificationPic.postValue(infoResponse.data.quaCertPhoto)
                    driverLicensePic.postValue(infoResponse.data.driverLicenseImage)
                    quaCertNo.postValue(infoResponse.data.quaCertNo)
                    profiledPic.postValue(infoResponse.data.profileIdImage)
                } else {
                    message.postValue(infoResponse.errorMsg)
                }
            } catch (e: Throwable) {
                loading.postValue(false)
                error.postValue(e)
            }
            PageTracker.getInstance().onPageEnd("个人信息")
        }
    }

    companion object {
        @JvmStatic
        fun setStatusText(tv: TextView, key: String?, inAudit: Int?) {
            val auditText = if(inAudit == 1) "(审核中)" else ""
            when (key) {
                "profileId" -> {
                    tv.text = tv.context.getString(R.string.cert_photo) + auditText
                }
                "faceIdentification" -> {
                    tv.text = tv.context.getString(R.string.face_recognition) 
                }
                "identity3" -> {
                    tv.text = tv.context.getString(R.string.phone_number_verification)
                }
            }
        }
    }
}
