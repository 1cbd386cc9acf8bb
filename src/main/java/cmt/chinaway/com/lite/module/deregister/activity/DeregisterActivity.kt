/*
 * Shows the account deregistration screen. onCreate binds the layout to DeregisterVm and then
 * watches vm.result. The confirm dialog calls vm.deRegister(), and the later result opens either a
 * failure dialog or a success dialog. The success dialog can only be closed through its button,
 * which logs the user out.
 */
package cmt.chinaway.com.lite.module.deregister.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.DeregisterBinding
import cmt.chinaway.com.lite.module.deregister.DeregisterVm
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog
import cmt.chinaway.com.lite.util.AccountUtil

class DeregisterActivity : BaseActivity2() {
    /**
     * Overrides the base class's view model and is assigned in onCreate before the binding and the
     * observer use it.
     */
    override lateinit var vm: DeregisterVm
    override fun getCurrentTitleName(): String = getString(R.string.deregister)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this)[DeregisterVm::class.java]
        val binding = DeregisterBinding.inflate(layoutInflater)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model changes.
        binding.lifecycleOwner = this
        binding.setViewModel(vm)
        setContentView(binding.root)
        // The observer is tied to this activity's lifecycle, so results only reach the dialogs
        // while the screen is active.
        vm.result.observe(this, Observer { succeeded: Boolean ->
            if (succeeded) {
                showSuccessDialog()
            } else {
                showFailedDialog()
            }
        })
    }

    /**
     * The View argument is not used; the dialog starts deregistration only through its right-hand
     * button.
     */
    fun showConfirmDialog(v: View) {
        val dialog = CustomAlertDialog(this@DeregisterActivity)
        dialog.setTitle(R.string.re_check_deregister)
        dialog.setContentText(getString(R.string.deregister_alert))
        dialog.setLeftTextRes(R.string.back)
        dialog.setRightTextRes(R.string.confirm_deregister)
        dialog.setLeftListener { dialogInterface: DialogInterface?, which: Int -> dialog.dismiss() }
        // deRegister only starts the request; the outcome comes back later through vm.result, not
        // here.
        dialog.setRightListener { dialogInterface: DialogInterface?, which: Int ->
            vm.deRegister()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The single button only closes the dialog and leaves the user on this screen, so they can
     * confirm again.
     */
    fun showFailedDialog() {
        val dialog = CustomAlertDialog(this@DeregisterActivity)
        dialog.setTitle(R.string.apply_deregister_failed)
        dialog.setContentText(getString(R.string.deregister_failed_hint))
        dialog.setSingleVisibility(View.VISIBLE)
        dialog.setSingleTextRes(R.string.iknow)
        dialog.setSingleListener { dialogInterface: DialogInterface?, which: Int -> dialog.dismiss() }
        dialog.show()
    }

    fun showSuccessDialog() {
        val dialog = CustomAlertDialog(this@DeregisterActivity)
        dialog.setTitleText(getString(R.string.deregister_success_title))
        dialog.setContentText(getString(R.string.deregister_success_content))
        dialog.setSingleVisibility(View.VISIBLE)
        dialog.setSingleTextRes(R.string.iknow)
        // Turning off cancel stops back-press dismissal, so the only way out is the button, which
        // calls AccountUtil.logout().
        dialog.setCancelable(false)
        dialog.setSingleListener { dialogInterface: DialogInterface?, which: Int ->
            AccountUtil.logout()
            dialog.dismiss()
        }
        dialog.show()
    }
}
