/*
 * ButterKnife binding that finds the required RecyclerView payment_list_rv in the given view and
 * sets it on the activity, throwing if it is missing or not a RecyclerView. unbind clears the
 * field once and throws if it is called again.
 */
package cmt.chinaway.com.lite.module.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class PaymentHistoryListActivity_ViewBinding implements Unbinder {
  private PaymentHistoryListActivity target;

  public PaymentHistoryListActivity_ViewBinding(PaymentHistoryListActivity target, View source) {
    this.target = target;

    target.mPaymentListRv = Utils.findRequiredViewAsType(source, R.id.payment_list_rv, "field 'mPaymentListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentListRv = null;
  }
}
