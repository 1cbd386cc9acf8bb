/*
 * Lets the user re-upload certificate photos and vehicle details for an entrance type chosen by
 * the caller, with ReUploadVm holding the form state and doing the uploads. The activity opens the
 * same car number, plate color, car length and photo pickers as CreateCarActivity and feeds their
 * results back into the view model, but without the license-first check. The view model drives
 * navigation through code: 9 opens CardInfoActivity and 103 closes the screen.
 */
package cmt.chinaway.com.lite.module.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.ActivityReUploadBinding
import cmt.chinaway.com.lite.module.main.MainActivity
import cmt.chinaway.com.lite.module.verification.ui.dialog.CarNoHintDialog
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog
import cmt.chinaway.com.lite.module.verification.viewmodel.ReUploadVm
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.activity.InputCarNoActivity
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType
import cmt.chinaway.com.lite.ui.dialog.plate.PlateColorDialog
import cmt.chinaway.com.lite.ui.dialog.plate.PlateColorListener
import cmt.chinaway.com.lite.util.AccountUtil
import cmt.chinaway.com.lite.util.ActivityStack
import cmt.chinaway.com.lite.util.PhotoPicker
import com.bratavik.android.fragment.SingleSelectDialog

/**
 * 用于补传不同类型的证件照
 */
class ReUploadActivity : BaseActivity2(), SingleSelectDialog.OnItemSelectListener {

    companion object {
        /**
         * 入口，补传全部证件照
         */
        const val SHOW_TYPE_ALL = 1

        /**
         * 入口，补传车辆信息
         */
        const val SHOW_TYPE_CAR = 3

        /**
         * 入口，补传老版本证件照
         */
        const val SHOW_TYPE_OLD = 4

        /**
         *入口，补传司机信息
         */
        const val SHOW_TYPE_DRIVER = 2

        /**
         * 入口类型,必填参数，int 类型，值为SHOW_TYPE_ALL，SHOW_TYPE_CAR
         */
        const val EXTRA_INT_ENTRANCE = "entrance"

        /**
         * 车牌号字符串
         */
        const val EXTRA_STR_CAR_NO = "carno"

        /**
         * boolean 字段，是否前往银行卡页
         */
        const val EXTRA_BOOLEAN_IS_GO_BANK_CARD = "is_go_bank"

        /**
         * Only entrance is required; carNo defaults to null and isGoBank to false, and all three
         * extras are always written to the intent.
         */
        fun start(
            context: Context, entrance: Int,
            carNo: String? = null,
            isGoBank: Boolean = false
        ) {
            val intent = Intent(context, ReUploadActivity::class.java)
            intent.putExtra(EXTRA_STR_CAR_NO, carNo)
            intent.putExtra(EXTRA_INT_ENTRANCE, entrance)
            intent.putExtra(EXTRA_BOOLEAN_IS_GO_BANK_CARD, isGoBank)

            context.startActivity(intent)
        }

        const val START_FINISH_PAGE = 103

    }

    override lateinit var vm: ReUploadVm

    override fun getCurrentTitleName(): String {
        return getString(R.string.taking_cert_photo)
    }

    /**
     * vm is created before super.onCreate but bound to the layout only after it, and setGoBankCard
     * runs before initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        vm = ViewModelProvider(this).get(ReUploadVm::class.java)
        super.onCreate(savedInstanceState)
        vm.setGoBankCard(intent.getBooleanExtra(EXTRA_BOOLEAN_IS_GO_BANK_CARD, false))


        val binding = ActivityReUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.activity = this
        binding.viewModel = vm

        // -1 is the default for a missing extra, so starting this screen without an entrance
        // crashes it with IllegalArgumentException before any data is loaded.
        val entrance = intent.getIntExtra(EXTRA_INT_ENTRANCE, -1)
        if (entrance == -1) {
            throw IllegalArgumentException("error entrance")
        }
        vm.initData(entrance, intent.getStringExtra(EXTRA_STR_CAR_NO))
        vm.code.observe(this, {
            when (it) {
                // Code 9 passes vm.pendingResult to CardInfoActivity under "extra.data", then
                // finishes the activities ActivityStack tracks under "cert_preview" and finally
                // this one.
                9 -> {
                    val extra = Bundle()
                    extra.putParcelable("extra.data", vm.pendingResult)
                    AccountUtil.startActivityWithBundle(this, CardInfoActivity::class.java, extra)
                    ActivityStack.getInstance().finishActivities("cert_preview")
                    finish()
                }
                START_FINISH_PAGE -> finish()
            }
        })
        // Car number and plate color feed the same checks, so each change first refreshes which
        // fields are required and then validates the plate length.
        vm.carNo.observe(this, {
            vm.refreshRequiredFlags()
            vm.validatePlateLength()
        })
        vm.plateColor.observe(this, {
            vm.refreshRequiredFlags()
            vm.validatePlateLength()
        })

        // Same one-shot pattern as CreateCarActivity: the flag is cleared before the hint dialog
        // is shown, so a redelivered true does not show it twice.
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
     * Opens MainActivity with "extra.extra" set to "meFragment"; this activity is not finished
     * here.
     */
    fun backToMeFragment(v: View) {
        val key = "extra.extra"
        val value = "meFragment"
        val bundle = Bundle()
        bundle.putString(key, value)
        AccountUtil.startActivityWithBundle(this, MainActivity::class.java, bundle)
    }

    /**
     * Uses CreateCarActivity's request codes, so both screens read the car length from "len" and
     * the car number from "carno"; any other successful result goes to uploadHelper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CreateCarActivity.REQUEST_CODE_CAR_LENGTH -> {
                    vm.vehicleLicenseUpload.value =
                        data?.getStringExtra("len")
                }
                CreateCarActivity.REQUEST_CODE_CAR_NO -> {
                    vm.carNo.value = data?.getStringExtra("carno")
                }
                else -> {
                    vm.uploadHelper.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onItemSelect(tag: String?, item: String?) {
        val isTakePhoto = PhotoPicker.isTakePhotoOption(item)
        if (isTakePhoto) {
            vm.uploadHelper.takePhoto(this, tag)
        } else {
            vm.uploadHelper.selectPhoto(this, tag)
        }
    }

    fun showCarNoInputDialog() {
        val intent = Intent(this, InputCarNoActivity::class.java)
        intent.putExtra("carno", vm.carNo.value)
        startActivityForResult(intent, CreateCarActivity.REQUEST_CODE_CAR_NO)
    }

    fun showPlateDialog(v: View) {
        val dialog = PlateColorDialog(this)
        dialog.setListener(object : PlateColorListener {
            override fun onSelect(color: ColorDialogType.PlateColor) {
                vm.setPlateColor(color)
            }
        })
        dialog.show()
    }

    fun startCarLengthActivity(v: View) {
        // Passes null rather than vm.vehicleLicenseUpload.value as the current length, unlike
        // CreateCarActivity.
        CarTypeLengthActivity.startActForResult(
            this,
            null,
            CreateCarActivity.REQUEST_CODE_CAR_LENGTH
        )
    }

    fun showSampleDialog(type: SampleDialog.SampleType) {
        SampleDialog(this, type).show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Every photo type goes straight to the source dialog, with no license-upload check as in
     * CreateCarActivity.
     */
    fun showPhotoSelectDialog(type: String) {
        PhotoPicker.showPhotoSourceDialog(this, type)
    }
}
