/*
 * Drives the basic-info step of driver verification by filling the form from a server lookup or a
 * cached entry, checking the fields on submit, sending the create request, and then checking the
 * payee account before handing a CardInfo to the bank-info step. State is shared through LiveData
 * fields, many of them inherited from BaseOcrViewModel, such as loading, error, progress and
 * cacheLive. userVerifyStatusEntity must be assigned before submit, and before initData when
 * needsInit is true, because both read it. A page trace begins in the coroutine of initData and is
 * ended by whichever runs first: applyCache or the code after that coroutine's try block.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import android.text.TextUtils
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.analytics.PageTracker
import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi
import cmt.chinaway.com.lite.module.verification.entity.BeforeCreateInfoEntity
import cmt.chinaway.com.lite.module.verification.entity.CacheEntity
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity
import cmt.chinaway.com.lite.module.verification.upload.CardInfo
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.RxUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.util.AnalyticsUtils
import cmt.chinaway.com.lite.util.AppUtils
import cmt.chinaway.com.lite.util.ToastUtils

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BasicInfoVm : BaseOcrViewModel() {
    companion object {
        @JvmStatic
        fun setCertTypeText(tv: TextView, type: Int) {
            // Any type other than 1, 5 or 6 leaves the view's current text unchanged.
            when (type) {
                1 -> tv.setText(R.string.phone_number_verification)
                5 -> tv.setText(R.string.face_recognition)
                6 -> tv.setText(R.string.cert_photo)
            }
        }

        /**
         * 用于在绑定tv数据的时候同时在后面拼上 "米"字
         */
        @JvmStatic
        fun setLengthText(tv: TextView, text: String?) {
            // A null value clears the view instead of showing the suffix alone; for example "12.5"
            // is shown as "12.5米".
            if (text == null) {
                tv.text = null
            } else {
                tv.text = text + "米"
            }
        }

        @JvmStatic
        fun setPlateBackground(tv: TextView, plate: String?) {
            // A null plate or any colour name outside the four listed leaves the current
            // background in place.
            if (plate == null) {
                return
            }
            when (plate) {
                "蓝色" -> tv.setBackgroundResource(R.mipmap.blue_plate_s)
                "绿色" -> tv.setBackgroundResource(R.mipmap.green_plate_s)
                "黄色" -> tv.setBackgroundResource(R.mipmap.yellow_plate_s)
                "黄绿色" -> tv.setBackgroundResource(R.mipmap.yellow_green_plate_s)
            }
        }
    }

    /**
     * Several of these fields are read with !! in submit, so they must hold values by the time a
     * create request is sent.
     */
    val driverName2: MutableLiveData<String> = MutableLiveData()
    val driverPhone: MutableLiveData<String> = MutableLiveData()
    var statusHint: String = ""
    val hint: MutableLiveData<String> = MutableLiveData()
    var needsInit: Boolean = false
    val verifiedType: MutableLiveData<Int> = MutableLiveData()          //认证方式
    /**
     * Set to 1 when submit receives sub-code 900024 (outside progress 3) or sub-code 260100082.
     */
    val errorCount: MutableLiveData<Int> = MutableLiveData()
    val enabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val loading5: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Filled by openBankInfoFill just before code 9 is posted, so an observer of code can read it
     * at that point.
     */
    var pendingRequest: CardInfo? = null
        private set
    lateinit var userVerifyStatusEntity: UserVerifyStatusEntity
    /**
     * Makes sure a begun trace is ended only once, by applyCache or by the end of the initData
     * coroutine.
     */
    private var traceBegun: Boolean = false

    /**
     * This method sets LiveData through value, so it must run on the main thread, which is why
     * initData switches to Dispatchers.Main before calling it.
     */
    override fun applyCache(data: CacheEntity) {
        super.applyCache(data)
        if (traceBegun) {
            traceBegun = false
            PageTracker.getInstance().endTrace("基础信息")
        }
        driverCardLive.value = data.driverCard
        driverName2.value = data.driverName
        driverPhone.value = data.driverPhone
        vehicleLicenseUpload.value = data.vehicleLength
        setLicenseNumber(data.licenseNumber)
        // When the cache has no type, the value set earlier is kept, which is 1 after initData.
        val typeNumber = data.verifiedType
        if (typeNumber != null) {
            verifiedType.value = typeNumber.toInt()
        }
        // The hint and plate colour both come from statusHint, not from the cache entry.
        hint.value = statusHint
        plateColor.value = parsePlateColor(statusHint)
    }

    fun initData() {
        // A default type of 1 is set first, so a cache without a type still leaves a valid choice.
        verifiedType.value = 1
        if (needsInit) {
            loading.postValue(true)
            // The coroutine runs off the main thread, so loading and error are updated with
            // postValue.
            GlobalScope.launch {
                PageTracker.getInstance().beginTrace("基础信息")
                traceBegun = true
                try {
                    /**
                     * merge data
                     */
                    val driverRes =
                        RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java).syncFindDriverInfo(userVerifyStatusEntity.driverCard)
                    val carRes =
                        RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java).findCarInfo(userVerifyStatusEntity.licenseNumber)

                    // Either failure jumps to the catch block, so no partial cache is applied; if
                    // both requests fail, the driver's message is the one reported.
                    if (!driverRes.isSusscess) throw ServiceException(driverRes.errorMsg)
                    if (!carRes.isSusscess) throw ServiceException(carRes.errorMsg)

                    withContext(Dispatchers.Main) {
                        CacheEntity.createByInfo(driverRes.data, carRes.data).run { applyCache(this) }
                    }
                    loading.postValue(false)
                } catch (t: Throwable) {
                    loading.postValue(false)
                    error.postValue(t)
                }
                // This runs after both success and failure, and ends the trace only if applyCache has not.
                if (traceBegun) {
                    traceBegun = false
                    PageTracker.getInstance().endTrace("基础信息")
                }
            }
        } else {
            // Without needsInit no request is made, and the form is filled by the base class's
            // loadCache.
            loadCache(0)
        }
    }

    fun submit() {
        // At progress 1 all field checks are skipped and the flow goes straight to the payee
        // check.
        if (1 == progress.getValue()) {
            fetchPayeeInfo()
            return
        }

        // The checks run in this order, and the first one that fails shows its message and stops
        // the submit.
        if (TextUtils.isEmpty(driverName2.getValue())) {
            ToastUtils.showFormattedToast("姓名不能为空")
            return
        }
        if (TextUtils.isEmpty(driverCardLive.getValue())) {
            ToastUtils.showFormattedToast("身份证不能为空")
            return
        }
        if (TextUtils.isEmpty(driverPhone.getValue())) {
            ToastUtils.showFormattedToast("电话不能为空")
            return
        } else if (!AppUtils.isValidPhone(driverPhone.getValue())) {
            ToastUtils.showToastResource(R.string.phone_invalid_hint)
            return
        }
        if (TextUtils.isEmpty(carNo.getValue())) {
            ToastUtils.showFormattedToast("车牌号不能为空")
            return
        }
        if (TextUtils.isEmpty(vehicleLicenseUpload.getValue())) {
            ToastUtils.showFormattedToast("车长不能为空")
            return
        }
        // A length error stops the submit and sets loading4 instead of sending anything.
        if (true == plateLengthError.value) {
            loading4.value = true
            return
        }


        // This builds a comma-separated list of photo category numbers with a trailing comma; for
        // example, with only the two ID sides and the vehicle license present it becomes "1,2,6,",
        // and with no photos it stays empty.
        var certificationImages = ""
        if (idCardFrontPic.value != null) {
            certificationImages += "1,"
        }
        if (idCardBackPic.value != null) {
            certificationImages += "2,"
        }
        // Photo 3 counts only when verifiedType is 6, and photos 7 and 8 count only for yellow
        // plates.
        if (profiledPic.value != null && 6 == verifiedType.value) {
            certificationImages += "3,"
        }
        if (driverLicensePic.value != null) {
            certificationImages += "4,"
        }
        if (!isInnerMongolia && !isQualifiedCarType && qualificationPic.value != null) {
            certificationImages += "5,"
        }
        if (vehicleLicensePic.value != null) {
            certificationImages += "6,"
        }
        if (isYellowPlate && roadTransportPic.value != null) {
            certificationImages += "7,"
        }
        if (isYellowPlate && roadOperatingPic.value != null) {
            certificationImages += "8,"
        }
        if (driverCarPic.value != null) {
            certificationImages += "9,"
        }
        if (insurancePic.value != null) {
            certificationImages += "10,"
        }

        loading.value = true
        // At driver status 3 the create request is skipped and only the payee check runs.
        if (userVerifyStatusEntity.driverStatusCode == 3) {
            fetchPayeeInfo()
        } else {
            GlobalScope.launch {
                try {
                    // Any null value read with !! here throws inside the try, so it surfaces
                    // through error rather than crashing the submit.
                    val res = RequestUtils.getMapRetrofit()
                            .create(DriverAuthApi::class.java)
                            .create(
                                    certificationImages,
                                    driverName2.getValue()!!, driverCardLive.getValue()!!,
                                    driverPhone.getValue()!!,
                                    verifiedType.getValue()!!,
                                    carNo.getValue()!!,
                                    getLicenseNumber(), vehicleLicenseUpload.getValue()!!,
                                    hint.getValue()!!,
                                    roadOperatingPermit.getValue(),
                                    1
                            )
                    if (res.isSusscess) {
                        fetchPayeeInfo()
                    } else if (res.subCode == 900024) {
                        loading.postValue(false)
                        if (null == progress.getValue() || progress.getValue()!! != 3) {
                            toast.postValue(res.errorMsg)
                            errorCount.postValue(1)
                        } else {
                            message.postValue(res.errorMsg)
                        }
                    } else if (res.subCode == 260100082) {
                        loading.postValue(false)
                        toast.postValue(res.errorMsg)
                        errorCount.postValue(1)
                    } else {
                        loading.postValue(false)
                        message.postValue(res.errorMsg)
                    }
                } catch (t: Throwable) {
                    loading.postValue(false)
                    error.postValue(t)
                }
            }
        }
    }

    /**
     * The CardInfo is built with its valid flag set, and the match flag is stored as
     * isFromCaptain.
     */
    private fun openBankInfoFill(driverInfo: DriverInfoEntity, isMatched: Boolean) {
        AnalyticsUtils.startEvent("event_fillin_bankinfo_begin")
        val beforeCreateInfo = BeforeCreateInfoEntity()
        beforeCreateInfo.driverName = driverName2.getValue()
        beforeCreateInfo.driverCard = driverCardLive.getValue()

        this.pendingRequest = CardInfo()
        this.pendingRequest!!.driverInfo = driverInfo
        this.pendingRequest!!.isFromCaptain = isMatched
        this.pendingRequest!!.beforeCreateInfo = beforeCreateInfo
        this.pendingRequest!!.isValid = true

        // Posting code 9 lets the observing screen move on to the bank-info step.
        code.postValue(9)
    }

    /**
     * The payee fields come from the cache entry and the driver fields from the current form, so
     * any edits made on this screen are carried forward.
     */
    private fun fetchPayeeInfo() {
        loading.postValue(true)
        // The map step runs PayeeAccountChecker, which makes a blocking network call, on whatever
        // thread RxUtils subscribes it on.
        val observable = Observable.just(Any())
                .map(PayeeAccountChecker)
        val info = DriverInfoEntity()
        info.payeeIdCard = cacheLive.value?.payeeCard
        info.payeeMobile = cacheLive.value?.payeeMobile
        info.payeeBankName = cacheLive.value?.payeeBankName
        info.payeeBankCardNumber = cacheLive.value?.payeeBankCardNumber
        info.payeeName = cacheLive.value?.payeeName
        info.driverName = driverName2.getValue()
        info.driverCard = driverCardLive.getValue()
        info.driverPhone = driverPhone.getValue()

        RxUtils.subscribeWithError(
                observable,
                Consumer<Boolean> { isMatched ->
                    loading.postValue(false)
                    openBankInfoFill(info, isMatched)
                },
                Consumer<Throwable> {
                    // A failed check still opens the bank-info step, with the match flag set to
                    // false, so errors do not block the flow.
                    openBankInfoFill(info, false)
                    loading.postValue(false)
                }
        )
    }
}
