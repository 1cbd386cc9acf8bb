/*
 * Connects LoginActivity's view fields and click methods to its layout. The constructor looks up
 * each view by id, casts it to the field's type, and installs debouncing click listeners that call
 * the activity's handler methods; unbind undoes both. The View references for clickable views are
 * kept only so unbind can remove their listeners. If a required id is missing from the layout, the
 * lookup fails during construction.
 */
package cmt.chinaway.com.lite.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.ClearableAutoCompleteEditText;

import com.google.android.material.tabs.TabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View switchEnvBtnView;

  private View getVerifyCodeView;

  private View loginWithWechatView;

  private View loginView;

  private View callView;

  private View registerView;

  private View forgetPwdView;

  private View toPrivacyView;

  /**
   * Views that serve as both a field and a click target, the switch-env button and the verify-code
   * text, are looked up once and then cast. The WeChat, login, call, register, forget and privacy
   * views only get listeners and are not stored on the activity.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUserAccountET = Utils.findRequiredViewAsType(source, R.id.account, "field 'mUserAccountET'", ClearableAutoCompleteEditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdEt'", EditText.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'mVerifyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_env_btn, "field 'mSwitchEnvBtn' and method 'OnSwitchBtnClicked'");
    target.mSwitchEnvBtn = Utils.castView(view, R.id.switch_env_btn, "field 'mSwitchEnvBtn'", Button.class);
    switchEnvBtnView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap does not start two environment dialogs, code requests or logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSwitchBtnClicked(v);
      }
    });
    target.mRememberPwdCb = Utils.findRequiredViewAsType(source, R.id.remember_pwd_cb, "field 'mRememberPwdCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'mGetVerifyCodeTv' and method 'onClickVerifyCode'");
    target.mGetVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'mGetVerifyCodeTv'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyCode();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPwdLoginRow = Utils.findRequiredView(source, R.id.pwd_login_row, "field 'mPwdLoginRow'");
    target.mVerifyLoginRow = Utils.findRequiredView(source, R.id.verify_code_login_row, "field 'mVerifyLoginRow'");
    target.mRememberPwdRow = Utils.findRequiredView(source, R.id.remember_pwd_row, "field 'mRememberPwdRow'");
    view = Utils.findRequiredView(source, R.id.login_with_wechat, "method 'loginWithWechat'");
    loginWithWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWithWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'loginClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'callService'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callService();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_privacy, "method 'naviToPrivacy'");
    toPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviToPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind hits this check and throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any LoginActivity code that reads these fields sees null.
    target.mUserAccountET = null;
    target.mPwdEt = null;
    target.mVerifyCodeEt = null;
    target.mSwitchEnvBtn = null;
    target.mRememberPwdCb = null;
    target.mGetVerifyCodeTv = null;
    target.mTabLayout = null;
    target.mPwdLoginRow = null;
    target.mVerifyLoginRow = null;
    target.mRememberPwdRow = null;

    // Removing the listeners drops the inner classes' references to the activity held by these
    // views.
    switchEnvBtnView.setOnClickListener(null);
    switchEnvBtnView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    loginWithWechatView.setOnClickListener(null);
    loginWithWechatView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    callView.setOnClickListener(null);
    callView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    toPrivacyView.setOnClickListener(null);
    toPrivacyView = null;
  }
}
