/*
 * Binds WaybillInfoFragment's content layout and close button from the dialog view and sends
 * debounced close-button clicks to onViewClicked. unbind nulls both fields and removes the
 * listener. The target is cleared first, so a second call throws IllegalStateException.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillInfoFragment_ViewBinding implements Unbinder {
  private WaybillInfoFragment target;

  /**
   * Same view as closeButton, held separately so unbind can remove the listener after the field is
   * nulled.
   */
  private View closeButtonView;

  public WaybillInfoFragment_ViewBinding(final WaybillInfoFragment target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    View view;
    // The close button is both stored as a TextView and wired to onViewClicked, so its lookup and
    // cast are split into two calls.
    view = Utils.findRequiredView(source, cmt.chinaway.com.jiedanbao.R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
    target.closeButton = Utils.castView(view, cmt.chinaway.com.jiedanbao.R.id.close_button, "field 'closeButton'", TextView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WaybillInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContentLayout = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
