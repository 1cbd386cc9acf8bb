/*
 * Runs a phone change in two calls: checkPhone pre-checks the phone pair and stores the returned
 * driver details, then changePhone sends them with a verification code. Each call runs as a
 * one-shot flow in viewModelScope that toggles loading around the request and routes thrown
 * exceptions to error.
 */
package cmt.chinaway.com.lite.module.changePhone.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cmt.chinaway.com.lite.base.vm.BaseViewModel
import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.module.changePhone.api.ChangePhoneApi.ApiHolder
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity
import cmt.chinaway.com.lite.network.ServiceException
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ChangePhoneVm : BaseViewModel() {

    /**
     * This is set only by a successful checkPhone and stays null until then.
     */
    var driverName: String? = null
    var driverCard: String? = null

    val oldPhone = MutableLiveData<String>()
    val newPhone = MutableLiveData<String>()
    val subCode = MutableLiveData<Int>()


    /**
     * The precondition is that checkPhone has succeeded and both phone LiveData hold values.
     * Otherwise a !! throws inside the flow, and catch passes the NullPointerException to error.
     */
    fun changePhone(verifyCode: String) {
        viewModelScope.launch {
            flow<BaseResponseEntity<JsonNode>> {
                val result = ApiHolder.getApi()
                    .replacePhone(
                        driverCard!!,
                        driverName!!,
                        oldPhone.value!!,
                        newPhone.value!!,
                        verifyCode
                    )
                emit(result)
            }.onStart { loading.value = true }
                .onCompletion { loading.value = false }
                .catch { error.value = it }
                .collect {
                    if (it.isSusscess()) {
                        // In this class, -2 in code marks a completed change.
                        code.value = -2
                    } else {
                        // postValue is used here, while the catch path sets error.value directly.
                        error.postValue(ServiceException(it.errorMsg))
                    }
                }
        }
    }

    fun checkPhone() {
        viewModelScope.launch {
            flow<BaseResponseEntity<DriverInfoEntity>> {
                val result = ApiHolder.getApi()
                    .replacePhonePreCheck(
                        oldPhone.value!!,
                        newPhone.value!!
                    )
                emit(result)
            }.onStart { loading.value = true }
                .onCompletion { loading.value = false }
                .catch { error.value = it }
                .collect {
                    if (it.isSusscess()) {
                        driverName = it.data.driverName
                        driverCard = it.data.driverCard
                        // The subCode is published even on success, so observers get it from both
                        // success and the two special failures.
                        subCode.value = it.subCode
                    } else {
                        // Only these two sub-codes skip the error path and are handed to observers
                        // through subCode. Every other failure becomes a ServiceException carrying
                        // errorMsg.
                        if (it.subCode == 3000007 || it.subCode == 3000008) {

                            subCode.value = it.subCode
                        } else {
                            error.postValue(ServiceException(it.errorMsg))
                        }

                    }
                }
        }
    }

}
