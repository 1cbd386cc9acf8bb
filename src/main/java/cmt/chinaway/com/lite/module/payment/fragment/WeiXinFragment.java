/*
 * Shows a payment's sum and customer unit name in a view inflated from the fragment_weixin layout.
 * onCreateView binds the views first, then loadPayment reads the G7Payment from the arguments,
 * then showPaymentInfo writes its fields into the bound text views. This order matters because
 * showPaymentInfo needs both the bound views and the loaded payment.
 */
package cmt.chinaway.com.lite.module.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.G7Payment;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import java.sql.SQLException;

public class WeiXinFragment extends BaseFragment {
    @BindView(R.id.refresh)
    TextView mRefresh;

    @BindView(R.id.payment_qr_sum)
    TextView mPaymentQrSum;

    @BindView(R.id.payment_qr_unit)
    TextView mPaymentQrUnit;

    private G7Payment payment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_weixin, container, false);
        ButterKnife.bind(this, contentView);
        loadPayment();
        showPaymentInfo();
        return contentView;
    }


    private void loadPayment() {
        Bundle bundle = getArguments();
        // Requires arguments that hold a G7Payment under EXT_OBJ_PAYMENT; a missing bundle or
        // value leads to an exception here or in showPaymentInfo.
        payment = (G7Payment) bundle.get("EXT_OBJ_PAYMENT");
        try {
            OrmDBUtil.getCurrentUser(dbHelper);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void showPaymentInfo() {
        mPaymentQrSum.setText(payment.getPaymentSum());
        mPaymentQrUnit.setText(payment.getCustomerUnitName());
    }
}
