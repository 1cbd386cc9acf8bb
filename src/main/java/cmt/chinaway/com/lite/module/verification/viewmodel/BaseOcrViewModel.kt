/*
 * Runs a document-photo verification flow: a photo chosen through the PhotoSelector is shown at
 * once, uploaded to OSS, and sent to an OCR endpoint, and the recognised fields are kept on this
 * view model. Each document type is a string key from "1" to "10". The same key picks the preview
 * and error LiveData in onUploadResult, the fields in applyOcrResult and the slot in picUrlMap,
 * which holds the uploaded URL only after success. loadCache fetches saved data and applyCache
 * refills the same LiveData and map. Plate colour and number feed the yellow-plate, region and
 * plate-length helpers.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.database.UserInfo
import cmt.chinaway.com.lite.util.UserInfoManager
import cmt.chinaway.com.lite.module.verification.entity.CacheEntity
import cmt.chinaway.com.lite.module.verification.entity.OcrResponseEntity
import cmt.chinaway.com.lite.module.verification.entity.TryBindRespEntity
import cmt.chinaway.com.lite.module.verification.photo.PhotoSelector
import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.oss.SimpleOssUploader
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType.PlateColor
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType.PlateColor.BLUE
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType.PlateColor.GREEN
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType.PlateColor.YELLOW
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType.PlateColor.YELLOW_GREEN
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** OCR / 证件图片上传 / 车牌识别基础逻辑 */
open class BaseOcrViewModel : BaseViewModel() {

    companion object {
        /** 把车牌颜色文字与背景渲染到TextView上 */
        @JvmStatic
        fun bindPlateColor(view: TextView, plateColor: PlateColor?) {
            // A null colour leaves the view untouched, and enum values other than the four listed
            // fall into the empty branch, which also changes nothing.
            plateColor?.let {
                when (it) {
                    BLUE -> {
                        view.text = "蓝色"
                        view.background =
                            view.resources.getDrawable(R.mipmap.blue_plate_s)
                    }
                    YELLOW -> {
                        view.text = "黄色"
                        view.background =
                            view.resources.getDrawable(R.mipmap.yellow_plate_s)
                    }
                    GREEN -> {
                        view.text = "绿色"
                        view.background =
                            view.resources.getDrawable(R.mipmap.green_plate_s)
                    }
                    YELLOW_GREEN -> {
                        view.text = "黄绿色"
                        view.background =
                            view.resources.getDrawable(R.mipmap.yellow_green_plate_s)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Kept only until the activity reaches ON_DESTROY; the observer registered in setActivity
     * clears it then.
     */
    private var activity: androidx.appcompat.app.AppCompatActivity? = null
    /**
     * Sent as the first argument of the OCR call, so setUploadType must run before a photo is
     * picked.
     */
    private var uploadType: Int = 0
    private var listener: UploadListener? = null
    private var fromCaptain: Boolean = false
    /**
     * This field and the ones below are filled by applyOcrResult or applyCache, and onUploadResult
     * clears the matching ones when that document's upload fails.
     */
    private var driverCardNo: String? = null
    private var licenseNumber: String? = null
    private var driverName: String? = null
    private var issuingUnit: String? = null
    private var driverCardAddress: String? = null
    private var driverLicenseAddress: String? = null
    private var qualifiedCarType: String? = null
    /**
     * The bind attempt after a front ID upload only runs while this holds 0; nothing in this class
     * sets it.
     */
    val progress = MutableLiveData<Int>()
    val plateColorLive = MutableLiveData<PlateColor>()
    val plateColor: MutableLiveData<PlateColor> get() = plateColorLive
    val idCardFrontPic = MutableLiveData<String>()
    val idCardBackPic = MutableLiveData<String>()
    val driverLicensePic = MutableLiveData<String>()
    val vehicleLicensePic = MutableLiveData<String>()
    val qualificationPic = MutableLiveData<String>()
    val roadTransportPic = MutableLiveData<String>()
    val roadOperatingPic = MutableLiveData<String>()
    val profiledPic = MutableLiveData<String>()
    val driverCarPic = MutableLiveData<String>()
    val insurancePic = MutableLiveData<String>()
    val carNo = MutableLiveData<String>()
    val driverCardLive = MutableLiveData<String>()
    val vehicleLicenseUpload = MutableLiveData<String>()
    val plateLengthError = MutableLiveData<Boolean>(false)
    val plateWarning = MutableLiveData<String>()

    val loading4 = MutableLiveData<Boolean>(false)
    val tryBindResult = MutableLiveData<TryBindRespEntity>()
    val roadOperatingPermit = MutableLiveData<String>()
    val frontErrorMsg = MutableLiveData<String>()
    val backErrorMsg = MutableLiveData<String>()
    val errorMsg = MutableLiveData<String>()
    val driverLicenseError = MutableLiveData<String>()
    val vehicleLicenseError = MutableLiveData<String>()
    val qualificationError = MutableLiveData<String>()
    val roadTransportError = MutableLiveData<String>()
    val roadOperatingError = MutableLiveData<String>()
    val profiledError = MutableLiveData<String>()
    val driverCarError = MutableLiveData<String>()

    /**
     * Maps a document key to its uploaded URL, or null while an upload is pending or after it
     * failed. applyCache fills it for keys "1" to "10", and ocrAndUpload writes it on the main
     * dispatcher.
     */
    val picUrlMap = HashMap<String, String?>()
    val cacheLive = MutableLiveData<CacheEntity>()
    val cacheLoaded = MutableLiveData<Boolean>()
    val yellowPlateLive = MutableLiveData<Boolean>()
    val uploading = MutableLiveData<Boolean>()
    /**
     * Counts uploads in flight across coroutines. Incremented before each launch and decremented
     * on every exit path, so uploading stays true until the last upload ends.
     */
    var uploadCount = AtomicInteger()
        private set

    val fromCaptainLive = MutableLiveData<Boolean>()
    val canSubmit = MutableLiveData<Boolean>()
    interface UploadListener {
        fun onUploaded(type: String)
    }
    open fun setListener(listener: UploadListener?) {
        this.listener = listener
    }
    open fun getListener(): UploadListener? {
        return listener
    }
    fun onProgressChanged(progress: Int) {

    }
    /**
     * Order per picked photo: show the local URI as a preview, start the upload, then clear the
     * map slot so the previous photo's URL is not kept while the new one uploads.
     */
    val uploadHelper = PhotoSelector(object : PhotoSelector.PhotoCallback {
        override fun onPhotoResult(type: String, uri: Uri?) {
            onUploadResult(type, uri, true, null)
            ocrAndUpload(type, uri!!, uploadType)
            picUrlMap[type] = null
        }
    })


    /** 将当前选择的车牌颜色转换为接口参数 */
    val plateColorName: String? get() {
        // Reverse of parsePlateColor. Returns null when no colour is chosen, and the OCR call then
        // gets a null colour.
        return when (plateColorLive.value) {
            BLUE -> "蓝色"
            YELLOW -> "黄色"
            GREEN -> "绿色"
            YELLOW_GREEN -> "黄绿色"
            else -> null
        }
    }

    /** 是否为黄牌且非蒙牌 */
    val isYellowPlate: Boolean get() = plateColorLive.value == YELLOW && !hasMongoliaPlate()

    /** 是否为蒙牌（以车牌号为依据） */
    fun hasMongoliaPlate(): Boolean {
        // Either the stored license number or the current carNo value is enough, and a null on
        // either side counts as no match.
        return (licenseNumber?.contains("蒙") == true) || (carNo.value?.contains("蒙") == true)
    }

    /** 是否内蒙古地址（驾驶证/身份证地址） */
    val isInnerMongolia: Boolean get() {
        // True when either address contains 内蒙古. A null address counts as not matching.
        var b = driverCardAddress?.contains("内蒙古") == true
        driverLicenseAddress?.let {
            b = b || it.contains("内蒙古")
        }
        return b
    }

    /** 查询缓存，回填字段与图片 */
    open fun loadCache(userId: Int) {
        loading.postValue(true)
        // The request runs off the main thread, but applyCache uses setValue, so it is switched
        // onto Dispatchers.Main. A successful response with null data does nothing more than clear
        // loading.
        GlobalScope.launch {
            try {
                val resp = RequestUtils.getRetrofit().create(DriverAuthApi::class.java).queryCache(userId)
                loading.postValue(false)
                if (resp.isSusscess) {
                    resp.data?.let {
                        withContext(Dispatchers.Main) {
                            this@BaseOcrViewModel.applyCache(it)
                        }
                    }
                } else {
                    // A non-success response only posts its error text. No field or picture is
                    // changed.
                    this@BaseOcrViewModel.message.postValue(resp.errorMsg)
                }
            } catch (e: Throwable) {
                error.postValue(e)
                loading.postValue(false)
            }
        }
    }

    /** 解析缓存填充字段与图片 */
    open fun applyCache(cache: CacheEntity) {
        // Must run on the main thread because every write here uses setValue.
        cacheLive.value = cache

        idCardFrontPic.value = cache.idCardFrontPic
        picUrlMap["1"] = cache.idCardFrontPic

        idCardBackPic.value = cache.idCardBackPic
        picUrlMap["2"] = cache.idCardBackPic

        driverLicensePic.value = cache.driverLicensePic
        picUrlMap["4"] = cache.driverLicensePic

        vehicleLicensePic.value = cache.vehicleLicensePic
        picUrlMap["6"] = cache.vehicleLicensePic

        qualificationPic.value = cache.qualificationCertificatePic
        picUrlMap["5"] = cache.qualificationCertificatePic

        roadTransportPic.value = cache.roadTransportCertificatePic
        picUrlMap["7"] = cache.roadTransportCertificatePic

        roadOperatingPic.value = cache.roadOperatingPermitPic
        picUrlMap["8"] = cache.roadOperatingPermitPic

        profiledPic.value = cache.profiledPic
        picUrlMap["3"] = cache.profiledPic

        driverCarPic.value = cache.driverCarPic
        picUrlMap["9"] = cache.driverCarPic
        insurancePic.value = cache.insuranceCardPic
        picUrlMap["10"] = cache.insuranceCardPic

        profiledPic.value = cache.profiledPic
        picUrlMap["3"] = cache.profiledPic
        //车牌颜色
        plateColorLive.value = parsePlateColor(cache.licensePlateColor)
        // Only fills roadOperatingPermit when it is still empty, so a value set before the cache
        // arrived is kept.
        if (roadOperatingPermit.value == null) {
            roadOperatingPermit.value = cache.roadOperatingPermit
        }

        fromCaptainLive.value = cache.fromCaptain
        driverCardLive.value = cache.driverCard
        driverCardNo = cache.driverCard

        driverCardAddress = cache.driverCardAddress
        driverLicenseAddress = cache.driverLicenseAddress

        licenseNumber = cache.licenseNumber
        // carNo mirrors the cached license number, so hasMongoliaPlate and validatePlateLength see
        // the cached plate.
        carNo.value = licenseNumber
        issuingUnit = cache.issuingUnit
        qualifiedCarType = cache.qualifiedCarType
        driverName = cache.driverName

        // 标记缓存加载完成
        cacheLoaded.value = true
    }

    /**
     * Exact matches only. Null, an empty string or any other text yields null.
     */
    fun parsePlateColor(colorStr: String?): PlateColor? {
        return when (colorStr) {
            "蓝色" -> BLUE
            "黄色" -> YELLOW
            "绿色" -> GREEN
            "黄绿色" -> YELLOW_GREEN
            else -> null
        }
    }

    /** 上传并识别 */
    fun ocrAndUpload(type: String, uri: Uri, uploadType: Int) {
        // Sets loading with setValue, so it must be called on the main thread. The counter is
        // raised before the coroutine starts, so uploading is already true while the job is
        // queued.
        loading.value = true
        uploadCount.incrementAndGet()
        uploading.postValue(true)
        GlobalScope.launch {
            try {
                // The image is uploaded first, and its URL is sent to OCR together with the plate,
                // license number, ID number and colour known at that moment.
                val url = SimpleOssUploader.uploadImage(uri)
                val result =
                    DriverAuthApi.service.ocr(uploadType, type, url,
                        carNo.value, licenseNumber, driverCardNo,
                        plateColorName)
                if (result.isSusscess) {
                    // Runs on the background coroutine, so the plain fields are written off the
                    // main thread. Only picUrlMap is moved to Main.
                    applyOcrResult(type, result.data)
                    withContext(Dispatchers.Main) { picUrlMap[type] = url }
                    // 身份证正面识别成功后尝试绑定
                    if (type == "1" && (progress.value == 0) && !isFromCaptain()) {
                        val api = DriverAuthApi.service
                        val driverCard = driverCardNo ?: ""
                        val name = driverName ?: ""
                        val info: UserInfo = UserInfoManager.getUser()
                        val bindResult = api.tryBind(driverCard, name, info.phone)
                        if (bindResult.isSusscess) {
                            tryBindResult.postValue(bindResult.data)
                        } else {
                            // A failed bind turns an OCR success into a front-ID failure, so the
                            // error is shown and the stored URL is cleared.
                            onUploadResult(type, uri, false, "身份证上传失败，请重试")
                            withContext(Dispatchers.Main) { picUrlMap[type] = null }
                        }
                    }
                } else {
                    onUploadResult(type, uri, false, result.errorMsg)
                    withContext(Dispatchers.Main) { picUrlMap[type] = null }
                }
                // The listener is called for OCR success and failure alike. Example: with two
                // uploads running, the first to finish drops the count to 1, so uploading stays
                // true.
                withContext(Dispatchers.Main) {
                    getListener()?.onUploaded(type)
                    uploadCount.decrementAndGet()
                    uploading.postValue(uploadCount.get() != 0)
                    loading.value = false
                }
            } catch (t: Throwable) {
                // On an exception the listener is not called, but the counter is still
                // decremented. That keeps uploading from staying true forever.
                error.postValue(t)
                loading.postValue(false)
                withContext(Dispatchers.Main) { picUrlMap[type] = null }
                onUploadResult(type, uri, false, "网络访问失败，请重试")
                uploadCount.decrementAndGet()
                uploading.postValue(uploadCount.get() != 0)
            }
        }
    }

    /** 将 OCR 结果写回字段 */
    fun applyOcrResult(type: String, data: OcrResponseEntity?) {
        // For "1" and "4", null data leaves the existing fields as they are. For "6", null data
        // clears both carNo and licenseNumber.
        when (type) {
            "1" -> data?.let {
                this.driverCardNo = it.driverCard
                this.driverName = it.driverName
                this.driverCardAddress = it.driverCardAddress
            }
            "4" -> data?.let {
                this.issuingUnit = it.issuingUnit
                this.driverLicenseAddress = it.driverLicenseAddress
                this.qualifiedCarType = it.qualifiedCarType
            }
            "6" -> {
                carNo.postValue(data?.carNo)
                licenseNumber = data?.carNo
            }
        }
    }

    /** 上传结果回写到对应 LiveData */
    fun onUploadResult(type: String, uri: Uri?, success: Boolean, msg: String?) {
        // Switches to Main so the setValue calls below are allowed. On failure the URI is still
        // posted, so the preview shows the photo next to its error.
        GlobalScope.launch(Dispatchers.Main) {
            when (type) {
                "1" -> {
                    uri?.let { idCardFrontPic.postValue(it.toString()) }
                    var failMsg: String? = null
                    if (!success) {
                        // A failed front ID clears the address, so isInnerMongolia no longer
                        // counts an address from an earlier photo.
                        setDriverCardAddress(null)
                        failMsg = msg ?: "身份证正面上传失败，请重试"
                        frontErrorMsg.setValue(failMsg)
                    } else frontErrorMsg.value = null
                    // When this upload succeeded, failMsg stays null, so setErrorMsg falls back to
                    // whatever front or back error remains.
                    setErrorMsg(failMsg)
                }
                "2" -> {
                    uri?.let { idCardBackPic.postValue(it.toString()) }
                    var failMsg: String? = null
                    if (!success) {
                        failMsg = msg ?: "身份证反面上传失败，请重试"
                        backErrorMsg.value = failMsg
                    } else backErrorMsg.value = null
                    setErrorMsg(failMsg)
                }
                "3" -> {
                    uri?.let { profiledPic.postValue(it.toString()) }
                    if (!success) profiledError.postValue(msg ?: "人证合照上传失败，请重试")
                    else profiledError.postValue(null)
                }
                "4" -> {
                    uri?.let { driverLicensePic.postValue(it.toString()) }
                    if (!success) {
                        // A failed driver license clears the issuing unit, address and vehicle
                        // class taken from it, so isQualifiedCarType and isInnerMongolia stop
                        // using them.
                        this@BaseOcrViewModel.setIssuingUnit(null)
                        this@BaseOcrViewModel.setDriverLicenseAddress(null)
                        setQualifiedCarType(null)
                        driverLicenseError.postValue(msg ?: "驾驶证上传失败，请重试")
                    } else driverLicenseError.postValue(null)
                }
                "5" -> {
                    uri?.let { qualificationPic.postValue(it.toString()) }
                    if (!success) qualificationError.postValue(msg ?: "从业资格证上传失败，请重试")
                    else qualificationError.postValue(null)
                }
                "6" -> {
                    uri?.let { vehicleLicensePic.postValue(it.toString()) }
                    if (!success) {
                        // Clears only licenseNumber. carNo keeps its last value.
                        setLicenseNumber(null)
                        vehicleLicenseError.postValue(msg ?: "行驶证上传失败，请重试")
                    } else vehicleLicenseError.postValue(null)
                }
                "7" -> {
                    uri?.let { roadTransportPic.postValue(it.toString()) }
                    if (!success) roadTransportError.postValue(msg ?: "道路运输许可证上传失败，请重试")
                    else roadTransportError.postValue(null)
                }
                "8" -> {
                    uri?.let { roadOperatingPic.postValue(it.toString()) }
                    if (!success) roadOperatingError.postValue(msg ?: "道路运输经营许可证上传失败，请重试")
                    else roadOperatingError.postValue(null)
                }
                "9" -> {
                    uri?.let { driverCarPic.postValue(it.toString()) }
                    if (!success) driverCarError.value = (msg ?: "人车合影上传失败，请重试")
                    else driverCarError.value = null
                }
                "10" -> {
                    uri?.let { insurancePic.postValue(it.toString()) }
                    if (!success) driverCarError.value = (msg ?: "保险卡上传失败，请重试")
                    else driverCarError.value = null

                }
            }
        }
    }

    /** 设置 activity */
    fun setActivity(activity: androidx.appcompat.app.AppCompatActivity) {
        // The observer removes itself at ON_DESTROY. It drops the reference only when the
        // destroyed owner is still the stored activity, so a newer activity set later is kept.
        this.activity = activity
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    if (this@BaseOcrViewModel.activity === source) this@BaseOcrViewModel.activity = null
                }
            }
        })
    }

    /** 设置上传类型 */
    fun setUploadType(uploadType: Int) {
        this.uploadType = uploadType
    }

    fun getUploadType(): Int {
        return uploadType
    }

    /**
     * The colour must be written first, because isYellowPlate reads plateColorLive when
     * yellowPlateLive is computed.
     */
    open fun setPlateColor(color: PlateColor) {
        plateColorLive.value = color
        yellowPlateLive.value = isYellowPlate
    }

    fun getDriverCardNo(): String? {
        return driverCardNo
    }

    fun getDriverName(): String? {
        return driverName
    }

    fun getLicenseNumber(): String? {
        return licenseNumber
    }

    fun setLicenseNumber(licenseNumber: String?) {
        this.licenseNumber = licenseNumber
    }

    fun setDriverCardAddress(driverCardAddress: String?) {
        this.driverCardAddress = driverCardAddress
    }

    fun setDriverLicenseAddress(driverLicenseAddress: String?) {
        this.driverLicenseAddress = driverLicenseAddress
    }

    fun setIssuingUnit(issuingUnit: String?) {
        this.issuingUnit = issuingUnit
    }

    fun setFromCaptain(fromCaptain: Boolean) {
        this.fromCaptain = fromCaptain
    }

    fun isFromCaptain(): Boolean {
        return this.fromCaptain
    }

    fun setQualifiedCarType(qualifiedCarType: String?) {
        this.qualifiedCarType = qualifiedCarType
    }

    val isQualifiedCarType: Boolean get() {
        // Compares the trimmed vehicle class exactly against "C1" or "C2". " C2 " gives true,
        // "C1E" gives false, and null gives false.
        return "C1".equals(qualifiedCarType?.trim()) || "C2".equals(qualifiedCarType?.trim())
    }

    /** 更新汇总错误信息，为空时取正反面的错误信息 */
    fun setErrorMsg(msg: String?) {
        // A non-null msg is posted as it is. With null, the front error wins over the back error.
        // Example: front null and back "x" posts "x"; both null posts null.
        return if (msg == null) {
            when {
                frontErrorMsg.value != null -> errorMsg.postValue(frontErrorMsg.value)
                backErrorMsg.value != null -> errorMsg.postValue(backErrorMsg.value)
                else -> errorMsg.postValue(null)
            }
        } else errorMsg.postValue(msg)
    }

    /**
     * Does nothing until both a colour and a plate number exist. YELLOW and BLUE expect 7
     * characters, and the other colours expect 8.
     */
    fun validatePlateLength() {
        val pc = plateColorLive.value ?: return
        if (carNo.value == null) return
        when (pc) {
            YELLOW, BLUE -> {
                // Example: BLUE with an 8-character number sets the warning and flags
                // plateLengthError true. With 7 characters the flag becomes false and the warning
                // is left as it was.
                if (carNo.value!!.length != 7) plateWarning.value =
                    "8位数车牌应选择绿牌或黄绿牌，请仔细核对"
                plateLengthError.value = carNo.value!!.length != 7
            }
            else -> {
                // Example: GREEN with a 7-character number sets this warning and flags
                // plateLengthError true.
                if (carNo.value!!.length != 8) plateWarning.value = "7位数车牌应选择蓝牌或黄牌，请仔细核对"
                plateLengthError.value = carNo.value!!.length != 8
            }
        }
    }
}
