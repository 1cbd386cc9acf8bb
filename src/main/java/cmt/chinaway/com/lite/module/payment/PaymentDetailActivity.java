/*
 * Shows one payment order passed in the intent: the customer's names, the sum, the address and a
 * list of goods. onCreate binds the views and reads the serializable extra, closing straight away
 * when it is absent; otherwise initView fills the text views and the goods list. Tapping the phone
 * view calls the customer contact, and tapping the payment view opens PaymentQRActivity with the
 * same order under the same extra key. The title's left button goes back.
 */
package cmt.chinaway.com.lite.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.G7Payment;
import cmt.chinaway.com.lite.entity.G7PaymentGoodsOrderInfo;
import cmt.chinaway.com.lite.module.payment.adapter.PaymentGoodsListAdapter;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.Logger;

import java.io.Serializable;
import java.util.List;

public class PaymentDetailActivity extends BaseActivity {
    /**
     * Key under which the G7Payment is passed into this screen and on to PaymentQRActivity.
     */
    public static final String  EXT_OBJ_PAYMENT = "EXT_OBJ_PAYMENT";

    @BindView(R.id.payment_sum)
    TextView mPaymentSum;
    @BindView(R.id.customer_unit_name)
    TextView mCustomerUnitName;
    @BindView(R.id.customer_person_name)
    TextView mCustomerPersonName;
    @BindView(R.id.payment_tel)
    TextView mPaymentTel;
    @BindView(R.id.payment_deal)
    TextView mPaymentDeal;
    //货物列表
    @BindView(R.id.payment_goods_list_rv)
    RecyclerView mPaymentGoodsListRv;
    @BindView(R.id.payment)
    TextView mPayment;

    private PaymentGoodsListAdapter mPaymentGoodsListAdapter;
    private Activity mActivity;

    //货款缴款单详情
    private G7Payment mG7Payment;
    //货物列表
    private List<G7PaymentGoodsOrderInfo> mG7PaymentGoodses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);
        mActivity = this;

        Serializable ext = getIntent().getSerializableExtra(EXT_OBJ_PAYMENT);
        if (ext == null) {
            // finish plus return stops initView from running with a null order, which would
            // dereference mG7Payment.
            finish();
            return;
        }
        // Throws ClassCastException if the extra is a Serializable of another type.
        mG7Payment = (G7Payment) ext;

        initView();
    }

    @Override
    protected String getCurrentTitleName() {
        return "";
    }

    private void initView() {
        setTitleName(getString(R.string.goods_title));
        setLeftBtnText(getString(R.string.goback));


        mCustomerPersonName.setText(mG7Payment.getCustomerPersonName());
        mCustomerUnitName.setText(mG7Payment.getCustomerUnitName());
        mPaymentSum.setText(mG7Payment.getPaymentSum());
        // The payment_deal view shows the order's payment address.
        mPaymentDeal.setText(mG7Payment.getPaymentAddress());

        // The goods list comes straight from the order passed in.
        mPaymentGoodsListAdapter = new PaymentGoodsListAdapter(mG7Payment.getGoods());
        mPaymentGoodsListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mPaymentGoodsListRv.setAdapter(mPaymentGoodsListAdapter);
    }

    @OnClick({R.id.payment, R.id.payment_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_tel:
                // Dials the customer contact's number taken from the order.
                AppUtils.callPhone(mActivity,mG7Payment.getCustomerPersonTel());
                break;
            case R.id.payment:
                // Forwards the whole order object under the same key, so the next screen reads it
                // the same way.
                Intent intent = new Intent(mActivity, PaymentQRActivity.class).putExtra(EXT_OBJ_PAYMENT,mG7Payment);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    /**
     * Only logs a debug message; no other screen is opened.
     */
    @Override
    protected void titleRightBtnOnClick() {
        String actionName = getTitleRightButton().getText().toString();
        Logger.debug(TAG, "去历史!");
    }
}
