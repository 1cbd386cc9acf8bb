/*
 * Assigns PaymentRetActivity's four view fields from views found by id in a source view.
 * Utils.findRequiredViewAsType fails if an id is missing or a view has a different type. unbind
 * nulls the fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package cmt.chinaway.com.lite.module.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class PaymentRetActivity_ViewBinding implements Unbinder {
    private PaymentRetActivity target;

    public PaymentRetActivity_ViewBinding(PaymentRetActivity target, View source) {
        this.target = target;

        // Each description string names its field, so the error for a missing or mistyped view
        // points to the field involved.
        target.mPaymentQr = Utils.findRequiredViewAsType(source, R.id.payment_qr, "field 'mPaymentQr'", ImageView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TextView.class);
        target.mPaymentQrSum = Utils.findRequiredViewAsType(source, R.id.payment_qr_sum, "field 'mPaymentQrSum'", TextView.class);
        target.mPaymentQrUnit = Utils.findRequiredViewAsType(source, R.id.payment_qr_unit, "field 'mPaymentQrUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentRetActivity target = this.target;
        // The target is cleared before the fields are nulled, so a later call hits this check even
        // though the fields are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPaymentQr = null;
        target.mRefresh = null;
        target.mPaymentQrSum = null;
        target.mPaymentQrUnit = null;

    }
}
