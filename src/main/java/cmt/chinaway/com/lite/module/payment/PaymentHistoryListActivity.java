/*
 * Lists payment orders in a RecyclerView, filled with three sample orders from SampleDataUtil.
 * Load-more requests only log and end the loading state straight away, so no further orders
 * arrive. Tapping a row shows a toast with that order's payment id. The title's left button goes
 * back and the right button only logs.
 */
package cmt.chinaway.com.lite.module.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.G7Payment;
import cmt.chinaway.com.lite.module.payment.adapter.PaymentListAdapter;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.SampleDataUtil;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 缴款单的历史列表
 *
 */
public class PaymentHistoryListActivity extends BaseActivity {
    private static final boolean DEBUG = true;

    @BindView(R.id.payment_list_rv)
    RecyclerView mPaymentListRv;
    private PaymentListAdapter mPaymentListAdapter;
    private Activity mActivity;

    //一次性获取的订单
    private List<G7Payment> mG7Payments;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);

        mActivity = this;

        initView();
    }

    private void initView() {
        setTitleName(getString(R.string.payment_title));
        setLeftBtnText(getString(R.string.goback));

        // The adapter starts with exactly three sample orders and nothing else is ever added.
        mPaymentListAdapter = new PaymentListAdapter(SampleDataUtil.getSampleList(3));
        mPaymentListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mPaymentListRv.setAdapter(mPaymentListAdapter);
        mPaymentListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.debug(TAG,"onLoadMoreRequested");
                // Ending the load at once resets the footer, so the adapter can ask again at the
                // next scroll to the end.
                mPaymentListAdapter.loadMoreComplete();
            }
        }, mPaymentListRv);

        mPaymentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter's data being G7Payment objects.
                ToastUtils.showToast("点击了" + ((G7Payment)adapter.getData().get(position)).getPaymentId());
            }
        });

    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        Logger.debug(TAG, "去历史!");
    }
}
