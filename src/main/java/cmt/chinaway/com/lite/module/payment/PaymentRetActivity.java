/*
 * Shows a layout with a QR image, a refresh label, and sum and unit labels. onCreate sets the
 * layout and binds the four view fields, the left title button goes back, and the right one does
 * nothing.
 */
package cmt.chinaway.com.lite.module.payment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class PaymentRetActivity extends BaseActivity {

    @BindView(R.id.payment_qr)
    ImageView mPaymentQr;
    @BindView(R.id.refresh)
    TextView mRefresh;
    @BindView(R.id.payment_qr_sum)
    TextView mPaymentQrSum;
    @BindView(R.id.payment_qr_unit)
    TextView mPaymentQrUnit;
    private Activity mActivity;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.payment_qr_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_ret);
        // bind must come after setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        mActivity = this;

    }


    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }
}
