/*
 * Drives a certificate-preview screen: on creation it fetches the driver's verification status,
 * then tracks which document images and fields are present to decide whether submitting is
 * allowed. Upload callbacks, plate-colour changes and cache restores all lead to
 * refreshSubmitState, which recomputes canSubmit, needBind and submitEnabled. Network work runs in
 * coroutines and reports back through LiveData inherited from BaseOcrViewModel, such as loading,
 * error, message and progress. A restored cache can also start OCR of the first two images, and
 * can start a bind request when a card number is already known.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi
import cmt.chinaway.com.lite.module.verification.entity.CacheEntity
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.analytics.PageTracker
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType
import cmt.chinaway.com.lite.util.UserInfoManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class CertPreviewVm : BaseOcrViewModel() {

    /**
     * Assigned only after a successful profile fetch in loadUserVerifyStatus; as a lateinit
     * property, reading it before then throws.
     */
    lateinit var userVerifyStatusEntity: UserVerifyStatusEntity

    var verifyStatus = MutableLiveData<Int>()
        private set

    val submitEnabled = MutableLiveData<Boolean>()

    val needBind = MutableLiveData<Boolean>()

    var currentTag = ""
        private set

    /**
     * The upload listener is registered before the status fetch starts, so every uploaded image
     * re-evaluates the submit state.
     */
    init {
        canSubmit.value = isYellowPlate
        setListener(object : BaseOcrViewModel.UploadListener {
            override fun onUploaded(type: String) {
                refreshSubmitState()
                canSubmit.postValue(isYellowPlate)
            }
        })
        loadUserVerifyStatus()
    }

    /**
     * Needs a plate colour plus images under keys "1", "2", "4" and "6"; if any one is missing,
     * refreshSubmitState sets submitEnabled to false.
     */
    private fun allDocsUploaded(): Boolean {
        return plateColor.value != null && picUrlMap["1"] != null && picUrlMap["2"] != null && picUrlMap["4"] != null &&
                picUrlMap["6"] != null
    }

    /**
     * True when either image "1" or "2" is present, unless the isInnerMongolia or
     * isQualifiedCarType flag is set; the result is published as needBind.
     */
    private fun needsIdUpload(): Boolean {
        return (picUrlMap["1"] != null || picUrlMap["2"] != null) && !isInnerMongolia && !isQualifiedCarType
    }

    /**
     * For yellow plates the permit number must be 6 to 20 CJK ideographs, Latin letters or digits.
     * A 5-character value posts the message and leaves code unchanged. Other plates go straight to
     * code 3.
     */
    private fun checkRoadBisCertNo() {
        if (isYellowPlate) {
            val regex = Regex("^[\\u4e00-\\u9fa5a-zA-Z0-9]{6,20}$")
            if (!regex.matches(roadOperatingPermit.value!!)) {
                message.value = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9053\u8def\u8fd0\u8f93\u7ecf\u8425\u8bb8\u53ef\u8bc1\u53f7"
                return
            }
        }
        code.value = 3
    }

    private fun handleCaptainData() {
        // Both OCR requests finish before either response is checked, and a missing URL is sent as
        // an empty string. A failed response becomes a ServiceException on error, and loading is
        // cleared on both paths.
        GlobalScope.launch {
            loading.postValue(true)
            try {
                val frontResponse = RequestUtils.getRetrofit().create(DriverAuthApi::class.java)
                    .ocr(0, "1", picUrlMap["1"] ?: "")
                val backResponse = RequestUtils.getRetrofit().create(DriverAuthApi::class.java)
                    .ocr(0, "2", picUrlMap["2"] ?: "")
                if (!frontResponse.isSusscess()) {
                    throw ServiceException(frontResponse.errorMsg)
                }
                if (!backResponse.isSusscess()) {
                    throw ServiceException(backResponse.errorMsg)
                }
                loading.postValue(false)
            } catch (e: Throwable) {
                loading.postValue(false)
                error.postValue(e)
            }
        }
    }

    private fun loadUserVerifyStatus() {
        loading.value = true
        // A status other than 2 is posted to progress unchanged. For status 2, the audit-failure
        // check runs first, and resetStatus is applied when any audit entry has entrance 3.
        GlobalScope.launch {
            PageTracker.getInstance().onPageStart("\u8bc1\u4ef6\u8ba4\u8bc1")
            try {
                val response = RequestUtils.getRetrofit().create(DriverAuthApi::class.java).getDriverProfile()
                if (!response.isSusscess()) {
                    message.postValue(response.errorMsg)
                } else {
                    userVerifyStatusEntity = response.data
                    if (response.data.verifyStatus != 2) {
                        progress.postValue(response.data.verifyStatus)
                    } else {
                        val checkResponse = RequestUtils.getRetrofit().create(DriverAuthApi::class.java).checkAuditFailed()
                        if (!checkResponse.isSusscess()) {
                            throw ServiceException(checkResponse.errorMsg)
                        }
                        var needReset = false
                        if (!checkResponse.data.auditInfo.isNullOrEmpty()) {
                            for (auditInfo in checkResponse.data!!.auditInfo!!) {
                                if (auditInfo.entrance == 3) {
                                    needReset = true
                                    break
                                }
                            }
                        }
                        if (needReset) {
                            userVerifyStatusEntity.resetStatus()
                        }
                        progress.postValue(userVerifyStatusEntity.verifyStatus)
                    }
                    // Step 0's cache is reloaded on the main thread, and only after the profile
                    // fetch succeeded.
                    withContext(Dispatchers.Main) {
                        updateStep(0)
                    }
                }
            } catch (e: Throwable) {
                error.postValue(e)
            }
            // Runs whether the requests succeeded or threw, so the loading indicator and page
            // tracking always end.
            loading.postValue(false)
            PageTracker.getInstance().onPageEnd("\u8bc1\u4ef6\u8ba4\u8bc1")
        }
    }

    fun refreshSubmitState() {
        canSubmit.value = isYellowPlate
        needBind.value = needsIdUpload()
        // Outside the unverified state, or without submit permission, submitting is always allowed
        submitEnabled.value = if (allDocsUploaded()) {
            // With all documents present, progress 0 and canSubmit true, submitting also needs
            // image "7", a non-empty permit number, and either image "5" or one of the two
            // exemption flags. For example, a non-exempt car without image "5" stays disabled.
            progress.value != 0 || canSubmit.value != true ||
                    (isQualifiedCarType || isInnerMongolia || picUrlMap["5"] != null) && picUrlMap["7"] != null &&
                    roadOperatingPermit.value != null && !TextUtils.isEmpty(roadOperatingPermit.value)
        } else {
            false
        }
    }

    fun onSubmitRoadBis() {
        checkRoadBisCertNo()
    }

    fun tryBind(bindType: Int = 1) {
        Log.i("Test", "in try bind ")
        // Binding is only attempted while progress is 0 and no earlier result reported bindResult
        // 3. A missing card number or name is sent as an empty string.
        if (progress.value == 0 && !isBound) {
            viewModelScope.launch {
                flow {
                    emit(
                        DriverAuthApi.service.tryBind(
                            getDriverCardNo() ?: "",
                            getDriverName() ?: "",
                            UserInfoManager.getUser().phone,
                            bindType
                        )
                    )
                }.onStart {
                    // onStart and onCompletion bracket the request, so loading is cleared after
                    // success, failure or cancellation.
                    loading.value = true
                }.onCompletion {
                    loading.value = false
                }.catch { cause ->
                    error.value = cause
                }.collect { response ->
                    if (response.isSusscess()) {
                        tryBindResult.postValue(response.data)
                    } else {
                        // A rejected bind marks image "1" as failed and removes its URL, so the
                        // next refreshSubmitState finds the documents incomplete.
                        onUploadResult("1", null, false, "\u8eab\u4efd\u8bc1\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                        picUrlMap["1"] = null
                    }
                }
            }
        }
    }

    /**
     * After the parent restores cached data, OCR runs when fromCaptainLive is true and the submit
     * state is recomputed. A bind is then attempted if a card number was restored.
     */
    override fun applyCache(data: CacheEntity) {
        super.applyCache(data)
        if (fromCaptainLive.value == true) {
            handleCaptainData()
        }
        refreshSubmitState()
        if (!TextUtils.isEmpty(getDriverCardNo())) {
            tryBind()
        }
    }

    /** 身份证已绑定（tryBind 返回 3） */
    private val isBound: Boolean
        get() = tryBindResult.value?.bindResult == 3

    /** 进入某一步时回填该步的缓存 */
    fun updateStep(step: Int) {
        loadCache(step)
    }

    /**
     * The plate colour is one of the conditions in allDocsUploaded, so the submit state is
     * recomputed after it changes.
     */
    override fun setPlateColor(color: ColorDialogType.PlateColor) {
        super.setPlateColor(color)
        refreshSubmitState()
    }
}
