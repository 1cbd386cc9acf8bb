/*
 * Collects the data for a new collecting agent. The fields live in AddCollectingAgentVm through
 * data binding. The button handler checks that the ID card, name, phone, bank name and bank card
 * number are all filled before asking the view model for a protocol. When protocolContent becomes
 * non-empty, the observer opens CollectionProtocolActivity with the field values and the protocol,
 * then finishes this screen. Leaving phoneNumEdit, or clearing it, calls onIdCardChanged on the
 * view model.
 */
package cmt.chinaway.com.lite.module.collectionAgent.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import cmt.chinaway.com.jiedanbao.BR
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.lite.databinding.AddCollectingAgentBinding
import cmt.chinaway.com.lite.module.collectionAgent.vm.AddCollectingAgentVm
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.util.SimpleTextWatcher
import cmt.chinaway.com.lite.util.ToastUtils

class AddCollectingAgentActivity : BaseActivity2() {

    override fun getCurrentTitleName(): String {
        return "新增代收人"
    }

    /**
     * Assigned in onCreate from ViewModelProvider, so it survives rotation and is the same
     * instance the binding sees. Reading it before that assignment throws.
     */
    override lateinit var vm: AddCollectingAgentVm

    /**
     * The checks run in a fixed order and only the first empty field is reported. For example,
     * with the ID card filled and the name empty, only the name message shows. TextUtils.isEmpty
     * treats null and "" alike.
     */
    fun onAddCollectingAgentClick(v: View) {
        if (TextUtils.isEmpty(vm.idCardNo.value))
            ToastUtils.showFormattedToast("身份证不能为空")
        else if (TextUtils.isEmpty(vm.name.value))
            ToastUtils.showFormattedToast("姓名不能为空")
        else if (TextUtils.isEmpty(vm.phone.value))
            ToastUtils.showFormattedToast("电话不能为空")
        else if (TextUtils.isEmpty(vm.bankName.value))
            ToastUtils.showFormattedToast("银行名称不能为空")
        else if (TextUtils.isEmpty(vm.bankCardNo.value))
            ToastUtils.showFormattedToast("银行卡号不能为空")
        else vm.checkAndGetProtocol()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AddCollectingAgentBinding.inflate(layoutInflater)
        // Exposes this activity to the layout so that layout expressions can reach it.
        binding.setVariable(BR.activity, this)
        vm = ViewModelProvider(this)[AddCollectingAgentVm::class.java]
        binding.viewModel = vm
        // Without a lifecycle owner, the binding would not follow LiveData changes in the view
        // model.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        binding.phoneNumEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) vm.onIdCardChanged()
        }
        binding.phoneNumEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (TextUtils.isEmpty(s)) {
                    vm.onIdCardChanged()
                }
            }
        })
        // A null or empty protocol is ignored. The non-null assertions depend on every field
        // having passed the click checks before checkAndGetProtocol was called.
        vm.protocolContent.observe(this, object : Observer<String> {
            override fun onChanged(protocol: String?) {
                if (!TextUtils.isEmpty(protocol)) {
                    CollectionProtocolActivity.start(
                            this@AddCollectingAgentActivity,
                            vm.idCardNo.value!!,
                            vm.name.value!!,
                            vm.phone.value!!,
                            vm.bankName.value!!,
                            vm.bankCardNo.value!!,
                            protocol!!)
                    // Finishing removes this form from the back stack, so going back from the
                    // protocol screen does not return here.
                    finish()
                }
            }
        })
    }

}
