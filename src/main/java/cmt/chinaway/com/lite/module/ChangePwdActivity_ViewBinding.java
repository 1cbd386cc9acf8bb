/*
 * Binds ChangePwdActivity's fields and handlers to the views found under a given root view. The
 * constructor looks up each view and assigns the typed field on the target. It attaches listeners
 * that forward check changes to the three show-password methods and clicks to onConfirmClicked.
 * The views that got listeners are kept so that unbind can detach them. unbind clears the target's
 * fields and the listeners and may run only once.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ChangePwdActivity target;

  /**
   * Kept only so that unbind can remove the listeners attached in the constructor.
   */
  private View crtPwdShowView;
  private View newPwdShowView;
  private View confirmPwdShowView;
  private View confirmView;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or has
    // the wrong type, so layout mismatches surface at bind time.
    target.mCurrentPwdEt = Utils.findRequiredViewAsType(source, R.id.current_pwd, "field 'mCurrentPwdEt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwdEt'", EditText.class);
    target.mCheckNewPwdEt = Utils.findRequiredViewAsType(source, R.id.check_new_pwd, "field 'mCheckNewPwdEt'", EditText.class);
    // Looked up as a plain View first because it backs both a field and a method binding. The
    // description string names both for the error message.
    View crtPwdShowView = Utils.findRequiredView(source, R.id.crtPwdShow, "field 'mCrtPwdShow' and method 'changePwdShow'");
    target.mCrtPwdShow = Utils.castView(crtPwdShowView, R.id.crtPwdShow, "field 'mCrtPwdShow'", CheckBox.class);
    this.crtPwdShowView = crtPwdShowView;
    ((CompoundButton) crtPwdShowView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changePwdShow(buttonView, isChecked);
      }
    });
    View newPwdShowView = Utils.findRequiredView(source, R.id.newPwdShow, "field 'mNewPwdShow' and method 'changeNewPwdShow'");
    target.mNewPwdShow = Utils.castView(newPwdShowView, R.id.newPwdShow, "field 'mNewPwdShow'", CheckBox.class);
    this.newPwdShowView = newPwdShowView;
    ((CompoundButton) newPwdShowView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changeNewPwdShow(buttonView, isChecked);
      }
    });
    View confirmPwdShowView = Utils.findRequiredView(source, R.id.confirmPwdShow, "field 'mConfirmPwdShow' and method 'changeConfirmPwdShow'");
    target.mConfirmPwdShow = Utils.castView(confirmPwdShowView, R.id.confirmPwdShow, "field 'mConfirmPwdShow'", CheckBox.class);
    this.confirmPwdShowView = confirmPwdShowView;
    ((CompoundButton) confirmPwdShowView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changeConfirmPwdShow(buttonView, isChecked);
      }
    });
    View confirmView = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClicked'");
    target.mConfirm = Utils.castView(confirmView, R.id.confirm, "field 'mConfirm'", Button.class);
    this.confirmView = confirmView;
    // The debouncing listener drops rapid repeat taps, which limits duplicate calls to
    // onConfirmClicked.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the target's fields are nulled.
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPwdEt = null;
    target.mNewPwdEt = null;
    target.mCheckNewPwdEt = null;
    target.mCrtPwdShow = null;
    target.mNewPwdShow = null;
    target.mConfirmPwdShow = null;
    target.mConfirm = null;

    ((CompoundButton) crtPwdShowView).setOnCheckedChangeListener(null);
    this.crtPwdShowView = null;
    ((CompoundButton) newPwdShowView).setOnCheckedChangeListener(null);
    this.newPwdShowView = null;
    ((CompoundButton) confirmPwdShowView).setOnCheckedChangeListener(null);
    this.confirmPwdShowView = null;
    confirmView.setOnClickListener(null);
    this.confirmView = null;
  }
}
