/*
 * Connects SetPwdActivity's annotated fields and handlers to the views under a given root view,
 * and later undoes that connection. The constructor looks up each required id, casts it to the
 * declared widget type, stores it on the target, and installs listeners that forward check changes
 * and clicks to the target's methods. The three views that carry listeners are kept in fields so
 * unbind can detach them. unbind may be called once only.
 */
package cmt.chinaway.com.lite.module.password;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SetPwdActivity target;

  private View pwdShowView;

  private View newPwdShowView;

  private View confirmView;

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id, and its description names the field and method that
    // need the view.
    view = Utils.findRequiredView(source, R.id.pwdShow, "field 'mPwdShow' and method 'changePwdShow'");
    target.mPwdShow = Utils.castView(view, R.id.pwdShow, "field 'mPwdShow'", CheckBox.class);
    pwdShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changePwdShow(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.newPwdShow, "field 'mNewPwdShow' and method 'changeNewPwdShow'");
    target.mNewPwdShow = Utils.castView(view, R.id.newPwdShow, "field 'mNewPwdShow'", CheckBox.class);
    newPwdShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.changeNewPwdShow(buttonView, isChecked);
      }
    });
    target.mCheckPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_check, "field 'mCheckPwdEt'", EditText.class);
    target.mPwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'mPwdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, which limits
    // repeated onConfirmClick calls from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick();
      }
    });
    target.mSetPwdTextRow = Utils.findRequiredViewAsType(source, R.id.set_pwd_content, "field 'mSetPwdTextRow'", TextView.class);
    target.mCheckPwdTextRow = Utils.findRequiredViewAsType(source, R.id.check_new_pwd, "field 'mCheckPwdTextRow'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second call throws instead of releasing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are not reached through it after
    // unbinding.
    target.mPwdShow = null;
    target.mNewPwdShow = null;
    target.mCheckPwdEt = null;
    target.mPwdInput = null;
    target.mConfirm = null;
    target.mSetPwdTextRow = null;
    target.mCheckPwdTextRow = null;

    ((CompoundButton) pwdShowView).setOnCheckedChangeListener(null);
    pwdShowView = null;
    ((CompoundButton) newPwdShowView).setOnCheckedChangeListener(null);
    newPwdShowView = null;
    // With the listeners removed, the detached views can no longer call back into the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
