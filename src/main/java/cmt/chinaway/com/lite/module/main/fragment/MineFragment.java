/*
 * Shows the Me tab: rows that open personal center, feedback and settings, a network banner below
 * the status bar, and a red dot on the settings row that mirrors RedDotManager key 31. The dot is
 * read again when the tab becomes visible and when a FlagMessage with event code 31 arrives on
 * RxBus. Opening settings clears the key and hides the dot.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.FlagMessage;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.module.FeedbackActivity;
import cmt.chinaway.com.lite.module.PersonalCenterActivity;
import cmt.chinaway.com.lite.module.SettingsActivity;
import cmt.chinaway.com.lite.util.RedDotManager;
import cmt.chinaway.com.lite.util.StatusBarUtil;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView, together with the banner and the dot.
     */
    @BindView(R.id.head_pic)
    ImageView mHeadPic;
    @BindView(R.id.network_hint)
    TextView mNetworkHint;
    @BindView(R.id.red_dot)
    ImageView mRedDot;

    public MineFragment() {
    }

    /**
     * Shows the recovery text on the banner and animates it; the disconnect callback below does
     * the same with the no-network text and another color.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        mNetworkHint.setVisibility(View.VISIBLE);
        mNetworkHint.setBackgroundColor(getResources().getColor(R.color.C_1BB161));
        mNetworkHint.setText(R.string.network_recovery);
        animateTranslation(mNetworkHint);
    }

    @Override
    protected void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        mNetworkHint.setVisibility(View.VISIBLE);
        mNetworkHint.setBackgroundColor(getResources().getColor(R.color.C_AD255E));
        mNetworkHint.setText(R.string.no_net_toast_hint);
        animateTranslation(mNetworkHint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The top margin equals the status bar height, so the banner sits just below the status
        // bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNetworkHint.getLayoutParams();
        params.setMargins(0, AppUtils.getStatusBarHeight(getActivity()), 0, 0);
        // The subscription is bound to the fragment lifecycle; only event code 31 refreshes the
        // dot, and null or other codes are ignored.
        RxBus.getInstance().toObservable(FlagMessage.class)
                .compose(this.<FlagMessage>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FlagMessage>() {
                    @Override
                    public void accept(FlagMessage flagMessage) throws Exception {
                        if (flagMessage != null) {
                            if (flagMessage.getEventCode() == 31) {
                                refreshRedDot();
                            }
                        }
                    }
                });
        return view;
    }

    @OnClick(R.id.head_pic)
    void onHeadPicClicked() {
    }

    @OnClick(R.id.personal_center)
    void onPersonalCenterClicked() {
        startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
    }

    @OnClick(R.id.feedback)
    void onFeedbackRowClicked() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.setting_row)
    void onSettingClicked() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        //隐藏设置的小红点
        if (RedDotManager.isRedDotShown(getActivity(), 31)) {
            // The dot is hidden and the key updated with nulls before settings opens, so the dot
            // stays hidden after the user returns.
            mRedDot.setVisibility(View.GONE);
            RedDotManager.updateRedDot(getActivity(), 31, null, null);
        }
        startActivity(intent);
    }

    public void refreshRedDot() {
        // With no activity attached, the dot is hidden instead of being queried.
        if (getActivity() != null && RedDotManager.isRedDotShown(getActivity(), 31)) {
            mRedDot.setVisibility(View.VISIBLE);
        } else {
            mRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            //更改状态栏颜色
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.C_0E161B));
            // Each time the tab becomes visible, a FlagMessage with code 0 and false is posted,
            // then the dot state is read again.
            RxBus.getInstance().post(new FlagMessage(0, Boolean.FALSE));
            refreshRedDot();
        }
    }
}
