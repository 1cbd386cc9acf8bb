/*
 * Screen that changes the account's phone number in stages driven by the ViewModel's LiveData.
 * onNextClick validates the two entered numbers and calls vm.checkPhone, and the subCode observer
 * then either starts face recognition on zero or shows a dialog for a known rejection. A face
 * match opens the verification code dialog, whose confirm calls vm.changePhone, while a mismatch
 * offers a retry. Whenever vm.code becomes -2, the screen goes to login and closes itself.
 */
package cmt.chinaway.com.lite.module.changePhone.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.ChangePhoneBinding
import cmt.chinaway.com.lite.module.changePhone.view.VerifyCodeDialog
import cmt.chinaway.com.lite.module.changePhone.view.VerifyFailedDialog
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity
import cmt.chinaway.com.lite.module.changePhone.vm.ChangePhoneVm
import cmt.chinaway.com.lite.module.verification.utils.FaceVerifyHelper
import cmt.chinaway.com.lite.module.verification.utils.FaceVerifyHelper.FaceVerifyResult
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog
import cmt.chinaway.com.lite.util.ToastUtils
import cn.com.chinatelecom.account.sdk.CtAuth

class ChangePhoneActivity : BaseActivity2() {
    override fun getCurrentTitleName(): String {
        return getString(R.string.change_phone_num)
    }

    /**
     * Set in onCreate before any observer or click can use it; because it is lateinit, reading it
     * earlier throws.
     */
    override lateinit var vm: ChangePhoneVm
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(ChangePhoneVm::class.java)
        val binding = ChangePhoneBinding.inflate(layoutInflater)
        binding.viewModel = vm
        // Needed so data-bound expressions on vm's LiveData refresh the views as values change.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // Zero means the check passed and face recognition starts; null or nonzero is a rejection,
        // and only 3000008 and 3000007 get a dialog, so other codes show nothing here.
        vm.subCode.observe(this, Observer { subCode: Int? ->
            if (subCode == null || subCode != 0) {
                // 3000008: 新手机号已注册
                if (subCode != null && subCode == 3000008) {
                    showAlreadyBindDialog()
                // 3000007: 未查询到旧手机号的身份信息
                } else if (subCode != null && subCode == 3000007) {
                    showNoInfoDialog()
                }
            } else {
                goFaceAuth()
            }
        })
        vm.code.observe(this, Observer { code: Int? ->
            // -2: 需要重新登录
            if (code != null && code == -2) {
                goLogin()
            }
        })
    }

    /**
     * Checks stop at the first failure in this order: old number empty, new number empty, numbers
     * equal; the comparison is exact string equality, so only identical text counts as the same
     * number.
     */
    fun onNextClick(v: View) {
        if (TextUtils.isEmpty(vm.oldPhone.value)) {
            ToastUtils.showToastResource(R.string.plz_input_old_phone)
            return
        }
        if (TextUtils.isEmpty(vm.newPhone.value)) {
            ToastUtils.showToastResource(R.string.plz_input_new_phone)
            return
        }
        if (vm.newPhone.value == vm.oldPhone.value) {
            showSamePhoneDialog()
            return
        }
        vm.checkPhone()
    }

    /**
     * Uses the name and ID card number held in vm; SUCCESS moves to code entry, FAILURE offers a
     * retry, and a null or any other result is ignored.
     */
    private fun goFaceAuth() {
        FaceVerifyHelper.startFaceRecognition(this, vm.driverName, vm.driverCard) { result: FaceVerifyResult? ->
            when (result) {
                FaceVerifyResult.SUCCESS -> {
                    showVerifyCodeDialog()
                }
                FaceVerifyResult.FAILURE -> {
                    showVerifyFailedDialog()
                }
                else -> {}
            }
        }
    }

    /**
     * Closes the CtAuth authorization screen before opening login, then finishes this activity so
     * back does not return here.
     */
    private fun goLogin() {
        CtAuth.getInstance().finishAuthActivity()
        LoginNewActivity.Companion.start(this, 1)
        finish()
    }

    private fun showAlreadyBindDialog() {
        val dialog = CustomAlertDialog(this)
        dialog.setTitleText("修改手机号失败")
        dialog.setContentText("新手机号已注册,可直接使用新手机号登录")
        dialog.setLeftTextRes(R.string.back)
        dialog.setRightTextRes(R.string.go_login)
        dialog.setRightListener { dialogInterface: DialogInterface?, which: Int -> goLogin() }
        dialog.show()
    }

    private fun showNoInfoDialog() {
        val dialog = CustomAlertDialog(this)
        dialog.setTitleText("未查询到您的身份信息")
        dialog.setContentText("旧手机号未注册或未绑定任何身份证信息，可直接使用新手机号登录。")
        dialog.setLeftTextRes(R.string.back)
        dialog.setRightTextRes(R.string.go_login)
        dialog.setLeftListener { dialogInterface: DialogInterface, which: Int -> dialog.dismiss() }
        dialog.setRightListener { dialogInterface: DialogInterface?, which: Int ->
            dialog.dismiss()
            goLogin()
        }
        dialog.show()
    }

    private fun showSamePhoneDialog() {
        val dialog = CustomAlertDialog(this)
        dialog.setTitleText("新旧手机号一致")
        dialog.setContentText("新旧手机号一致，请返回修改")
        dialog.setSingleVisibility(View.VISIBLE)
        dialog.setSingleTextRes(R.string.back_to_modify)
        dialog.setSingleListener { dialogInterface: DialogInterface, which: Int -> dialog.dismiss() }
        dialog.show()
    }

    private fun showVerifyCodeDialog() {
        // Null numbers fall back to an empty string, so the dialog always receives a String.
        val newPhone = vm.newPhone.value ?: ""
        val oldPhone = vm.oldPhone.value ?: ""
        val dialog = VerifyCodeDialog(this, newPhone, oldPhone)
        dialog.setConfirmListener {
            vm.changePhone(dialog.getVerifyCode())
        }
        dialog.show()
    }

    private fun showVerifyFailedDialog() {
        val dialog = VerifyFailedDialog(this)
        // Each retry reruns goFaceAuth, so failures can repeat this dialog until recognition
        // succeeds or the user stops.
        dialog.setConfirmListener { goFaceAuth() }
        dialog.show()
    }
}
