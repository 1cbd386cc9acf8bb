/*
 * Connects a BindNextActivity to its layout. The constructor finds a phone label, six code inputs
 * and two buttons in the given root view and stores them in the activity's fields. It then
 * attaches click listeners that call reSendVerifyCode and doSubmit. unbind undoes all of this
 * exactly once: it clears the fields, detaches both listeners, and throws if it is called again.
 */
package cmt.chinaway.com.lite.module.wechat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class BindNextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BindNextActivity activity;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View verifyCodeButtonView;

  private View submitButtonView;

  public BindNextActivity_ViewBinding(final BindNextActivity activity, View view) {
    this.activity = activity;

    // The quoted description is what Butter Knife names in its error when the id is absent from
    // the view tree or the view has the wrong type, so a layout change fails here at bind time.
    activity.mPhoneText = Utils.findRequiredViewAsType(view, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    activity.mCodeEdit1 = Utils.findRequiredViewAsType(view, R.id.code_edit1, "field 'mCodeEdit1'", EditText.class);
    activity.mCodeEdit2 = Utils.findRequiredViewAsType(view, R.id.code_edit2, "field 'mCodeEdit2'", EditText.class);
    activity.mCodeEdit3 = Utils.findRequiredViewAsType(view, R.id.code_edit3, "field 'mCodeEdit3'", EditText.class);
    activity.mCodeEdit4 = Utils.findRequiredViewAsType(view, R.id.code_edit4, "field 'mCodeEdit4'", EditText.class);
    activity.mCodeEdit5 = Utils.findRequiredViewAsType(view, R.id.code_edit5, "field 'mCodeEdit5'", EditText.class);
    activity.mCodeEdit6 = Utils.findRequiredViewAsType(view, R.id.code_edit6, "field 'mCodeEdit6'", EditText.class);
    // Looked up once as a plain View because it serves both as a field and as a click target, then
    // cast for the field.
    View verifyCodeView = Utils.findRequiredView(view, R.id.verify_code_button, "field 'mVerifyCodeButton' and "
            + "method 'reSendVerifyCode'");
    activity.mVerifyCodeButton = Utils.castView(verifyCodeView, R.id.verify_code_button, "field 'mVerifyCodeButton'", TextView.class);
    verifyCodeButtonView = verifyCodeView;
    // The debouncing listener drops repeated taps that arrive before the first click has been
    // handled, so reSendVerifyCode is not fired twice by one quick double tap.
    verifyCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.reSendVerifyCode();
      }
    });
    View submitView = Utils.findRequiredView(view, R.id.submit_button, "field 'mSubmitButton' and method "
            + "'doSubmit'");
    activity.mSubmitButton = Utils.castView(submitView, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
    submitButtonView = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.doSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before activity is cleared so the fields can still be nulled after the
    // already-cleared guard.
    BindNextActivity target = activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.mPhoneText = null;
    target.mCodeEdit1 = null;
    target.mCodeEdit2 = null;
    target.mCodeEdit3 = null;
    target.mCodeEdit4 = null;
    target.mCodeEdit5 = null;
    target.mCodeEdit6 = null;
    target.mVerifyCodeButton = null;
    target.mSubmitButton = null;

    // Both listeners hold the activity, so detaching them keeps the views from keeping a released
    // activity reachable.
    verifyCodeButtonView.setOnClickListener(null);
    verifyCodeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
