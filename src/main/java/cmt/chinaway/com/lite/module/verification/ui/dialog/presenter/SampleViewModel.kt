/*
 * Holds the sample dialog's title and notice as live data; reset writes -1 to the code inherited
 * from BaseViewModel, which notifies its observers, such as an open SampleDialog.
 */
package cmt.chinaway.com.lite.module.verification.ui.dialog.presenter

import androidx.lifecycle.MutableLiveData
import cmt.chinaway.com.lite.base.vm.BaseViewModel

class SampleViewModel : BaseViewModel() {

    private val title = MutableLiveData<String>()
    private val notice = MutableLiveData<String>()

    fun reset() {
        code.value = -1
    }

    fun getNotice(): MutableLiveData<String> {
        return notice
    }

    fun getTitle(): MutableLiveData<String> {
        return title
    }
}
