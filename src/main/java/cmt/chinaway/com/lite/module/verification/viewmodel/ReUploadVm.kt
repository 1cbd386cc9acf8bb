/*
 * A view model for re-uploading rejected verification documents. initData loads the driver profile
 * and the failed-audit list, then picks one AuditInfo for the given step. applyFailedDetail turns
 * that record's failed details into pictures, error texts and the per-document required flags.
 * submit checks only the required documents, builds uploadTypes and the personal/vehicle flags,
 * then calls submitAll or submitCar according to entrance. Applying a cache also runs a
 * payee-config lookup that stores a CardInfo in pendingResult and emits code 9. initData has to
 * finish before submit, since entrance, carNo2 and every required flag come from it.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import cmt.chinaway.com.lite.analytics.PageTracker
import cmt.chinaway.com.lite.module.verification.ReUploadActivity
import cmt.chinaway.com.lite.module.verification.api.ApiFactory
import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi
import cmt.chinaway.com.lite.module.verification.entity.AuditInfo
import cmt.chinaway.com.lite.module.verification.entity.BeforeCreateInfoEntity
import cmt.chinaway.com.lite.module.verification.entity.CacheEntity
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity
import cmt.chinaway.com.lite.module.verification.entity.FailedDetailEntity
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity
import cmt.chinaway.com.lite.module.verification.upload.CardInfo
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.RxUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType
import cmt.chinaway.com.lite.util.AnalyticsUtils
import cmt.chinaway.com.lite.util.Logger
import com.fasterxml.jackson.databind.node.ObjectNode
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 证件重传的viewModel
 */
class ReUploadVm : BaseOcrViewModel() {

    /**
     * Reset at the start of submit and set by the validators. Together they choose updateType:
     * both true gives 1, only personal gives 2, anything else gives 3.
     */
    private var hasPersonalDocs = false
    private var hasVehicleDocs = false
    /**
     * Copied from the chosen audit record in initData. submit sends 1 to submitAll and 2 to
     * submitCar, and every other value, including the default 0, goes to the licenseNumber
     * comparison.
     */
    var entrance: Int = 0
    /**
     * Filled from the driver profile in initData. In submit's fallback branch a null value means
     * no request is sent at all.
     */
    var userVerifyStatus: UserVerifyStatusEntity? = null
    /**
     * Written only by prepareBankInfo, just before code becomes 9, so observers of code 9 can read
     * it.
     */
    var pendingResult: CardInfo? = null
        private set
    //是否来源与老数据
    var oldData: Boolean = false
    /**
     * Car number as the audit record gave it. It is sent as oldLicenseNumber, while the carNo
     * LiveData carries the value that may have been edited.
     */
    var carNo2: String? = null

    init {
        // Upload completions are ignored here.
        setListener(object : BaseOcrViewModel.UploadListener {
            override fun onUploaded(type: String) {
            }
        })
        onProgressChanged(2)
    }

    //不同场景下，无条件必传的文件类型
    val step = MutableLiveData<Int>()
    /**
     * These flags are set only by applyFailedDetail, and road flags also by refreshRequiredFlags.
     * A document whose flag is not true is neither validated nor added to uploadTypes.
     */
    val driverLicenseRequired = MutableLiveData<Boolean>()
    val vehicleLicenseRequired = MutableLiveData<Boolean>()
    val idCardRequired = MutableLiveData<Boolean>()

    //资格证
    val qualificationRequired = MutableLiveData<Boolean>()

    //经营许可证
    val roadTransportRequired = MutableLiveData<Boolean>()

    //道路运输许可证
    val roadPermitRequired = MutableLiveData<Boolean>()

    /**
     * Comma-separated type codes appended in check order. For example, a required driver licence
     * and vehicle licence in step 1 give "4,6,", trailing comma included, and that is what gets
     * sent.
     */
    var uploadTypes = ""
        private set

    /**
     * execute() is a blocking call on whatever thread subscribes to the observable.
     */
    private object PayeeTypeMapper : Function<Any, Boolean> {
        @Throws(IOException::class)
        override fun apply(`object`: Any): Boolean {
            val response = ApiFactory.getMainService().fetchUserConfigNodes().execute().body()
            val data = response?.data as ObjectNode?
            if (data != null) {
                // True only when payeeAccountType exists and converts to 1. A missing field or a
                // null body gives false.
                return data.get("payeeAccountType")?.asInt(0) == 1
            }
            return false
        }
    }

    @SuppressLint("CheckResult")
    private fun checkPayeeAccount() {
        loading.value = true
        val payeeType = Observable.just(Any())
                .map(PayeeTypeMapper)
        // Fields are read now, so cache changes during the request do not reach the result.
        val driverInfo = DriverInfoEntity()
        driverInfo.payeeIdCard = (cacheLive.value)?.payeeCard
        driverInfo.payeeMobile = (cacheLive.value)?.payeeMobile
        driverInfo.payeeBankName = (cacheLive.value)?.payeeBankName
        driverInfo.payeeBankCardNumber = (cacheLive.value)?.payeeBankCardNumber
        driverInfo.payeeName = (cacheLive.value)?.payeeName
        driverInfo.driverName = (cacheLive.value)?.driverName
        driverInfo.driverCard = driverCardLive.value
        driverInfo.driverPhone = (cacheLive.value)?.driverPhone
        RxUtils.subscribeWithError(payeeType, { success ->
            loading.value = (false)
            prepareBankInfo(driverInfo, success)
        }, {
            prepareBankInfo(driverInfo, false)
            loading.value = (false)
        })
    }

    override fun setPlateColor(value: ColorDialogType.PlateColor) {
        // A colour change recomputes the road flags from isYellowPlate.
        super.setPlateColor(value)
        refreshRequiredFlags()
    }

    override fun applyCache(data: CacheEntity) {
        // Every cache application triggers the payee lookup, and with it a code 9 event.
        super.applyCache(data)
        checkPayeeAccount()
    }

    fun refreshRequiredFlags() {
        // Uses postValue, so the values land later on the main thread. They overwrite what
        // applyFailedDetail set: a non-yellow plate clears both road flags and canSubmit.
        roadTransportRequired.postValue(isYellowPlate)
        roadPermitRequired.postValue(isYellowPlate)
        canSubmit.postValue(isYellowPlate)
    }

    /**
     * 初始化数据
     */
    fun initData(step: Int?, carNo: String?) {
        // Posted before the coroutine starts. The later writes inside it use setValue.
        this.loading.postValue(true)
        this.step.postValue(step)
        GlobalScope.launch(Dispatchers.Main) {
            //手动添加页面埋点
            PageTracker.getInstance().onPageStart("证件重传")
            try {
                val driverAuthApi = RequestUtils.getMapRetrofit()
                        .create(DriverAuthApi::class.java)
                val driverProfileGeneric = driverAuthApi.getDriverProfile()
                // A failed profile response throws into the catch below, which clears loading and
                // publishes the error.
                if (!driverProfileGeneric.isSusscess) {
                    throw ServiceException(driverProfileGeneric.errorMsg)
                }
                userVerifyStatus = driverProfileGeneric.data
                val checkAuditGeneric = RequestUtils.getMapRetrofit()
                        .create(DriverAuthApi::class.java)
                        .checkAuditFailed()
                // Loading is cleared whether or not the audit check succeeded.
                loading.value = (false)
                if (checkAuditGeneric.isSusscess) {
                    val checkVerifyData = checkAuditGeneric.data
                    var first: AuditInfo? = null
                    val auditInfos = checkVerifyData.auditInfo
                    if (auditInfos != null) {
                        // Each loop keeps the last matching record, not the first. A step outside
                        // 1 to 3 leaves first null.
                        when (step) {
                            1 -> { //全部重传
                                for (auditInfo in auditInfos) {
                                    if (auditInfo.entrance == 1) {
                                        first = auditInfo
                                    }
                                }
                            }
                            2 -> {
                                for (auditInfo in auditInfos) {
                                    if (auditInfo.carNo == carNo) {
                                        first = auditInfo
                                    }
                                }
                            }
                            3 -> {
                                onOldDataChanged(checkVerifyData.isOldData)
                                for (auditInfo in auditInfos) {
                                    if (auditInfo.carNo == carNo ) {
                                        first = auditInfo
                                    }
                                }
                            }
                        }
                        // If no record matched, or failedDetails is null, the !! throws. The
                        // exception is caught below and surfaced through error.
                        first!!.let {
                            this@ReUploadVm.driverCardLive.value = it.driverCard
                            this@ReUploadVm.carNo.value = it.carNo
                            setLicenseNumber(it.carNo)
                            carNo2 = it.carNo
                            for (detailEntity in it.failedDetails!!) {
                                    // Gets the same value for every detail. With an empty detail
                                    // list, entrance keeps its previous value.
                                    entrance = it.entrance
                                if (entrance == 3) {
                                    // Set synchronously before applyFailedDetail reads it. Because
                                    // 4 counts for both helpers, every detail type is shown and
                                    // marked required.
                                    this@ReUploadVm.step.value = 4
                                }
                                applyFailedDetail(detailEntity)
                            }
                            if (it.entrance == 2) {
                                this@ReUploadVm.setUploadType(1)
                            }
                        }
                    }
                } else {
                    // The audit call failed, so only its message is shown and no fields are
                    // filled.
                    message.value = (checkAuditGeneric.errorMsg)
                }
            } catch (throwable: Throwable) {
                Logger.errorWithThrowable("ReUploadVm", "", throwable)
                loading.value = (false)
                error.value = (throwable)
            }
            //手动添加页面埋点
            PageTracker.getInstance().onPageEnd("证件重传")
        }
    }

    private fun isVehicleStep(): Boolean {
        // Step 4 satisfies both this check and isRoadStep. Step 2 satisfies only this one, and
        // step 3 only the road check.
        return step.value == 1 || step.value == 2 || step.value == 4
    }

    private fun isRoadStep(): Boolean {
        return step.value == 1 || step.value == 3 || step.value == 4
    }

    fun onOldDataChanged(value: Boolean) {
    }

    /** 提交后是否前往银行卡页 */
    private var goBankCard = false

    fun setGoBankCard(goBankCard: Boolean) {
        this.goBankCard = goBankCard
    }

    fun isNextToCardInfo(): Boolean {
        return goBankCard
    }

    /**
     * 提交信息事件回调
     * 点击提交前要做一些必编项的验证
     */
    fun submit() {
        // Blocks submission while a document upload is still running.
        if (uploading.value == true) {
            message.value = "证件上传中，请稍后再试"
            return
        }
        // The validators append to these, so they start clean on each attempt.
        uploadTypes = ""
        hasPersonalDocs = false
        hasVehicleDocs = false
        // Steps 1 and 4 check both groups, 2 only driver documents, 3 only vehicle documents. Any
        // other step skips validation and submits.
        val valid = when (step.value) {
            1, 4 -> validateDriverDocs() && validateVehicleDocs()
            2 -> validateDriverDocs()
            3 -> validateVehicleDocs()
            else -> true
        }
        if (valid) {
            // A plate-length error posts loading4 and sends nothing.
            if (plateLengthError.value == true) {
                loading4.postValue(true)
            } else {
                when (entrance) {
                    1 -> {
                        // Example: entrance 1 with only vehicle documents required gives
                        // updateType 3, and with driver and vehicle documents gives 1.
                        var updateType = 3
                        if (hasPersonalDocs && hasVehicleDocs) {
                            updateType = 1
                        } else if (hasPersonalDocs && !hasVehicleDocs) {
                            updateType = 2
                        }
                        submitAll(updateType)
                    }
                    2 ->
                        submitCar()
                    else -> {
                        userVerifyStatus?.let {
                            var updateType = 3
                            // Only the profile's own vehicle goes through submitAll. Any other car
                            // number is submitted with submitCar.
                            if (carNo.value == it.licenseNumber) {
                                if (hasPersonalDocs && hasVehicleDocs) {
                                    updateType = 1
                                } else if (hasPersonalDocs && !hasVehicleDocs) {
                                    updateType = 2
                                }
                                submitAll(updateType)
                            } else {
                                submitCar()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun validateDriverDocs(): Boolean {
        // Checks run in order and stop at the first failure. Codes appended before that failure
        // remain until the next submit resets them.
        if (driverLicenseRequired.value == true) {
            if (driverLicenseError.value != null) {
                message.postValue("请上传正确的驾驶证")
                return false
            } else {
                uploadTypes += "4,"
                hasPersonalDocs = true
            }

        }
        if (qualificationRequired.value == true) {
            if (qualificationError.value != null) {
                message.postValue("请上传正确的从业资格证")
                return false
            } else {
                uploadTypes += "5,"
                hasPersonalDocs = true
            }
        }
        if (idCardRequired.value == true) {
            if (profiledError.value != null) {
                message.postValue("请上传正确的人证合照")
                return false
            } else {
                uploadTypes += "3,"
                hasPersonalDocs = true
            }
        }
        return true
    }

    private fun validateVehicleDocs(): Boolean {
        // A vehicle licence also needs a car number, a plate colour and a vehicle length before it
        // passes.
        if (vehicleLicenseRequired.value == true) {
            if (vehicleLicenseError.value != null) {
                message.postValue("请上传正确的行驶证")
                return false
            } else if (carNo.value == null) {
                message.postValue("请输入正确的车牌号")
                return false
            } else if (plateColor.value == null) {
                message.postValue("请选择正确的车牌颜色")
                return false
            } else if (vehicleLicenseUpload.value == null) {
                message.postValue("请输入正确的车长")
                return false
            } else {
                hasVehicleDocs = true
                uploadTypes += "6,"
            }
        }
        if (roadPermitRequired.value == true) {
            if (roadTransportError.value != null) {
                message.postValue("请上传正确的道路运输许可证")
                return false
            } else if (isYellowPlate && roadTransportPic.value == null) {
                message.postValue("请上传正确的道路运输许可证")
                return false
            } else {
                uploadTypes += "7,"
                hasVehicleDocs = true
            }
        }
        if (roadTransportRequired.value == true) {
            if (roadOperatingError.value != null) {
                message.postValue("请上传正确的道路运输经营许可证")
                return false
            } else {
                // Code 8 is added only when a picture exists. A missing picture still passes this
                // block.
                if (roadOperatingPic.value != null) {
                    uploadTypes += "8,"
                    hasVehicleDocs = true
                }
            }
        }
        // 经营兼容信息--道路运输经营许可证号重传
        if (roadTransportRequired.value == true && isYellowPlate &&
                (roadOperatingPermit.value == null || !(roadOperatingPermit.value!!).matches(Regex("^[\\u4e00-\\u9fa5a-zA-Z0-9]{6,20}\$")))) {
            // Reached when the permit is missing or fails the pattern of 6 to 20 CJK ideographs,
            // Latin letters or digits. For example, "ABC12" (5 characters) fails and "123456"
            // passes. Codes from earlier checks are already appended at this point.
            message.postValue("请输入正确的道路运输经营许可证号")
            return false
        }
        return true
    }

    /**
     * 重传证件及车辆信息
     */
    private fun submitAll(updateType: Int) {
        // A null driverCardLive value makes the !! below throw; the catch clears loading and
        // reports the error.
        loading.postValue(true)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val driverAuthApi = RequestUtils.getMapRetrofit()
                        .create(DriverAuthApi::class.java)
                val response = driverAuthApi.updateAll(uploadTypes, driverCardLive.value!!, carNo.value, getLicenseNumber(), 1, updateType,
                        vehicleLength = vehicleLicenseUpload.value, licensePlateColor = plateColorName,
                        roadOperatingPermit = roadOperatingPermit.value, oldLicenseNumber = carNo2)
                if (response.isSusscess) {
                    loading.value = (false)
                    if (oldData) {
                        // For old data the cache is reloaded, which leads through applyCache to
                        // another payee lookup.
                        loadCache(0)
                    } else {
                        code.setValue(ReUploadActivity.START_FINISH_PAGE)
                    }
                } else {
                    loading.value = (false)
                    message.value = (response.errorMsg)
                }
            } catch (th: Throwable) {
                loading.value = (false)
                error.value = (th)
            }
        }

    }


    /**
     * 只重传车辆信息
     */
    private fun submitCar() {
        // Same flow as submitAll without the two numeric arguments. Success always emits
        // START_FINISH_PAGE, whatever oldData is.
        loading.postValue(true)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val driverAuthApi = RequestUtils.getMapRetrofit()
                        .create(DriverAuthApi::class.java)
                val response = driverAuthApi.updateCar(uploadTypes, driverCardLive.value!!, carNo.value, getLicenseNumber(),
                        vehicleLength = vehicleLicenseUpload.value, licensePlateColor = plateColorName,
                        roadOperatingPermit = roadOperatingPermit.value, oldLicenseNumber = carNo2)
                if (response.isSusscess) {
                    loading.value = (false)
                    code.setValue(ReUploadActivity.START_FINISH_PAGE)
                } else {
                    loading.value = (false)
                    message.value = (response.errorMsg)
                }
            } catch (th: Throwable) {
                loading.value = (false)
                error.value =th
            }
        }
    }


    /**
     * fromCaptain carries the payee-config flag, or false when the lookup failed.
     */
    private fun prepareBankInfo(item: DriverInfoEntity, fromCaptain: Boolean) {
        AnalyticsUtils.startEvent("event_fillin_bankinfo_begin")
        val bankInfo = BeforeCreateInfoEntity()
        bankInfo.driverName = (cacheLive.value)?.driverName
        bankInfo.driverCard = driverCardLive.value
        val result = CardInfo()
        result.driverInfo = item
        result.isFromCaptain = fromCaptain
        result.beforeCreateInfo = bankInfo
        result.isValid = true
        pendingResult = result
        // Observers of code 9 read pendingResult, which was set just above.
        code.value = 9
    }

    fun applyFailedDetail(detail: FailedDetailEntity) {
        // infoType codes match the uploadTypes codes used by the validators. A picture and reason
        // are applied only when the step allows it, and the required flag follows the same test,
        // so outside that range the flag is false.
        when (detail.infoType.toString()) {
            "3" -> {
                if (isVehicleStep()) {
                    profiledPic.value = detail.url
                    profiledError.value = detail.reasonStr
                }
                this@ReUploadVm.idCardRequired.value = isVehicleStep()
            }
            "4" -> {
                if (isVehicleStep()) {
                    driverLicensePic.value = detail.url
                    driverLicenseError.value = detail.reasonStr
                }
                this@ReUploadVm.driverLicenseRequired.value = isVehicleStep()
            }
            "5" -> {
                if (isVehicleStep()) {
                    qualificationPic.value = detail.url
                    qualificationError.value = detail.reasonStr
                }
                // Uses isYellowPlate as it is now. refreshRequiredFlags never updates this flag,
                // so a later plate change leaves it as it is.
                this@ReUploadVm.qualificationRequired.value = isVehicleStep() || isYellowPlate
            }
            "6" -> {
                if (isRoadStep()) {
                    vehicleLicensePic.value = detail.url
                    vehicleLicenseError.value = detail.reasonStr
                }
                this@ReUploadVm.vehicleLicenseRequired.value = isRoadStep()
            }
            "7" -> {
                if (isRoadStep()) {
                    roadTransportPic.value = detail.url
                    roadTransportError.value = detail.reasonStr
                }
                this@ReUploadVm.roadPermitRequired.value = isRoadStep()
            }
            "8" -> {
                if (isRoadStep()) {
                    roadOperatingPic.value = detail.url
                    roadOperatingError.value = detail.reasonStr
                }
                // Depends on whether a code-6 detail was handled earlier in the same list, so
                // detail order can change this result.
                this@ReUploadVm.roadTransportRequired.value = isRoadStep() || vehicleLicenseRequired.value == true
            }
            else -> {
            }
        }
    }
}
