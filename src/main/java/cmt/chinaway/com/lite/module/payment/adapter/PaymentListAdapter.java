/*
 * Renders G7Payment rows and wires two per-row buttons. convert fills seven text views from the
 * item and sets the status view from the item's status code. The phone button dials the customer's
 * number through AppUtils.callPhone. The deal button starts PaymentQRActivity with the item under
 * its EXT_OBJ_PAYMENT key.
 */
package cmt.chinaway.com.lite.module.payment.adapter;

import android.content.Intent;
import android.view.View;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.G7Payment;
import cmt.chinaway.com.lite.module.payment.PaymentQRActivity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaymentListAdapter extends BaseQuickAdapter<G7Payment, BaseViewHolder> {

    public PaymentListAdapter(List<G7Payment> data) {
        super(R.layout.layout_payment_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final G7Payment item) {
        helper.setText(R.id.payment_address, item.getPaymentAddress())
                .setText(R.id.payment_sum, item.getPaymentSum())
                .setText(R.id.payment_remaintime, item.getPaymentTime())
                .setText(R.id.payment_time, item.getPaymentTime())
                .setText(R.id.payment_address_detail, item.getPaymentAddressDetail())
                .setText(R.id.customer_unit_name, item.getCustomerUnitName())
                .setText(R.id.customer_person_name, item.getCustomerPersonName());

        // A status of 1 passes true to setGone and shows the canceled image; any other value
        // passes false.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.status, true);
            helper.setImageResource(R.id.status,R.mipmap.canceled);
        } else {
            helper.setGone(R.id.status, false);
        }

        helper.setOnClickListener(R.id.payment_tel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(TAG, "拨打 ->" + item.getCustomerPersonTel());
                AppUtils.callPhone(mContext, item.getCustomerPersonTel());
            }
        });

        helper.setOnClickListener(R.id.payment_deal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(TAG, "收款 ->" + item.getPaymentId());
                // The item goes as a Serializable extra, which PaymentQRActivity casts back to
                // G7Payment; without it that activity finishes at once.
                mContext.startActivity(new Intent(mContext, PaymentQRActivity.class).putExtra(PaymentQRActivity.EXT_OBJ_PAYMENT, item));
            }
        });
    }
}
