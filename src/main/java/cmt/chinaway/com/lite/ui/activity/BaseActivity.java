/*
 * Base screen that installs a custom title bar, wraps every content layout with a network status
 * banner, and hides the keyboard when a touch lands away from the focused text field. onCreate
 * builds the title bar from common_title, asks the subclass for its title, and then listens on
 * RxBus for BooleanEventMessage events: true shows a recovery banner, false a no-network banner,
 * each sliding in and back out. setContentView places the subclass layout under that banner and
 * binds ButterKnife, and onDestroy releases the binding. The toast helpers choose their message
 * from connectivity and, for a ServiceException, from its error text.
 */
package cmt.chinaway.com.lite.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.BooleanEventMessage;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.StatusBarUtil;
import cmt.chinaway.com.lite.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 界面基类
 */
public abstract class BaseActivity extends AbstractBaseActivity {
    /**
     * Uses the runtime subclass name, so each screen logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private ImageView mTitleLeftImageBtn;
    private TextView mTitleLeftBtn;
    private TextView mTitleName;
    private TextView mSubTitleName;
    private LinearLayout mCustomTitleView;
    protected ImageView mTitleRightImg;

    /**
     * Set only in setContentView, so the banner methods need setContentView to have run before a
     * network event arrives.
     */
    protected TextView mNetWorkHintRow;
    private View mActionbarLayout;

    protected Button mTitleRightBtn;
    private RelativeLayout mTitleBackground;
    protected Unbinder mUnbinder;
    /**
     * When false, network events are still received but ignored, so no banner is shown.
     */
    private boolean mIsNeedNetHint = true; //标记是否需要通知

    /**
     * 标题栏按钮点击事件
     */
    private void addListener() {
        // Both left controls share titleLeftBtnOnClick and both right controls share
        // titleRightBtnOnClick, so a subclass overrides one method per side whichever control is
        // shown.
        mTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLeftBtnOnClick();
            }
        });

        mTitleLeftImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLeftBtnOnClick();
            }
        });

        mTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleRightBtnOnClick();
            }
        });

        mTitleRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleRightBtnOnClick();
            }
        });
    }

    /**
     * Walks the children in index order and takes the first whose on-screen visible rectangle
     * contains the raw touch point. For a ViewGroup it recurses and returns that result as is,
     * even null, without checking later siblings. It returns the leaf view that was hit, or null
     * when no child contains the point.
     */
    private View findViewFocus(final ViewGroup layout, MotionEvent ev) {
        int count = layout.getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = layout.getChildAt(i);
            Rect bounds = new Rect();
            child.getGlobalVisibleRect(bounds);
            if (bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                if (child instanceof ViewGroup) {
                    return findViewFocus((ViewGroup) child, ev);
                } else {
                    return child;
                }
            }
        }
        return null;
    }

    /*初始化界面对象*/
    private void initView(final View actionBarView) {
        mActionbarLayout = actionBarView;
        mTitleLeftBtn = actionBarView.findViewById(R.id.title_left_btn);
        mTitleLeftImageBtn = actionBarView.findViewById(R.id.title_left_img_btn);
        mTitleName = actionBarView.findViewById(R.id.title_name);
        mSubTitleName = actionBarView.findViewById(R.id.sub_title_name);
        mTitleRightBtn = actionBarView.findViewById(R.id.title_right_btn);
        mTitleBackground = actionBarView.findViewById(R.id.title_background);
        mCustomTitleView = actionBarView.findViewById(R.id.title_view);
        mTitleRightImg = actionBarView.findViewById(R.id.title_right_img);
        // setTitleName calls the abstract getCurrentTitleName, which runs while onCreate is still
        // in the base class, before any of the subclass's own onCreate code.
        setTitleName();
        addListener();
    }

    /**
     * 当点击空白处隐藏键盘
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and only while an EditText has focus. The keyboard is
        // hidden when the touched leaf is not an EditText and the point lies outside the focused
        // field. Tapping another EditText therefore keeps the keyboard open and moves focus
        // normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            if (focusView instanceof EditText) {
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View view = findViewFocus(viewGroup, ev);
                if (view == null || !(view instanceof EditText)) {
                    Rect bounds = new Rect();
                    focusView.getGlobalVisibleRect(bounds);
                    if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                        }
                    }
                } else {
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        // Every path ends in super.dispatchTouchEvent, so hiding the keyboard never consumes the
        // touch and the tapped view still gets it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * 获取网络错误请求提示语
     */
    public String getNetWorkString() {
        // Tells "request failed" from "no network": with connectivity the failure is blamed on the
        // request, otherwise on the missing connection.
        if (NetworkUtils.isNetworkAvailable(this)) {
            return getString(R.string.network_failed_hint);
        } else {
            return getString(R.string.no_net_toast_hint);
        }
    }

    /**
     * 获取左侧imagebtn
     */
    public ImageView getTitleLeftImageBtn() {
        return mTitleLeftImageBtn;
    }

    public TextView getTitleLeftTextView() {
        return mTitleLeftBtn;
    }

    /**
     * 获取右侧Button
     */
    protected Button getTitleRightButton() {
        return mTitleRightBtn;
    }

    /**
     * 获取右侧图片
     */
    protected ImageView getTitleRightImg() {
        return mTitleRightImg;
    }

    /**
     * 初始化自定义标题栏
     */
    protected void intiActionBar(AppCompatActivity context) {
        // Expects the theme to provide a support action bar, since the result is used without a
        // null check. The default title, home and logo displays are turned off so only the custom
        // common_title layout shows.
        ActionBar actionBar = context.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        View actionBarLayout = LayoutInflater.from(context).inflate(R.layout.common_title, null);
        initView(actionBarLayout);

        // MATCH_PARENT in both directions lets the custom bar fill the whole action bar area
        // instead of wrapping its content.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(actionBarLayout, lp);
        actionBarLayout.bringToFront();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before the subclass calls setContentView, so the title bar views exist by the time
        // any title setter is used.
        intiActionBar(getContext());
        // bindToLifecycle ends the subscription with the activity lifecycle, and observeOn moves
        // the banner work to the main thread, as view updates require.
        RxBus.getInstance().toObservable(BooleanEventMessage.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BooleanEventMessage>() {
                    @Override
                    public void accept(BooleanEventMessage eventMessage) throws Exception {
                        if (!mIsNeedNetHint) {
                            return;
                        }


                        if (eventMessage.getEventTag()) {
                            disNoNetHint();
                        } else {
                            showNoNetHint();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(final int layoutResID) {
        // Inflated with no parent, so the root LayoutParams of the subclass layout are not applied
        // when it is added to the FrameLayout.
        final View userLayout =
                LayoutInflater.from(this).inflate(layoutResID, null);
        View rootView = LayoutInflater.from(this).inflate(R.layout.base_activity_root, null);
        mNetWorkHintRow = rootView.findViewById(R.id.network_hint);
        ((FrameLayout) rootView).addView(userLayout);
        // The subclass layout is added after the banner, so the banner is brought to the front to
        // stay drawn above it.
        mNetWorkHintRow.bringToFront();
        super.setContentView(rootView);
        setStatusBar();
        // Binding happens after the wrapped layout is attached, so ButterKnife can find the
        // subclass views through the activity.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 设置自定义的View
     */
    protected void setCustomTitleView(View view) {
        // Each call adds another view to the container, so repeated calls stack views rather than
        // replace them.
        mTitleName.setVisibility(View.GONE);
        mCustomTitleView.setVisibility(View.VISIBLE);
        mCustomTitleView.addView(view);
    }

    public void setIsNeedNetHint(boolean isNeedNetHint) {
        this.mIsNeedNetHint = isNeedNetHint;
    }

    /**
     * 左侧按钮设置文字
     */
    protected void setLeftBtnText(String leftBtnText) {
        setLeftBtnVisibility(View.VISIBLE);
        mTitleLeftBtn.setText(leftBtnText);
    }

    /**
     * 左侧按钮显示隐藏
     */
    protected void setLeftBtnVisibility(int visibility) {
        mTitleLeftBtn.setVisibility(visibility);
    }


    /**
     * 右侧按钮显示隐藏
     */
    protected void setRightBtnVisibility(int visibility) {
        // GONE is turned into INVISIBLE so the button keeps its space and the title bar layout
        // does not shift.
        if (visibility == View.GONE) {
            mTitleRightBtn.setVisibility(View.INVISIBLE);
        } else {
            mTitleRightBtn.setVisibility(visibility);
        }
    }

    protected void setRightImgVisibility(int visibility) {
        if (visibility == View.GONE) {
            mTitleRightImg.setVisibility(View.GONE);
        } else {
            mTitleRightImg.setVisibility(visibility);
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.C_16232A));
    }

    /**
     * 置标题title下面的子标题
     */
    protected void setSubTitleName(String subTitle) {
        // An empty or null subtitle leaves the current subtitle and its visibility as they are; it
        // does not hide it.
        if (!TextUtils.isEmpty(subTitle)) {
            mSubTitleName.setVisibility(View.VISIBLE);
            mSubTitleName.setText(subTitle);
        }
    }

    protected void setTitleBackgroundColor(int color) {
        mTitleBackground.setBackgroundColor(color);
    }

    /**
     * 设置左按钮只有文字
     */
    protected void setTitleLeftBtnOnlyTxt(int resid) {
        // Removing the compound drawables strips any icon, so only the text from the resource
        // shows.
        mTitleLeftBtn.setCompoundDrawables(null, null, null, null);
        mTitleLeftBtn.setText(resid);
    }

    protected void setTitleLeftBtnSrc(int res) {
        mTitleLeftBtn.setBackgroundResource(res);
    }

    /**
     * 设置Title名称
     */
    protected void setTitleName() {
        mTitleName.setText(getCurrentTitleName());
    }


    protected void setTitleRightBtnBackground(int resid) {
        mTitleRightBtn.setBackgroundResource(resid);
    }

    protected void setTitleRightBtnColor(int color) {
        mTitleRightBtn.setTextColor(color);
    }

    protected void setTitleRightBtnEnable(boolean enable) {
        mTitleRightBtn.setEnabled(enable);
    }

    protected void setTitleRightBtnText(String text) {
        mTitleRightBtn.setText(text);
    }

    protected void setTitleRightImgResource(int res) {
        // The text button is set GONE so the image takes its place on the right side.
        mTitleRightBtn.setVisibility(View.GONE);
        mTitleRightImg.setVisibility(View.VISIBLE);
        mTitleRightImg.setImageResource(res);
    }

    public void showNetworkHint() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastResource(R.string.network_failed_hint);
        } else {
            ToastUtils.showToastResource(R.string.no_net_toast_hint);
        }
    }


    public void showNoNetHint() {
        mNetWorkHintRow.setVisibility(View.VISIBLE);
        mNetWorkHintRow.setBackgroundColor(getResources().getColor(R.color.C_AD255E));
        mNetWorkHintRow.setText(R.string.no_net_toast_hint);
        playNetAnim();
    }

    public void disNoNetHint() {
        mNetWorkHintRow.setVisibility(View.VISIBLE);
        mNetWorkHintRow.setBackgroundColor(getResources().getColor(R.color.C_1BB161));
        mNetWorkHintRow.setText(R.string.network_recovery);
        playNetAnim();
    }

    /**
     * Slides the banner down from one banner height above its place, then back up. The show and
     * hide steps take 250 ms each, and the hide step starts once the show step has ended and a
     * 2000 ms delay, counted from the start, has passed. Traced: it slides in from 0 to 250 ms,
     * stays until 2000 ms, and is out of view at 2250 ms. The view stays VISIBLE and is only moved
     * out of view.
     */
    private void playNetAnim() {
        ObjectAnimator anim1 =
                ObjectAnimator.ofFloat(mNetWorkHintRow, "translationY", -mNetWorkHintRow.getHeight(), 0);
        ObjectAnimator anim2 =
                ObjectAnimator.ofFloat(mNetWorkHintRow, "translationY", 0, -mNetWorkHintRow.getHeight());
        anim1.setDuration(250);
        anim2.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim1);
        animatorSet.play(anim2).after(anim1).after(2000);
        animatorSet.start();
    }

    /**
     * With a connection, a ServiceException shows its own error message and any other error shows
     * the generic failure hint. Without a connection the no-network hint wins, whatever the error.
     */
    public void showNetworkHint(Throwable tr) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (tr instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) tr).getErrorMsg());
            } else {
                ToastUtils.showToastResource(R.string.network_failed_hint);
            }
        } else {
            ToastUtils.showToastResource(R.string.no_net_toast_hint);
        }
    }

    protected AppCompatActivity getContext() {
        return this;
    }

    /**
     * 子类提供 UI Title名称，或修改Title样式
     */
    protected abstract String getCurrentTitleName();


    /**
     * 左侧按钮点击事件
     */
    protected void titleLeftBtnOnClick() {
        // The default left action is back navigation; subclasses override this to change it.
        this.onBackPressed();
    }

    /**
     * 右侧按钮点击事件
     */
    protected void titleRightBtnOnClick() {
    }

    /**
     * A null isHideActionBar is treated as false and shows the bar. Colors go through
     * Color.parseColor, for example "#FF0000", and a string it cannot parse throws
     * IllegalArgumentException. A null color leaves the current color unchanged.
     */
    protected void updateActionBar(String title, String titleBackground, Boolean isHideActionBar, String titleTextColor) {
        if (isHideActionBar != null && isHideActionBar) {
            (getSupportActionBar()).hide();
        } else {
            (getSupportActionBar()).show();
            mActionbarLayout.setVisibility(View.VISIBLE);
            mTitleName.setText(title);
            if (titleBackground != null) {
                mTitleBackground.setBackgroundColor(Color.parseColor(titleBackground));
            }
            if (titleTextColor != null) {
                mTitleName.setTextColor(Color.parseColor(titleTextColor));
            }
        }
    }

    /**
     * 设置Title名称
     */
    protected void setTitleName(String name) {
        mTitleName.setText(name);
    }


    /**
     * 设置自定义的View
     */
    protected void setCustomTitleView(View view, ViewGroup.LayoutParams params) {
        // Like the single-argument version, but the caller's layout params control how the view
        // sits in the title container.
        mTitleName.setVisibility(View.GONE);
        mCustomTitleView.setVisibility(View.VISIBLE);
        mCustomTitleView.addView(view, params);
    }


}
