/*
 * Shows the driver's information through DriverInfoViewModel, which loads it once the binding is
 * attached, and moves on to the next verification step when the view model posts a code. Code 3
 * opens the certificate preview and code 4 opens ReUploadActivity for driver photos; both close
 * this screen, and other values are ignored.
 */
package cmt.chinaway.com.lite.module.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.DriverInfoBinding
import cmt.chinaway.com.lite.module.verification.viewmodel.DriverInfoViewModel
import cmt.chinaway.com.lite.ui.activity.BaseActivity2

class DriverInfoActivity2 : BaseActivity2() {

    companion object {

        const val START_CERT_ACT = 3

        const val START_REUPLODA_ACT = 4

        /**
         * The car number travels under ReUploadActivity's key so it can be handed on unchanged if
         * the flow moves to re-upload.
         */
        fun start(context: Context, carno: String?) {
            val intent = Intent(context, DriverInfoActivity2::class.java)
            intent.putExtra(ReUploadActivity.EXTRA_STR_CAR_NO, carno)
            context.startActivity(intent)
        }
    }
    override lateinit var vm: DriverInfoViewModel

    override fun getCurrentTitleName(): String {
        return getString(R.string.driver_info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val binding = DriverInfoBinding.inflate(layoutInflater)
        vm = ViewModelProvider(this).get(DriverInfoViewModel::class.java)
        binding.viewModel = vm
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        vm.loadDriverInfo()

        // For code 4 the car number is read back from this activity's own intent, so it is
        // whatever start was given, possibly null.
        vm.code.observe(this, {
            if (it != null && it == START_CERT_ACT) {
                CertVerifyPreviewActivity2.start(this, false, true)
                finish()
            } else if (it != null && it == START_REUPLODA_ACT) {
                ReUploadActivity.start(
                    this,
                    ReUploadActivity.SHOW_TYPE_DRIVER,
                    intent.getStringExtra(ReUploadActivity.EXTRA_STR_CAR_NO)
                )
                finish()
            }

        })
    }
}
