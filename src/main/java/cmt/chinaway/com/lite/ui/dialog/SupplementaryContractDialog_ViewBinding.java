/*
 * Binds SupplementaryContractDialog's WebView field and routes confirm-button taps to submit(),
 * debounced against rapid repeats; unbind() clears both.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class SupplementaryContractDialog_ViewBinding implements Unbinder {
  private SupplementaryContractDialog target;

  private View confirmView;

  public SupplementaryContractDialog_ViewBinding(SupplementaryContractDialog target,
      View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'mContent'", WebView.class);
    View view;
    // The confirm button has no field of its own. It is looked up only to attach the click
    // listener, and it is kept in confirmView so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'submit'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  /**
   * Throws if called a second time, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    SupplementaryContractDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
