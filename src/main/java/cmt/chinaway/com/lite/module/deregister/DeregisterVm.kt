/*
 * Sends the driver-deletion request once per deRegister call and reports back through LiveData.
 * result is true on success and false for one sub-code. Thrown exceptions and other failures go to
 * error. loading is true while the request runs.
 */
package cmt.chinaway.com.lite.module.deregister

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.module.contract.api.ContractApi
import cmt.chinaway.com.lite.network.ServiceException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DeregisterVm : BaseViewModel() {
    val result = MutableLiveData<Boolean>()

    fun deRegister() {
        viewModelScope.launch {
            flow { emit(ContractApi.api.deleteDriver()) }
                .onStart { loading.value = true }
                .catch { e -> error.postValue(e) }
                .onCompletion { loading.value = false }
                .collect { entity ->
                    when {
                        entity.isSusscess -> result.value = true
                        // A failed response with subCode 800001 is not posted as an error; it sets
                        // result to false, so observers can tell it apart from other failures.
                        entity.subCode == 800001 -> result.value = false
                        else -> error.postValue(ServiceException(entity.errorMsg))
                    }
                }
        }
    }
}
