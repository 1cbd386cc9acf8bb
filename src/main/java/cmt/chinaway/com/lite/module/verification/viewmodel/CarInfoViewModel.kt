/*
 * Loads one vehicle's details by plate number and exposes them through carInfo, using the loading
 * and error LiveData from BaseOcrViewModel to report progress and failure.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import androidx.lifecycle.MutableLiveData

import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi
import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity
import cmt.chinaway.com.lite.network.RequestUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CarInfoViewModel: BaseOcrViewModel() {
    val carInfo = MutableLiveData<CarInfoEntity>()
    fun loadCarInfo(carNo: String) {
        // Set synchronously, so loadCarInfo must be called on the main thread; inside the
        // coroutine only postValue is used.
        loading.value = true
        GlobalScope.launch {
            try {
                val response = RequestUtils.getMapRetrofit().create(DriverAuthApi::class.java)
                    .findCarInfo(carNo)
                loading.postValue(false)
                carInfo.postValue(response.data)
            } catch (e: Throwable) {
                loading.postValue(false)
                error.postValue(e)
            }
        }
    }
}
