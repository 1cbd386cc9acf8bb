/*
 * Connects the fragment's mHistoryRv field to the R.id.list view of the inflated layout, and
 * clears it again on unbind.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillHistoryFragment_ViewBinding implements Unbinder {
  private WaybillHistoryFragment target;

  public WaybillHistoryFragment_ViewBinding(WaybillHistoryFragment target, View source) {
    this.target = target;

    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.list, "field 'mHistoryRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaybillHistoryFragment target = this.target;
    // Because target is nulled below, a second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryRv = null;
  }
}
