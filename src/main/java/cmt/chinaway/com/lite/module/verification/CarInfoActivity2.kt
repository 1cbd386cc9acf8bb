/*
 * Shows one vehicle's information for the car number in the starting intent, loading it through
 * CarInfoViewModel into a data-bound layout. It also lets the user move to re-uploading that
 * vehicle's documents. The status extra becomes vm.progress and defaults to 3.
 */
package cmt.chinaway.com.lite.module.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.CarInfo2Binding
import cmt.chinaway.com.lite.module.verification.viewmodel.CarInfoViewModel
import cmt.chinaway.com.lite.ui.activity.BaseActivity2

class CarInfoActivity2 : BaseActivity2() {
    override fun getCurrentTitleName(): String {
        return getString(R.string.truck_info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CarInfo2Binding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CarInfoActivity2
            vm = ViewModelProvider(this@CarInfoActivity2).get(CarInfoViewModel::class.java)
            viewModel = vm
            // vm is assigned before super.onCreate runs, so it is already set if BaseActivity2
            // reads the overridden vm during its own onCreate.
            super.onCreate(savedInstanceState)
            setContentView(root)
        }
        // The car-number extra is required: start always supplies it, and a missing value makes
        // the non-null assertion throw.
        vm.loadCarInfo(intent.getStringExtra(EXTRA_STR_CAR_NO)!!)
        vm.progress.value = intent.getIntExtra(EXTRA_INT_STATUS, 3)
    }

    fun goUpload(v: View) {
        // Passes SHOW_TYPE_CAR and the car number from the starting intent.
        ReUploadActivity.start(this, ReUploadActivity.SHOW_TYPE_CAR, intent.getStringExtra(EXTRA_STR_CAR_NO))
    }

    companion object {
        const val EXTRA_STR_CAR_NO = "car_no"
        const val EXTRA_INT_STATUS = "status"

        /**
         * status is read back in onCreate and stored in vm.progress.
         */
        fun start(context: Context, carNo: String, status: Int) {
            val intent = Intent(context, CarInfoActivity2::class.java)
            intent.putExtra(EXTRA_STR_CAR_NO, carNo)
            intent.putExtra(EXTRA_INT_STATUS, status)
            context.startActivity(intent)
        }
    }

    override lateinit var vm: CarInfoViewModel
}
