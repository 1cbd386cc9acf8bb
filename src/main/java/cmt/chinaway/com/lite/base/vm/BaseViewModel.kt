/*
 * Shared LiveData for loading, result code, error, message and toast that subclasses post and
 * screens observe.
 */
package cmt.chinaway.com.lite.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cmt.chinaway.com.lite.CmtApplication

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {
    init {
        // Throws if the application instance is null.
        CmtApplication.getInstance()!!
    }

    val loading = MutableLiveData(false)
    val code = MutableLiveData<Int?>()
    val error = MutableLiveData<Throwable?>()
    val message = MutableLiveData<String?>()

    //Toast消息
    val toast = MutableLiveData<String?>()
}
