/*
 * Assigns PaymentListActivity's three view fields from views found by id in a source view, and
 * routes clicks on the gotIt view to onViewClicked. The constructor keeps that view in gotItView
 * so unbind can remove its listener later. unbind nulls the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package cmt.chinaway.com.lite.module.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class PaymentListActivity_ViewBinding implements Unbinder {
    private PaymentListActivity target;

    private View gotItView;

    public PaymentListActivity_ViewBinding(final PaymentListActivity target, View source) {
        this.target = target;

        target.mPaymentListRv = Utils.findRequiredViewAsType(source, R.id.payment_list_rv, "field 'mPaymentListRv'", RecyclerView.class);
        View view;
        // The description names both the field and the method, so the error for a missing view
        // reports both uses of the id.
        view = Utils.findRequiredView(source, R.id.gotIt, "field 'mGotIt' and method 'onViewClicked'");
        target.mGotIt = Utils.castView(view, R.id.gotIt, "field 'mGotIt'", TextView.class);
        gotItView = view;
        // DebouncingOnClickListener drops a repeat click that arrives right after the first, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTipsSec = Utils.findRequiredViewAsType(source, R.id.tipsSec, "field 'mTipsSec'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PaymentListActivity target = this.target;
        // A null target means unbind already ran, so the check makes a second call fail instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPaymentListRv = null;
        target.mGotIt = null;
        target.mTipsSec = null;

        gotItView.setOnClickListener(null);
        gotItView = null;

    }
}
