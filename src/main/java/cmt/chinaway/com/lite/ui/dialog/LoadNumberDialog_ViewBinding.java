/*
 * ButterKnife binding for LoadNumberDialog that fills its cancel, confirm and input fields from
 * the inflated view and throws if any required view is missing; unbind nulls them and rejects a
 * second call.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class LoadNumberDialog_ViewBinding implements Unbinder {
  private LoadNumberDialog target;

  public LoadNumberDialog_ViewBinding(LoadNumberDialog target, View source) {
    this.target = target;

    target.mCancelBtn = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
    target.mConfirmBtn = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.number_dialog_input, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    LoadNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mEditText = null;
  }
}
