/*
 * Sets the dialog's list view field from its inflated content, clears it again on unbind, and
 * refuses a second unbind.
 */
package cmt.chinaway.com.lite.module.verification.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class SelectCarTypeDialog_ViewBinding implements Unbinder {
  private SelectCarTypeDialog target;

  public SelectCarTypeDialog_ViewBinding(SelectCarTypeDialog target, View source) {
    this.target = target;

    target.mCarTypeRv = Utils.findRequiredViewAsType(source, R.id.car_type_rv, "field 'mCarTypeRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCarTypeDialog target = this.target;
    // A second call finds the target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarTypeRv = null;
  }
}
