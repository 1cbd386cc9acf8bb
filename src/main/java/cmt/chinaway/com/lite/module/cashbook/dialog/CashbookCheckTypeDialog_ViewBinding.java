/*
 * Wires CashbookCheckTypeDialog's ButterKnife fields and click handlers. The constructor looks up
 * the selector grid and the two buttons in the given source view, stores them in the dialog, and
 * hooks Cancel and OK to cancelDialog and confirmDialog through debouncing listeners. unbind
 * reverses all of that once, and a second call throws IllegalStateException.
 */
package cmt.chinaway.com.lite.module.cashbook.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.view.PagingGridView;

public class CashbookCheckTypeDialog_ViewBinding implements Unbinder {
  private CashbookCheckTypeDialog target;

  /**
   * The button views are kept here so unbind can detach their listeners after the dialog's fields
   * are cleared.
   */
  private View cancelBtnView;

  private View okBtnView;

  public CashbookCheckTypeDialog_ViewBinding(final CashbookCheckTypeDialog target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail, with the quoted field description in the message, when an id is
    // absent, so the layout must contain all three views.
    target.mSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_check_type_selector, "field 'mSelector'", PagingGridView.class);
    view = Utils.findRequiredView(source, R.id.cashbook_check_selector_cancel, "field 'mCancelBtn' and method 'cancelDialog'");
    target.mCancelBtn = Utils.castView(view, R.id.cashbook_check_selector_cancel, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // Cancel or OK runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbook_check_selector_ok, "field 'mOkBtn' and method 'confirmDialog'");
    target.mOkBtn = Utils.castView(view, R.id.cashbook_check_selector_ok, "field 'mOkBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDialog();
      }
    });
  }

  @Override
  public void unbind() {
    CashbookCheckTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.mSelector = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
