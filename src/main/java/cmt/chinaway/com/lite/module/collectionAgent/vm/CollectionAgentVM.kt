/*
 * Backs a screen that manages collection agents (payees) through the CollectionAgentService API,
 * with separate actions to list, delete, set a default and preview a contract. Each action sets
 * the inherited loading flag on the calling thread, then launches a GlobalScope coroutine that
 * makes the service calls off the main thread. It then switches to Dispatchers.Main to clear
 * loading and publish results into LiveData, or to show a toast. Any thrown error, including one
 * raised inside the main-thread block, lands in the catch, which clears loading and passes the
 * error to AppUtils.handleNetworkError.
 */
package cmt.chinaway.com.lite.module.collectionAgent.vm

import androidx.lifecycle.MutableLiveData

import cmt.chinaway.com.lite.CmtApplication
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentEntity
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentService
import cmt.chinaway.com.lite.network.RequestUtils
import cmt.chinaway.com.lite.network.ServiceException
import cmt.chinaway.com.lite.analytics.PageTracker
import cmt.chinaway.com.lite.util.AppUtils
import cmt.chinaway.com.lite.util.Logger
import cmt.chinaway.com.lite.util.PrefUtils
import cmt.chinaway.com.lite.util.ToastUtils
import cmt.chinaway.com.lite.util.UserInfoManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionAgentVM : BaseViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    var isBusy = false

    /**
     * Replaced as a whole by getListData when the payee list request succeeds.
     */
    val agentList = MutableLiveData<ArrayList<CollectionAgentEntity>>()

    /**
     * Filled by loadContract with the text of the previewed contract.
     */
    val contractContent = MutableLiveData<String>()

    val selectedAgent = MutableLiveData<CollectionAgentEntity>()

    /**
     * Starts true so the screen assumes a default agent exists until getListData hears otherwise.
     */
    val hasDefaultAgent = MutableLiveData<Boolean>(true)


    fun deleteContract(data: CollectionAgentEntity) {
        loading.value = true
        GlobalScope.launch {
            try {
                val service = RequestUtils.getMapRetrofit().create(CollectionAgentService::class.java)

                val result = service.deletePayee(UserInfoManager.getUserId(), data.id)

                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    //要在主线程修改LiveData的值
                    if (result.isSusscess) {
                        // A successful delete reloads the list, which sets loading to true again
                        // right after it was cleared.
                        getListData()
                    } else {
                        ToastUtils.showFormattedToast(result.errorMsg)
                    }
                }
            } catch (throwable: Throwable) {
                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    AppUtils.handleNetworkError(throwable)
                }
            }
        }
    }

    fun getListData() {
        loading.value = true
        GlobalScope.launch {
            try {
                // The page start is tracked inside the try, while the matching onPageEnd runs
                // after the try/catch, so it is reached on both the success and the error path.
                PageTracker.getInstance().onPageStart("代收管理")
                val service = RequestUtils.getMapRetrofit().create(CollectionAgentService::class.java)

                // The two requests run one after the other, and a failure in the first skips the
                // second.
                val listResult = service.getPayeeList()
                val remainderResult = service.getRemainder()

                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    //要在主线程修改LiveData的值
                    if (listResult.isSusscess) {
                        agentList.value = listResult.data
                    } else {
                        ToastUtils.showFormattedToast(listResult.errorMsg)
                    }

                    if (remainderResult.isSusscess) { //成功
                        // Elvis binds tighter than !=, so this is (data ?: 1) != 0: null gives 1,
                        // so true; 0 gives false; 5 gives true.
                        hasDefaultAgent.value = remainderResult.data ?: 1 != 0
                    } else {
                        // Thrown inside the try, so the catch logs it and calls
                        // handleNetworkError, even though agentList may already have been updated
                        // above.
                        throw ServiceException(remainderResult.errorMsg)
                    }
                }

            } catch (throwable: Throwable) {
                Logger.errorWithThrowable("CollectionAgent", "", throwable)
                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    AppUtils.handleNetworkError(throwable)
                }
            }
            PageTracker.getInstance().onPageEnd("代收管理")
        }
    }

    fun loadContract(data: CollectionAgentEntity) {
        loading.value = true
        GlobalScope.launch {
            try {
                val service = RequestUtils.getMapRetrofit().create(CollectionAgentService::class.java)

                // Driver card and name come from the default preferences and fall back to an empty
                // string when they are missing.
                val result = service.previewContractByNo(data.contractNo, PrefUtils.getDefaultPrefStringOrDefault(CmtApplication.getInstance(), "driver_card", ""), PrefUtils.getDefaultPrefStringOrDefault(CmtApplication.getInstance(), "driver_name", ""), data.payeeCard, data.name)

                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    //要在主线程修改LiveData的值
                    if (result.isSusscess) {
                        // Takes the content field from the response data; a null data throws here
                        // and is handled by the catch.
                        contractContent.value = result.data!!["content"].textValue()
                    } else {
                        ToastUtils.showFormattedToast(result.errorMsg)
                    }
                }
            } catch (throwable: Throwable) {
                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    AppUtils.handleNetworkError(throwable)
                }
            }
        }
    }

    fun setDefaultAgent(data: CollectionAgentEntity) {
        loading.value = true
        GlobalScope.launch {
            try {
                val service = RequestUtils.getMapRetrofit().create(CollectionAgentService::class.java)

                // the first parameter keeps its default value
                val result = service.setDefaultAgent(cid = data.id)

                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    //要在主线程修改LiveData的值
                    if (result.isSusscess) {
                        // Success is reported only through the inherited code value of -1; unlike
                        // deleteContract, it does not reload the list.
                        code.value = -1
                    } else {
                        ToastUtils.showFormattedToast(result.errorMsg)
                    }
                }
            } catch (throwable: Throwable) {
                //UI线程操作
                withContext(Dispatchers.Main) {
                    loading.value = false
                    AppUtils.handleNetworkError(throwable)
                }
            }
        }
    }
}
