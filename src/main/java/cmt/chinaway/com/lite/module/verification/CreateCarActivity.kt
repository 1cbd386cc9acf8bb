/*
 * Collects a new vehicle's details on a form bound to CreateCarViewModel, which also receives the
 * results of the car number, car length and photo screens this activity opens. Most entry points
 * first call enableFillInfo, so the vehicle license photo must be uploaded and recognized before
 * other fields can be edited. Changes to car number or plate color make the view model recheck
 * whether the form can be submitted, and any emission from code closes the screen.
 */
package cmt.chinaway.com.lite.module.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.CreateCarBinding
import cmt.chinaway.com.lite.module.verification.ui.dialog.CarNoHintDialog
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog
import cmt.chinaway.com.lite.module.verification.viewmodel.CreateCarViewModel
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.activity.InputCarNoActivity
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType
import cmt.chinaway.com.lite.ui.dialog.plate.PlateColorDialog
import cmt.chinaway.com.lite.ui.dialog.plate.PlateColorListener
import cmt.chinaway.com.lite.util.PhotoPicker
import cmt.chinaway.com.lite.util.ToastUtils
import com.bratavik.android.fragment.SingleSelectDialog

class CreateCarActivity : BaseActivity2(), SingleSelectDialog.OnItemSelectListener {

    override lateinit var vm: CreateCarViewModel

    companion object {
        /**
         * Request codes for the car length and car number screens; ReUploadActivity reuses both,
         * and onActivityResult hands every other code to uploadHelper.
         */
        const val REQUEST_CODE_CAR_LENGTH = 1
        const val REQUEST_CODE_CAR_NO = 10011
    }

    override fun getCurrentTitleName(): String {
        return getString(R.string.add_new_car)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created and bound before super.onCreate, so vm is already set when the
        // base class's onCreate runs.
        vm = ViewModelProvider(this).get(CreateCarViewModel::class.java)
        val binding = CreateCarBinding.inflate(layoutInflater)
        binding.presenter = vm
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.activity = this
        binding.lifecycleOwner = this
        // Any emitted value, whatever it is, finishes the activity.
        vm.code.observe(this, {
            finish()
        })
        vm.carNo.observe(this, {
            vm.checkEnabled()
        })
        vm.plateColor.observe(this, {
            vm.checkEnabled()
        })

        // loading4 acts as a one-shot trigger: showCarNoHintDialog resets it to false first, so
        // the hint dialog is not shown again when LiveData redelivers the last value to a new
        // observer.
        vm.loading4.observe(this, {
            if (it) {
                showCarNoHintDialog()
            }
        })
    }

    private fun showCarNoHintDialog() {
        vm.loading4.value = false
        CarNoHintDialog(this).show()
    }

    /**
     * Cancelled or failed results are ignored entirely; for example a RESULT_OK with request code
     * 10011 writes the "carno" extra into vm.carNo, which in turn triggers checkEnabled through
     * the observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CAR_LENGTH -> {
                    vm.vehicleLicenseUpload.value = data?.getStringExtra("len")
                }
                REQUEST_CODE_CAR_NO -> {
                    vm.carNo.value = data?.getStringExtra("carno")
                }
                else -> {
                    vm.uploadHelper.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * item decides between camera and gallery; tag is passed through to uploadHelper unchanged.
     */
    override fun onItemSelect(tag: String?, item: String?) {
        val isTakePhoto = PhotoPicker.isTakePhotoOption(item)
        if (isTakePhoto) {
            vm.uploadHelper.takePhoto(this, tag)
        } else {
            vm.uploadHelper.selectPhoto(this, tag)
        }
    }

    fun onItemSelect(item: String?) {
    }

    fun showCarNoInputDialog() {
        if (!enableFillInfo()) {
            return
        }
        val intent = Intent(this, InputCarNoActivity::class.java)
        intent.putExtra("carno", vm.carNo.value)
        startActivityForResult(intent, REQUEST_CODE_CAR_NO)
    }

    fun showPlateDialog(v: View) {
        if (!enableFillInfo()) {
            return
        }
        val dialog = PlateColorDialog(this)
        dialog.setListener(object : PlateColorListener {
            override fun onSelect(color: ColorDialogType.PlateColor) {
                vm.setPlateColor(color)
            }
        })
        dialog.show()
    }

    fun startCarLengthActivity(v: View) {
        if (!enableFillInfo()) {
            return
        }
        CarTypeLengthActivity.startActForResult(
            this,
            vm.vehicleLicenseUpload.value,
            REQUEST_CODE_CAR_LENGTH
        )
    }

    fun showSampleDialog(type: SampleDialog.SampleType) {
        SampleDialog(this, type).show()
    }

    fun showPhotoSelectDialog(type: String) {
        // 类型 "6" 不需要先上传行驶证
        if (type != "6" && !enableFillInfo()) {
            return
        }
        PhotoPicker.showPhotoSourceDialog(this, type)
    }

    /**
     * Returns true only when a license photo exists, carries no recognition error and is not still
     * uploading, and toasts the reason otherwise. For example, pic set, error null and uploading
     * true give enable false with the "recognizing, please wait" message; with uploading null the
     * result is just hasVehicle.
     */
    fun enableFillInfo(): Boolean {
        val hasVehicle = vm.vehicleLicensePic.value != null && vm.vehicleLicenseError.value == null
        var enable = hasVehicle
        var msg = if (hasVehicle) "" else "请先上传行驶证"
        val uploading = vm.uploading.value
        uploading?.let {
            enable = hasVehicle && !uploading
            msg = if (uploading) "行驶证识别中，请稍后" else msg
        }
        if (!enable) {
            ToastUtils.showToast(msg)
        }
        return enable
    }
}
