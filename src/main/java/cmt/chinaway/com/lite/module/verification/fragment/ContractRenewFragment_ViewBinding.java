/*
 * Connects the renew button in ContractRenewFragment's layout to onButtonClicked through a
 * debounced click listener, and detaches it on unbind. No fragment fields are assigned, so unbind
 * only clears the listener and the target, and a second unbind throws.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class ContractRenewFragment_ViewBinding implements Unbinder {
  private ContractRenewFragment target;

  private View renewButton;

  @UiThread
  public ContractRenewFragment_ViewBinding(final ContractRenewFragment fragment, View source) {
    target = fragment;

    View view = Utils.findRequiredView(source, R.id.renew_button, "method 'onButtonClicked'");
    renewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    renewButton.setOnClickListener(null);
    renewButton = null;
  }
}
