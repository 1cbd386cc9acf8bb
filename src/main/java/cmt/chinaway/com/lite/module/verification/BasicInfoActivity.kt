/*
 * Hosts the basic-information verification screen, binding BasicInfoVm to a data-bound layout and
 * reacting to its LiveData. start packs the verify-status entity and flags into the intent.
 * onCreate copies them into the view model before calling vm.initData. When vm.code becomes 9, the
 * screen posts VerifySuccessEvent, may open CardInfoActivity, and finishes every activity
 * registered under "cert_preview". Each error count opens a recognition-failure dialog whose
 * chosen action is written to vm.verifiedType, and picker screens report back through
 * onActivityResult.
 */
package cmt.chinaway.com.lite.module.verification

import cmt.chinaway.com.lite.module.verification.event.VerifySuccessEvent
import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.ActivityBasicInfoBinding
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity
import cmt.chinaway.com.lite.module.verification.fragment.AuthenFailPromptFragment
import cmt.chinaway.com.lite.module.verification.ui.dialog.CarNoHintDialog
import cmt.chinaway.com.lite.module.verification.viewmodel.BasicInfoVm
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.activity.InputCarNoActivity
import cmt.chinaway.com.lite.util.AccountUtil
import cmt.chinaway.com.lite.util.ActivityStack
import cmt.chinaway.com.lite.util.PhotoPicker
import com.bratavik.android.fragment.SingleSelectDialog

class BasicInfoActivity : BaseActivity2(), SingleSelectDialog.OnItemSelectListener {

    /**
     * The tag is passed through unchanged to the upload helper. Its photo result later reaches
     * uploadHelper.onActivityResult, because that request code matches neither of this screen's
     * own codes.
     */
    override fun onItemSelect(tag: String?, item: String?) {
        if (PhotoPicker.isTakePhotoOption(item)) {
            vm.uploadHelper.takePhoto(this, tag)
        } else {
            vm.uploadHelper.selectPhoto(this, tag)
        }
    }

    fun onItemSelect(item: String?) {
    }

    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var vm: BasicInfoVm
    override fun getCurrentTitleName(): String {
        return getString(R.string.basic_info)
    }

    companion object {
        /**
         * Results with this code or REQUEST_CODE_CAR_LENGTH are handled in onActivityResult; every
         * other request code is passed to vm.uploadHelper.
         */
        const val REQUEST_CODE_CAR_NO = 10011
        const val REQUEST_CODE_CAR_LENGTH = 1
        const val EXTRA_STR_PLATE_COLOR = "plate_color"
        const val EXTRA_STR_ROAD_BIS_CERT_NO = "road_bis_cert_no"
        /**
         * Only start writes this key, and onCreate casts it to a non-null UserVerifyStatusEntity,
         * so callers are expected to pass a non-null entity.
         */
        private const val EXTRA_OBJ_VERIFY_ENTITY = "verify_status"
        const val EXTRA_BOOL_IS_GO_BANK_CARD = "is_go_bank_card"
        const val EXTRA_BOOL_IS_SECOND_CONTRACT = "is_second_contract_card"

        //识别方式选择弹窗
        private const val TAG_AUTHEN_WAY = "t3"

        /**
         * isGoBankCard decides whether a CardInfoActivity is opened after verification succeeds.
         * isSecondContract becomes vm.needsInit.
         */
        fun start(
            context: Context,
            plateColor: String?,
            roadBisCertNo: String?,
            entity: UserVerifyStatusEntity?,
            isGoBankCard: Boolean,
            isSecondContract: Boolean
        ) {
            val intent = Intent(context, BasicInfoActivity::class.java)
            intent.putExtra(EXTRA_STR_PLATE_COLOR, plateColor)
            intent.putExtra(EXTRA_STR_ROAD_BIS_CERT_NO, roadBisCertNo)
            intent.putExtra(EXTRA_OBJ_VERIFY_ENTITY, entity)
            intent.putExtra(EXTRA_BOOL_IS_GO_BANK_CARD, isGoBankCard)
            intent.putExtra(EXTRA_BOOL_IS_SECOND_CONTRACT, isSecondContract)
            context.startActivity(intent)
        }
    }

    //身份识别弹窗
    var authenWayDialog: AuthenFailPromptFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(BasicInfoVm::class.java)
        ActivityBasicInfoBinding.inflate(layoutInflater).apply {
            // Needed so the layout's LiveData bindings refresh the views while this activity is
            // active.
            lifecycleOwner = this@BasicInfoActivity
            viewModel = vm
            // Exposes this activity to the layout, so View-taking handlers such as submitInfo and
            // startCarLengthActivity can be bound from it.
            activity = this@BasicInfoActivity
            setContentView(root)
        }
        val statusHint = intent.getStringExtra(EXTRA_STR_PLATE_COLOR)
        if (statusHint != null) vm.statusHint = statusHint
        // Registering under "cert_preview" lets finishActivities on that key close this screen
        // together with any others added under it.
        ActivityStack.getInstance().addActivity("cert_preview", this)
        // Only the value 9 acts; null and every other code are ignored.
        vm.code.observe(this, { it ->
            if (it != null && it == 9) {
                EventBus.getDefault().post(VerifySuccessEvent())
                if (vm.enabled.value == true) {
                    // The view model's pendingRequest is forwarded under "extra.data" for the next
                    // screen.
                    val bundle = Bundle().apply {
                        putParcelable("extra.data", vm.pendingRequest)
                    }
                    AccountUtil.startActivityWithBundle(
                        this@BasicInfoActivity,
                        CardInfoActivity::class.java,
                        bundle
                    )
                }
                ActivityStack.getInstance().finishActivities("cert_preview")
            }
        })
        // Each new error count stops the loading state and shows the dialog, with the count as
        // failedType and the hint, or an empty string when the hint is null.
        vm.errorCount.observe(this) {
            vm.loading.value = false
            showAuthenWayDialog(it, vm.hint.value ?: "")
        }
        vm.userVerifyStatusEntity = intent.getSerializableExtra(EXTRA_OBJ_VERIFY_ENTITY) as UserVerifyStatusEntity
        vm.progress.value = vm.userVerifyStatusEntity.verifyStatus
        // Defaults to true when the extra is missing, so a plain start with no flag still moves on
        // to the bank-card screen.
        vm.enabled.value = intent.getBooleanExtra(EXTRA_BOOL_IS_GO_BANK_CARD, true)
        vm.needsInit = intent.getBooleanExtra(EXTRA_BOOL_IS_SECOND_CONTRACT, false)
        vm.roadOperatingPermit.value = intent.getStringExtra(EXTRA_STR_ROAD_BIS_CERT_NO)
        // Runs after the extras above are copied and after the code and errorCount observers are
        // attached, so initData sees the intent's values.
        vm.initData()
        // showCarNoHintDialog sets loading4 back to false. A single true therefore shows the hint
        // once, and re-observing later does not show it again.
        vm.loading4.observe(this, {
            if (it) {
                showCarNoHintDialog()
            }
        })
        // A change to either the car number or the plate colour re-runs the length check,
        // including the number returned from InputCarNoActivity.
        vm.carNo.observe(this@BasicInfoActivity) { vm.validatePlateLength() }
        vm.plateColor.observe(this@BasicInfoActivity) { vm.validatePlateLength() }
    }

    fun showAuthenWayDialog(failedType: Int, msg: String) {
        // The dialog is built from each call's arguments, replacing any earlier one.
        // The listener is attached when it is built.
        if (authenWayDialog != null) {
            authenWayDialog?.dismissAllowingStateLoss()
        }
        authenWayDialog = AuthenFailPromptFragment.newInstance(
            supportFragmentManager,
            vm.driverName2.value,
            vm.driverCardLive.value,
            failedType,
            msg
        )
        // The chosen action is stored in vm.verifiedType for the view model to handle; the dialog
        // itself keeps no result.
        authenWayDialog?.setListener(object : AuthenFailPromptFragment.ActionListener {
            override fun onAction(action: Int) {
                Log.i("Test", "callback")
                vm.verifiedType.value = action
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are dropped, including those meant for the upload helper.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The "len" extra may be absent, leaving vehicleLicenseUpload null.
                REQUEST_CODE_CAR_LENGTH -> vm.vehicleLicenseUpload.value = data?.getStringExtra("len")
                REQUEST_CODE_CAR_NO -> {
                    vm.carNo.value = data?.getStringExtra("carno")
                }
                else -> {
                    vm.uploadHelper.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }


    fun showPhotoSelectDialog(type: String) {
        PhotoPicker.showPhotoSourceDialog(this, type)
    }

    fun startCarLengthActivity(v: View) {
        CarTypeLengthActivity.startActForResult(this, null, REQUEST_CODE_CAR_LENGTH)
    }

    fun submitInfo(v: View) {
        vm.submit()
    }

    /**
     * The current car number is sent so the input screen starts from it; the edited value comes
     * back under REQUEST_CODE_CAR_NO.
     */
    fun showCarNoInputDialog() {
        val intent = Intent(this, InputCarNoActivity::class.java)
        intent.putExtra("carno", vm.carNo.value)
        startActivityForResult(intent, REQUEST_CODE_CAR_NO)
    }

    private fun showCarNoHintDialog() {
        vm.loading4.value = false
        CarNoHintDialog(this).show()
    }
}
