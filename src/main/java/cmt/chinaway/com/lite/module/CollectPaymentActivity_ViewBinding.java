/*
 * Assigns CollectPaymentActivity's list field from a root view and clears it on unbind. A second
 * unbind throws IllegalStateException.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class CollectPaymentActivity_ViewBinding implements Unbinder {
  private CollectPaymentActivity target;

  public CollectPaymentActivity_ViewBinding(CollectPaymentActivity target, View source) {
    this.target = target;
    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.mCollectPaymentList = Utils.findRequiredViewAsType(source, R.id.collect_payment_list, "field 'mCollectPaymentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectPaymentList = null;
  }
}
