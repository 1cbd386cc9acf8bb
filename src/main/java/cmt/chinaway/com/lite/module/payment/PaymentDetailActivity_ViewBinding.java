/*
 * ButterKnife binding that looks up the screen's seven required views, assigns them to the
 * activity's fields and sends clicks on the phone and payment views to onViewClicked. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind then clears
 * every field, and throws if the bindings were already cleared. Each lookup throws if its view is
 * missing or has the wrong type.
 */
package cmt.chinaway.com.lite.module.payment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View telView;

  private View paymentView;

  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mPaymentSum = Utils.findRequiredViewAsType(source, R.id.payment_sum, "field 'mPaymentSum'", TextView.class);
    target.mCustomerUnitName = Utils.findRequiredViewAsType(source, R.id.customer_unit_name, "field 'mCustomerUnitName'", TextView.class);
    target.mCustomerPersonName = Utils.findRequiredViewAsType(source, R.id.customer_person_name, "field 'mCustomerPersonName'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.payment_tel, "field 'mPaymentTel' and method 'onViewClicked'");
    target.mPaymentTel = Utils.castView(view, R.id.payment_tel, "field 'mPaymentTel'", TextView.class);
    telView = view;
    // The debouncing listener ignores a second click until the current one is handled, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPaymentDeal = Utils.findRequiredViewAsType(source, R.id.payment_deal, "field 'mPaymentDeal'", TextView.class);
    target.mPaymentGoodsListRv = Utils.findRequiredViewAsType(source, R.id.payment_goods_list_rv, "field 'mPaymentGoodsListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payment, "field 'mPayment' and method 'onViewClicked'");
    target.mPayment = Utils.castView(view, R.id.payment, "field 'mPayment'", TextView.class);
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mPaymentSum = null;
    target.mCustomerUnitName = null;
    target.mCustomerPersonName = null;
    target.mPaymentTel = null;
    target.mPaymentDeal = null;
    target.mPaymentGoodsListRv = null;
    target.mPayment = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    telView.setOnClickListener(null);
    telView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
  }
}
