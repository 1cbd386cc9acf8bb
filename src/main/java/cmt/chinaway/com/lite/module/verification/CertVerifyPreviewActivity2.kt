/*
 * Lets the user fill in a certificate screen: pick photos for upload slots, choose a plate color
 * and react to what CertPreviewVm reports, with the view model holding all state while this
 * activity observes its LiveData and shows dialogs. A photo goes showPhotoSelectDialog, then the
 * source dialog's onItemSelect callback, then vm.uploadHelper, and the camera or gallery result
 * comes back through onActivityResult to the same helper. Plate color and road permit changes
 * re-run the submit check, and vm.code decides where to navigate next. A bind attempt result
 * starts a chain of dialogs, from face recognition through to the bound or failed prompts.
 */
package cmt.chinaway.com.lite.module.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.functional.Consumer
import app.util.ComponentCompat
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.databinding.CertVerifyPreviewActivity2Binding
import cmt.chinaway.com.lite.jsapp.JsApp
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity
import cmt.chinaway.com.lite.module.main.MainActivity
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog
import cmt.chinaway.com.lite.module.verification.utils.FaceVerifyHelper
import cmt.chinaway.com.lite.module.verification.viewmodel.CertPreviewVm
import cmt.chinaway.com.lite.ui.activity.BaseActivity2
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType
import cmt.chinaway.com.lite.ui.dialog.plate.PlateColorDialog
import cmt.chinaway.com.lite.ui.dialog.plate.PlateColorListener
import cmt.chinaway.com.lite.util.ActivityStack
import cmt.chinaway.com.lite.util.AppUtils
import cmt.chinaway.com.lite.util.PhotoPicker
import com.bratavik.android.fragment.SimpleMessageDialog
import com.bratavik.android.fragment.SingleSelectDialog

class CertVerifyPreviewActivity2 : BaseActivity2(), SingleSelectDialog.OnItemSelectListener {

  /**
   * Assigned in onCreate before any observer, click handler or activity result can use it;
   * touching it earlier throws UninitializedPropertyAccessException.
   */
  override lateinit var vm: CertPreviewVm

  companion object {
    const val EXTRA_BOOL_IS_GO_BANK_CARD = "is_go_bank_card"

    const val EXTRA_BOOL_IS_OLD_DATA = "is_old"

    /**
     * Both flags ride on the intent: isGoBankCard is read when code 3 opens BasicInfoActivity
     * (defaulting to true if absent), and isOld goes to vm.setFromCaptain (defaulting to false).
     */
    fun start(context: Context, isGoBankCard: Boolean, isOld: Boolean) {
      val intent = Intent(context, CertVerifyPreviewActivity2::class.java)
      intent.putExtra(EXTRA_BOOL_IS_GO_BANK_CARD, isGoBankCard)
      intent.putExtra(EXTRA_BOOL_IS_OLD_DATA, isOld)
      context.startActivity(intent)
    }
  }

  override fun getCurrentTitleName(): String {
    return getString(R.string.taking_cert_photo)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwarding here is what delivers photos taken or picked after onItemSelect to the upload
    // helper.
    vm.uploadHelper.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = CertVerifyPreviewActivity2Binding.inflate(layoutInflater).apply {
      // vm must exist before the binding's viewModel is set, so the apply block creates it first.
      vm = ViewModelProvider(this@CertVerifyPreviewActivity2)[CertPreviewVm::class.java]
      this.viewModel = vm
      this.activity = this@CertVerifyPreviewActivity2
      // With a lifecycle owner set, LiveData used in the layout updates the views on its own.
      this.lifecycleOwner = this@CertVerifyPreviewActivity2
    }
    setContentView(binding.root)

    vm.setActivity(this)
    ActivityStack.getInstance().addActivity("cert_preview", this)
    vm.setFromCaptain(intent.getBooleanExtra(EXTRA_BOOL_IS_OLD_DATA, false))

    vm.plateColor.observe(this) {
      // 当车牌颜色发生变化后，判断是否能提交上传
      vm.refreshSubmitState()
    }
    vm.roadOperatingPermit.observe(this) {
      // 内容变化后，判断是否能提交上传
      vm.refreshSubmitState()
    }
    vm.code.observe(this) {
      // Only codes 3 and 4 act, and null or any other value is ignored; code 3 uses plateColorName
      // with !!, so it throws if no plate color name is set.
      if (it != null && it == 3) {
        BasicInfoActivity.start(
          this,
          vm.plateColorName!!,
          vm.roadOperatingPermit.value,
          vm.userVerifyStatusEntity,
          intent.getBooleanExtra(EXTRA_BOOL_IS_GO_BANK_CARD, true),
          false
        )
      } else if (it != null && it == 4) {
        // 跳转到我的页面
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity gets "meFragment" under the key "extra.extra", and finish() keeps the back
        // button from returning here.
        intent.putExtra("extra.extra", "meFragment")
        startActivity(intent)
        finish()
      }
    }
    vm.cacheLoaded.observe(this) {
    }
    // Every verifyStatus emission shows a dialog whose message is vm.currentTag.
    vm.verifyStatus.observe(this) {
      showContractDialog(it, vm.currentTag)
    }
    // Results 0 and 2 both mark upload slot "1" as failed with a retry message and clear its URL
    // in picUrlMap. Result 2 also offers face recognition, 3 shows the already-bound dialog, and
    // other values change nothing.
    vm.tryBindResult.observe(this) {
      if (it.bindResult == 0) {
        vm.onUploadResult("1", null, false, "验证失败，请重新上传")
        vm.picUrlMap["1"] = null
      } else if (it.bindResult == 2) {
        vm.onUploadResult("1", null, false, "验证失败，请重新上传")
        vm.picUrlMap["1"] = null
      }

      if (it.bindResult == 2) {
        // 提示未绑定
        showGoFaceAuthDialog()
      } else if (it.bindResult == 3) {
        // 已绑定
        showBindSuccessDialog()
      }
    }
  }

  /**
   * 显示绑定成功的弹窗
   */
  private fun showBindSuccessDialog() {
    val dialog = CustomAlertDialog(this)
    dialog.setTitle(R.string.hint)
    dialog.setSingleVisibility(View.VISIBLE)
    dialog.setContentText(getString(R.string.already_authed_hint))
    dialog.setSingleTextRes(R.string.go_check)
    dialog.setSingleListener { _, _ ->
      // 跳转到我的页面
      vm.code.value = 4
      dialog.dismiss()
    }
    // Not cancelable, so the single button is the only way out.
    dialog.setCancelable(false)
    dialog.show()
  }

  /**
   * 未绑定时提示
   */
  private fun showGoFaceAuthDialog() {
    val dialog = CustomAlertDialog(this)
    dialog.setTitle(R.string.hint)
    dialog.setContentText(getString(R.string.go_face_auth_hint))
    dialog.setLeftTextRes(R.string.back)
    dialog.setRightTextRes(R.string.go_face_auth)
    dialog.setLeftListener { _, _ -> dialog.dismiss() }
    dialog.setCancelable(false)
    dialog.setRightListener { _, _ ->
      // 实名认证
      FaceVerifyHelper.startFaceRecognition(
        this,
        vm.getDriverName(),
        vm.getDriverCardNo(),
        Consumer {
          if (it != null) {
            if (it == FaceVerifyHelper.FaceVerifyResult.SUCCESS) {
              dialog.dismiss()
              // 认证成功
              vm.tryBind(5)
            } else if (it == FaceVerifyHelper.FaceVerifyResult.FAILURE) {
              dialog.dismiss()
              // 失败
              showFaceAuthFailedDialog()
            }
          }
        })
    }
    dialog.show()
  }

  /**
   * 认证失败
   */
  private fun showFaceAuthFailedDialog() {
    val dialog = CustomAlertDialog(this)
    dialog.setTitle(R.string.auth_failed)
    dialog.setContentText(getString(R.string.auth_failed_hint))
    dialog.setLeftTextRes(R.string.back)
    dialog.setRightTextRes(R.string.contact_service)
    dialog.setLeftListener { _, _ -> dialog.dismiss() }
    // Only the left button dismisses this dialog, so it stays open after the dial call.
    dialog.setRightListener { _, _ ->
      // 拨打客服电话
      AppUtils.dialPhone(this, "4000000000")
    }
    dialog.show()
  }

  /**
   * Type 1 offers confirm or modify: confirm opens the auth web page with the driver card value
   * appended as a query parameter and finishes, and modify just dismisses. Any other type offers
   * viewing the contract page and then finishes. The two fragment tags keep the variants apart in
   * the fragment manager.
   */
  private fun showContractDialog(type: Int, tag: String) {
    val dialog = SimpleMessageDialog()
    dialog.apply {
      setCancelable(false)
      setCancelOnTouchOutside(false)
      if (type == 1) {
        setPositiveText(this@CertVerifyPreviewActivity2.getString(R.string.confire_right_now))
        setNegativeText(this@CertVerifyPreviewActivity2.getString(R.string.remodify))
        setNegativeClickListener { this.dismiss() }
        setPositiveClickListener {
          WebAppActivity.start(
            this@CertVerifyPreviewActivity2,
            JsApp.AUTHEN_URL + "?driverCard=" + vm.driverCardLive.value,
            null
          )
          this@CertVerifyPreviewActivity2.finish()
        }
        setMessage(tag)
        ComponentCompat.showDialogFragment(this, supportFragmentManager, "920001")
      } else {
        // 去查看合同
        setPositiveText(this@CertVerifyPreviewActivity2.getString(R.string.check_right_now))
        setPositiveClickListener {
          WebAppActivity.start(this@CertVerifyPreviewActivity2, JsApp.URL_CONTRACT + "&mark=needRefresh", null)
          dismiss()
          this@CertVerifyPreviewActivity2.finish()
        }
        setMessage(tag)
        ComponentCompat.showDialogFragment(this, supportFragmentManager, "910001")
      }
    }
  }

  override fun onItemSelect(tag: String?, item: String?) {
    /**
     * 调起图片选择的回调
     */
    if (PhotoPicker.isTakePhotoOption(item)) {
      // 拍照
      vm.uploadHelper.takePhoto(this, tag)
    } else {
      // 从相册选择
      vm.uploadHelper.selectPhoto(this, tag)
    }
  }

  /**
   * 点击上传控件时调起选择照片来源的 Dialog
   */
  fun showPhotoSelectDialog(type: String) {
    val progress = vm.progress.value
    // Taps are honored only while progress is exactly 0; null or any other value, such as 1,
    // returns without showing anything.
    if (progress == null || progress != 0) {
      return
    }
    PhotoPicker.showPhotoSourceDialog(this, type)
  }

  /**
   * 点击选择车牌颜色的回调
   */
  fun showPlateDialog(v: View) {
    val progress = vm.progress.value
    // Same progress gate as the photo source dialog: only a value of 0 lets the color picker open.
    if (progress == null || progress != 0) {
      return
    }
    val dialog = PlateColorDialog(this)
    dialog.listener = object : PlateColorListener {
      override fun onSelect(color: ColorDialogType.PlateColor) {
        // The chosen color goes to the view model, and the plateColor observer set in onCreate
        // re-runs the submit check when that LiveData changes.
        vm.setPlateColor(color)
      }
    }
    dialog.show()
  }

  fun showSampleDialog(type: SampleDialog.SampleType) {
    // Unlike the photo and plate handlers, this one has no progress check and opens at any time.
    SampleDialog(this, type).show()
  }
}
