/*
 * Shows a list of payments with a tips banner that appears until it is dismissed, plus title-bar
 * actions. onCreate sets the layout and assigns mActivity. initView then sets up the adapter,
 * paging, item clicks and the empty view. initData then reads a stored flag to decide whether the
 * tips section shows, and onViewClicked clears that flag and hides the section. Tapping an item
 * opens PaymentDetailActivity with that G7Payment. The right title button opens a web page with
 * the history URL.
 */
package cmt.chinaway.com.lite.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.G7Payment;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.payment.adapter.PaymentListAdapter;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.SampleDataUtil;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PaymentListActivity extends BaseActivity {

    @BindView(R.id.payment_list_rv)
    RecyclerView mPaymentListRv;
    @BindView(R.id.gotIt)
    TextView mGotIt;
    @BindView(R.id.tipsSec)
    LinearLayout mTipsSec;

    private List<G7Payment> mG7Payments;
    private PaymentListAdapter mPaymentListAdapter;
    private Activity mActivity;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.payment_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);
        // mActivity must be set before initView and initData run, because both use it as the
        // Context for preferences, the layout manager and intents.
        mActivity = this;
        initView();
        initData();
        setSubTitleName(CurrentUserUtils.getCurrentUser().getOrgName());
    }

    private void initData() {
        // The tips section stays visible until the user dismisses it once
        boolean isFirstEnter = PrefUtils.getBoolean(mActivity, "cmt_prefs", "is_first_enter_payment", true);
        if (isFirstEnter) {
            mTipsSec.setVisibility(View.VISIBLE);
        } else {
            mTipsSec.setVisibility(View.GONE);
        }
    }

    private void initView() {
        setTitleName(getString(R.string.payment_title));
        setLeftBtnText(getString(R.string.goback));
        setTitleRightBtnText(getString(R.string.history));
        // The adapter starts with the three-item list returned by SampleDataUtil.getSampleList(3).
        mPaymentListAdapter = new PaymentListAdapter(SampleDataUtil.getSampleList(3));
        mPaymentListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mPaymentListRv.setAdapter(mPaymentListAdapter);

        // Each load-more request ends at once. loadMoreComplete resets the adapter's loading
        // state, and disableLoadMoreIfNotFullPage turns load-more off when the rows do not fill
        // the RecyclerView, so no further page is fetched here.
        mPaymentListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Logger.debug(TAG, "onLoadMoreRequested");
                mPaymentListAdapter.loadMoreComplete();
                mPaymentListAdapter.disableLoadMoreIfNotFullPage();
            }
        }, mPaymentListRv);

        mPaymentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showToast("点击了" + ((G7Payment) adapter.getData().get(position)).getPaymentId());
                // The tapped G7Payment goes as a Serializable extra under "EXT_OBJ_PAYMENT", the
                // same key PaymentQRActivity reads back with getSerializableExtra.
                startActivity(new Intent(mActivity, PaymentDetailActivity.class).putExtra("EXT_OBJ_PAYMENT", (G7Payment) adapter.getData().get(position)));
            }
        });
        // The view is inflated against the RecyclerView with attachToRoot false, so it gets layout
        // params from that parent while the adapter stays in charge of placing it.
        View view = getLayoutInflater().inflate(R.layout.activity_payment_empty_view, mPaymentListRv, false);
        mPaymentListAdapter.setEmptyView(view);
    }

    @OnClick(R.id.gotIt)
    public void onViewClicked() {
        // Writing false to the same file and key that initData reads keeps the tips hidden on
        // every later visit.
        PrefUtils.putBoolean(mActivity, "cmt_prefs", "is_first_enter_payment", false);
        mTipsSec.setVisibility(View.GONE);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("url", JsApp.CLICK_IN_HISTORY_DETAIL_URL);
        startActivity(intent);
    }
}
