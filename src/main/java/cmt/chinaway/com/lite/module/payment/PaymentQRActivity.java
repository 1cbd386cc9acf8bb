/*
 * Shows collection screens for one payment in two tabs. onCreate reads the G7Payment stored under
 * EXT_OBJ_PAYMENT and finishes at once if it is absent. Otherwise initView creates two fragments
 * that share one argument Bundle holding that payment. It places them in a ViewPager, links the
 * TabLayout to the pager and then sets the labels on tabs 0 and 1.
 */
package cmt.chinaway.com.lite.module.payment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.G7Payment;
import cmt.chinaway.com.lite.module.main.adapter.MainPagerAdapter;
import cmt.chinaway.com.lite.module.payment.fragment.WeiXinFragment;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentQRActivity extends BaseActivity {

    public static final String EXT_OBJ_PAYMENT = "EXT_OBJ_PAYMENT";

    @BindView(R.id.toolbar_tab)
    TabLayout mToolbarTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private Activity mActivity;
    private G7Payment mG7Payment;
    private List<Fragment> mFragments;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.payment_qr_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_qr);
        mActivity = this;
        // getSerializableExtra gives null when the extra is missing, and the finish and return
        // keep initView from running without a payment.
        Serializable serializableExtra = getIntent().getSerializableExtra(EXT_OBJ_PAYMENT);
        if (serializableExtra == null) {
            finish();
            return;
        }
        mG7Payment = (G7Payment) serializableExtra;
        initView();
    }

    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXT_OBJ_PAYMENT, mG7Payment);

        Fragment weiXinFragment = new WeiXinFragment();
        weiXinFragment.setArguments(bundle);
        Fragment aliPayFragment = new WeiXinFragment();
        aliPayFragment.setArguments(bundle);

        mFragments = new ArrayList<>();
        mFragments.add(weiXinFragment);
        mFragments.add(aliPayFragment);
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 1 keeps one page on each side alive, so with two pages both fragments stay
        // created while the user switches tabs.
        mViewPager.setOffscreenPageLimit(1);
        // setupWithViewPager builds the tabs from the adapter, so the labels below must be set
        // afterward. getTabAt(1) depends on mFragments holding two entries.
        mToolbarTab.setupWithViewPager(mViewPager);

        mToolbarTab.getTabAt(0).setText(R.string.weixinpay);
        mToolbarTab.getTabAt(1).setText(R.string.alipay);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }
}
