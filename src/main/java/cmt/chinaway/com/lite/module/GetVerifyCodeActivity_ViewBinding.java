/*
 * Connects GetVerifyCodeActivity's annotated fields to the views in its inflated layout and routes
 * clicks on the get-code and confirm views to the matching activity methods. The constructor does
 * all lookups and throws if a required view is missing. unbind reverses the work: it nulls the
 * fields and listeners, and a second call throws.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;

public class GetVerifyCodeActivity_ViewBinding implements Unbinder {
  private GetVerifyCodeActivity target;

  /**
   * This reference and confirmView are kept only so unbind can remove the click listeners it
   * installed.
   */
  private View getVerifyCodeView;

  private View confirmView;

  public GetVerifyCodeActivity_ViewBinding(final GetVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mGetVerifyCodeBtn' and method 'onGetVerifyCodeClicked'");
    target.mGetVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code, "field 'mGetVerifyCodeBtn'", TextView.class);
    getVerifyCodeView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a single
    // resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVerifyCodeClicked();
      }
    });
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCodeEt'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onClickConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    target.mInputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'mInputTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GetVerifyCodeActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetVerifyCodeBtn = null;
    target.mPhoneTv = null;
    target.mVerifyCodeEt = null;
    target.mConfirmBtn = null;
    target.mInputTitle = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
