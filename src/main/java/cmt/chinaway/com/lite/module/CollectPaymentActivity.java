/*
 * Screen for the payment-collection list. It only sets its layout and title and does nothing for
 * either title button.
 */
package cmt.chinaway.com.lite.module;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

/**
  * @desc: 代收款
 */

public class CollectPaymentActivity extends BaseActivity {

    /**
     * Assigned by CollectPaymentActivity_ViewBinding when a bind runs. Nothing in this class fills
     * the list.
     */
    @BindView(R.id.collect_payment_list)
    RecyclerView mCollectPaymentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_payment);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.collect_payment);
    }

    @Override
    protected void titleLeftBtnOnClick() {

    }

    @Override
    protected void titleRightBtnOnClick() {

    }
}
