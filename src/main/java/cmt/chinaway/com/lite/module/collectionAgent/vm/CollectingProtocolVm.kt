/*
 * Holds the payee and bank details for a collection agreement and runs two network steps on them:
 * previewing the agreement text and signing it. Each step sets the inherited loading flag on the
 * calling thread. It then works in a GlobalScope coroutine that reads the driver's card and name
 * from default preferences, calls CollectionAgentService, and reports back only through postValue.
 * A failed response becomes a ServiceException, so it ends in the same onFailure branch as a
 * missing required field or a network error. That branch posts to error and clears loading.
 */
package cmt.chinaway.com.lite.module.collectionAgent.vm

import androidx.lifecycle.MutableLiveData
import cmt.chinaway.com.lite.CmtApplication
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentService
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.util.PrefUtils
import cmt.chinaway.com.lite.util.ToastUtils
import cmt.chinaway.com.lite.util.UserInfoManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CollectingProtocolVm : BaseViewModel() {
    //合同内容
    val protocolContent = MutableLiveData<String>()

    //拟签约方身份证号
    val payeeCard = MutableLiveData<String>()
    val payeeName = MutableLiveData<String>()
    val payeePhone = MutableLiveData<String>()
    val bankName = MutableLiveData<String>()
    val bankCardNumber = MutableLiveData<String>()

    /**
     * Fetches the agreement preview and posts its text to protocolContent. payeeCard and payeeName
     * must be set, or the !! throws and the failure goes to error. payeePhone may be null.
     */
    fun getProtocol() {
        // This uses setValue, so the call must be made on the main thread. Inside the coroutine,
        // only postValue is used.
        loading.value = true
        GlobalScope.launch {
            runCatching {
                val service =
                    RequestUtils.getMapRetrofit().create(CollectionAgentService::class.java)
                // A missing preference gives an empty string instead of failing, so the request
                // still goes out with an empty driver card.
                val driverCard =
                    PrefUtils.getDefaultPrefStringOrDefault(
                        CmtApplication.getInstance(),
                        "driver_card",
                        ""
                    )
                val driverName =
                    PrefUtils.getDefaultPrefStringOrDefault(
                        CmtApplication.getInstance(),
                        "driver_name",
                        ""
                    )
                val entity = service.previewCollectionContract(
                    driverCard,
                    driverName,
                    payeeCard.value!!,
                    UserInfoManager.getUser().phone,
                    payeeName.value!!,
                    payeePhone.value
                )
                if (entity.isSusscess()) {
                    // If the response carries no data, null is posted as the content.
                    protocolContent.postValue(entity.data?.content)
                    loading.postValue(false)
                } else {
                    throw ServiceException(entity.errorMsg)
                }
            }.onFailure { e ->
                loading.postValue(false)
                error.postValue(e)
            }
        }
    }

    /**
     * When signOnly is true, this calls signCollectContract with just the driver card and payee
     * card. When it is false, it calls addCollectingAgent, which needs every payee and bank field
     * set.
     */
    fun signProtocol(signOnly: Boolean) {
        loading.value = true
        GlobalScope.launch {
            runCatching {
                if (!signOnly) {
                    val service =
                        RequestUtils.getMapRetrofit().create(CollectionAgentService::class.java)
                    val driverCard =
                        PrefUtils.getDefaultPrefStringOrDefault(
                            CmtApplication.getInstance(),
                            "driver_card",
                            ""
                        )
                    val driverName =
                        PrefUtils.getDefaultPrefStringOrDefault(
                            CmtApplication.getInstance(),
                            "driver_name",
                            ""
                        )
                    val entity = service.addCollectingAgent(
                        driverCard,
                        driverName,
                        UserInfoManager.getUser().phone,
                        payeeCard.value!!,
                        payeeName.value!!,
                        payeePhone.value!!,
                        bankName.value!!,
                        bankCardNumber.value!!
                    )
                    if (entity.isSusscess()) {
                        message.postValue("签署成功")
                        // Both branches report success the same way, with a fixed message and code
                        // -1.
                        code.postValue(-1)
                    } else {
                        throw ServiceException(entity.errorMsg)
                    }
                } else {
                    val service =
                        RequestUtils.getMapRetrofit().create(CollectionAgentService::class.java)
                    val driverCard =
                        PrefUtils.getDefaultPrefStringOrDefault(
                            CmtApplication.getInstance(),
                            "driver_card",
                            ""
                        )
                    val entity = service.signCollectContract(
                        driverCard,
                        payeeCard.value!!
                    )
                    if (entity.isSusscess()) {
                        message.postValue("签署成功")
                        code.postValue(-1)
                    } else {
                        throw ServiceException(entity.errorMsg)
                    }
                }
                // This is reached only when neither branch threw, so loading is cleared exactly
                // once on each path.
                loading.postValue(false)
            }.onFailure { e ->
                error.postValue(e)
                loading.postValue(false)
            }
        }
    }
}
