/*
 * Holds the LiveData state of the form for adding a collecting agent, with both requests run in
 * GlobalScope so results come back through postValue. checkAndGetProtocol first runs
 * checkBeforeAdd and then previewCollectionContract, posting the preview text to protocolContent.
 * Any failure, including an unfilled field, ends in error. onIdCardChanged resets the form flags
 * for an empty ID, or else looks up existing payee data for that ID and fills the name, bank and
 * phone fields.
 */
package cmt.chinaway.com.lite.module.collectionAgent.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cmt.chinaway.com.lite.CmtApplication
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectingInfoEntity
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentService
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.util.PrefUtils
import cmt.chinaway.com.lite.util.UserInfoManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddCollectingAgentVm : BaseViewModel() {
    val idCardNo = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val bankCardNo = MutableLiveData<String>()
    val bankName: MutableLiveData<String> = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val loading3 = MutableLiveData(true)
    val phoneEditable = MutableLiveData(true)
    val protocolContent:MutableLiveData<String> = MutableLiveData()

    /**
     * Needs idCardNo, name, phone, bankName and bankCardNo to hold values. A null one makes `!!`
     * throw NullPointerException inside the try, and that exception is posted to error.
     */
    fun checkAndGetProtocol() {
        loading.setValue(true)
        GlobalScope.launch {
            try {
                val service = RequestUtils.getMapRetrofit().create(
                    CollectionAgentService::class.java
                )
                // Driver card and name come from the default preferences and fall back to empty
                // strings when absent.
                val driverCard = PrefUtils.getDefaultPrefStringOrDefault(
                    CmtApplication.getInstance(),
                    "driver_card",
                    ""
                )
                val driverName = PrefUtils.getDefaultPrefStringOrDefault(
                    CmtApplication.getInstance(),
                    "driver_name",
                    ""
                )
                val phoneNo= UserInfoManager.getUser().phone
                val checkEntity = service.checkBeforeAdd(
                    driverCard, driverName, phoneNo,
                    idCardNo.value!!, name.value!!, phone.value!!,bankName.value!!,bankCardNo.value!!
                )
                // The preview is requested only after the check succeeds. A failed check throws
                // ServiceException with the server's message, which the catch posts to error.
                if (!checkEntity.isSusscess) {
                    throw ServiceException(checkEntity.errorMsg)
                }
                // The preferences and the user's phone are read again here, not reused from the
                // locals above.
                val previewEntity = RequestUtils.getMapRetrofit().create(
                    CollectionAgentService::class.java
                ).previewCollectionContract(
                    PrefUtils.getDefaultPrefStringOrDefault(CmtApplication.getInstance(), "driver_card", ""),
                    PrefUtils.getDefaultPrefStringOrDefault(CmtApplication.getInstance(), "driver_name", ""),
                    idCardNo.value!!,UserInfoManager.getUser().phone, name.value!!, phone.value!!
                )
                if (!previewEntity.isSusscess) {
                    throw ServiceException(previewEntity.errorMsg)
                }

                // If the reply has no data, null is posted as the protocol content.
                protocolContent.postValue(previewEntity.data?.content)
                loading.postValue(false)
            } catch (e: Throwable) {
                // loading is cleared on failure as well as on success, so the indicator never
                // stays on.
                loading.postValue(false)
                error.postValue(e)
            }
        }
    }

    /**
     * A null or empty ID sets loading3 back to true and makes the phone editable again. Any other
     * value starts a lookup.
     */
    fun onIdCardChanged() {
        if (TextUtils.isEmpty(idCardNo.value)){
            loading3.value = true
            phoneEditable.postValue(true)
        }else {
            searchAgentInfo()
        }
    }

     private fun searchAgentInfo() {
        // The ID is captured as `this` when the call is made. A null ID starts no request.
        idCardNo.value?.apply {
            GlobalScope.launch {
                try {
                    val service = RequestUtils.getMapRetrofit().create(
                        CollectionAgentService::class.java
                    )
                    val entity = service.queryCollectingInfo(this@apply)
                    // A reply for an ID that is no longer entered is dropped.
                    if (this@apply != idCardNo.value) return@launch
                    if (!entity.isSusscess) {
                        throw ServiceException(entity.errorMsg)
                    }
                    val info: CollectingInfoEntity? = entity.data
                    // A found record fills the four fields, takes phone editability from the
                    // server and sets loading3 to false. With no record the flags are reset and
                    // the fields keep what the user typed.
                    if (info != null) {
                        name.postValue(info.payeeName)
                        bankCardNo.postValue(info.bankCardNumber)
                        bankName.postValue(info.bankName)
                        phone.postValue(info.payeeMobile)
                        phoneEditable.postValue(info.isPhoneEditable)
                        loading3.postValue(false)
                    }else{
                        loading3.postValue(true)
                        phoneEditable.postValue(true)
                    }
                } catch (e: Throwable) {
                    // Failures for an outdated ID are ignored too, so a late error for an earlier
                    // ID cannot reset the form for the current one.
                    if (this@apply != idCardNo.value) return@launch
                    error.postValue(e)
                    loading3.postValue(true)
                    phoneEditable.postValue(true)
                }

            }
        }
    }
}
