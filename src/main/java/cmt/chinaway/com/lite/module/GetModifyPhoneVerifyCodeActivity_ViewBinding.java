/*
 * Finds GetModifyPhoneVerifyCodeActivity's three annotated views under a root view and assigns
 * them to its fields, then routes confirm clicks to onConfirmClicked through a debouncing
 * listener. unbind undoes all of this once; any later call throws IllegalStateException.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class GetModifyPhoneVerifyCodeActivity_ViewBinding implements Unbinder {
  private GetModifyPhoneVerifyCodeActivity target;

  private View confirmView;

  public GetModifyPhoneVerifyCodeActivity_ViewBinding(
      final GetModifyPhoneVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPhoneTv = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'mNewPhoneTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCodeEt'", EditText.class);
    target.mCountDownTv = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDownTv'", TextView.class);
    // The confirm view is bound only for its click handler and has no field in the activity, so
    // confirmView is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  public void unbind() {
    GetModifyPhoneVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the null check above rather than touch the
    // activity again.
    this.target = null;

    target.mNewPhoneTv = null;
    target.mVerifyCodeEt = null;
    target.mCountDownTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
