/*
 * Declares the typed handle to the login screen's inflated layout: a public final field for each
 * view the layout exposes, plus the LoginViewModel those views are bound to. Callers get an
 * instance through the static inflate methods. These delegate to ViewDataBinding.inflateInternal
 * with the activity_login_new layout and no parent. The caller then supplies a view model via
 * setViewModel, and the concrete subclass provides that setter and does the actual view updates.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.login.viewmodel.LoginViewModel;
import cmt.chinaway.com.lite.ui.view.ClearableAutoCompleteEditText;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityLoginNewBinding extends ViewDataBinding {
  /**
   * Set only through setViewModel in the subclass. The subclass reads it both when pushing values
   * into the views and when writing user edits back, and copes with it being null in both
   * directions.
   */
  protected LoginViewModel mViewModel;

  public final ClearableAutoCompleteEditText phoneInput;

  public final CheckBox agreeCheckBox;

  public final ConstraintLayout bottomLayout;

  public final TextView changePhoneNoText;

  public final TextView contactServiceText;

  public final View dividerView;

  public final TextView forgetPwdText;

  public final TextView smsCodeText;

  public final TextView loginText;

  public final EditText codeInput;

  public final Group rememberPwdGroup;

  public final LinearLayout pwdLoginRow;

  public final CheckBox pwdShowCheckBox;

  public final CheckBox rememberPwdCheckBox;

  public final ConstraintLayout rememberPwdRow;

  public final Button switchEnvButton;

  public final TabLayout tabLayout;

  public final TextView textView2Text;

  public final TextView toPrivacyText;

  public final EditText passwordInput;

  public final ConstraintLayout bottomView;

  public final TextView statusText;

  public final ImageView wxLoginImage;

  /**
   * Called by the subclass with views already located in the inflated tree. _localFieldCount is
   * the number of observable slots the base class tracks for change callbacks.
   */
  protected ActivityLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableAutoCompleteEditText phoneInput, CheckBox agreeCheckBox,
      ConstraintLayout bottomLayout, TextView changePhoneNoText, TextView contactServiceText,
      View dividerView, TextView forgetPwdText, TextView smsCodeText, TextView loginText,
      EditText codeInput, Group rememberPwdGroup, LinearLayout pwdLoginRow, CheckBox pwdShowCheckBox,
      CheckBox rememberPwdCheckBox, ConstraintLayout rememberPwdRow, Button switchEnvButton,
      TabLayout tabLayout, TextView textView2Text, TextView toPrivacyText, EditText passwordInput,
      ConstraintLayout bottomView, TextView statusText, ImageView wxLoginImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.agreeCheckBox = agreeCheckBox;
    this.bottomLayout = bottomLayout;
    this.changePhoneNoText = changePhoneNoText;
    this.contactServiceText = contactServiceText;
    this.dividerView = dividerView;
    this.forgetPwdText = forgetPwdText;
    this.smsCodeText = smsCodeText;
    this.loginText = loginText;
    this.codeInput = codeInput;
    this.rememberPwdGroup = rememberPwdGroup;
    this.pwdLoginRow = pwdLoginRow;
    this.pwdShowCheckBox = pwdShowCheckBox;
    this.rememberPwdCheckBox = rememberPwdCheckBox;
    this.rememberPwdRow = rememberPwdRow;
    this.switchEnvButton = switchEnvButton;
    this.tabLayout = tabLayout;
    this.textView2Text = textView2Text;
    this.toPrivacyText = toPrivacyText;
    this.passwordInput = passwordInput;
    this.bottomView = bottomView;
    this.statusText = statusText;
    this.wxLoginImage = wxLoginImage;
  }

  /**
   * Implementations store the model and schedule a rebind instead of updating the views
   * immediately.
   */
  public abstract void setViewModel(LoginViewModel viewModel);

  public static ActivityLoginNewBinding inflate(LayoutInflater inflater) {
    // Passes the default binding component registered with DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginNewBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToParent false yields a detached root, which the caller must
    // install itself, for example as the activity's content view.
    return (ActivityLoginNewBinding) inflateInternal(inflater, R.layout.activity_login_new, null, false, component);
  }
}
