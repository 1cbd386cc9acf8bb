/*
 * Runs a clock-in screen. It shows a live HH:mm:ss clock and a car-number field whose drop-down is
 * filled from the server, and two buttons send a clock-on or clock-off request with the last known
 * location. Location reaches mLocation through onLocationChanged after onCreate registers the
 * activity with the application. clock sends nothing until there is both a car number and a valid
 * coordinate. Results appear in one shared dialog field, mAlertDialog, using either a success or a
 * failure layout. The title bar's right button opens a menu of web pages, and the location
 * permission is requested again every time the window gains focus.
 */
package cmt.chinaway.com.lite.module.clockin;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.component.GuideDialogHelper;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.database.dao.OrgConfigInfoDao;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.clockin.adapter.SpinnerListAdapter;
import cmt.chinaway.com.lite.module.clockin.entity.ClockNumResponseEntity;
import cmt.chinaway.com.lite.module.clockin.entity.ClockResponseEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.api.ClockApi;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements AMapLocationListener so that the application's location updates reach
 * onLocationChanged; onDestroy removes the listener again.
 */
public class ClockInActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.punch_time)
    TextView mTimeView;
    @BindView(R.id.punch_car_num_input)
    EditText mCarNumView;
    @BindView(R.id.punchSpinner)
    ImageView mPunchSpinner;
    @BindView(R.id.punchLine)
    View mPunchLine;

    /**
     * Set to this in onCreate and used as the host for RxPermissions.
     */
    private Activity mActivity;
    /**
     * Title-bar menu, created anew on every showPopupMenu call and dismissed by its own items.
     */
    private PopupWindow mPopupWindow;
    /**
     * Built once in initPopupWindow. onViewClicked reads it without a null check, so onCreate must
     * call initPopupWindow before any click can arrive.
     */
    private PopupWindow mCarNumPopupWindow;
    private ListView mCarNumListView;
    /**
     * Last non-null fix. It stays null until the first callback, and clock refuses to send while
     * it is null.
     */
    private AMapLocation mLocation;

    /**
     * Handle of the one-second clock ticker, disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Shared by the success and failure dialogs. Each confirm button dismisses it and resets it to
     * null, and each new result dialog replaces the reference.
     */
    private Dialog mAlertDialog;
    private SpinnerListAdapter mSpinnerBaseAdapter;
    private CustomAlertDialog mPermissionDialog;

    /**
     * The same list instance is passed to SpinnerListAdapter at construction; getClockNum clears
     * and refills it in place.
     */
    private List<String> mCarNums = new ArrayList<>();

    public static final String PREF_KEY_CLOCK_CAR_NUM = "clock_car_num_list";
    /**
     * Values passed to RequestUtils.clockIn as clockType. The result dialogs use get-on wording
     * only for TYPE_CLOCK_IN and get-off wording for any other value.
     */
    public static final String TYPE_CLOCK_IN = "21";
    public static final String TYPE_CLOCK_OUT = "22";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate((savedInstanceState));
        setContentView(R.layout.activity_punch);
        mActivity = this;

        setTitleRightImgResource(R.mipmap.dot_btn);
        // Registering first gives the location the most time to arrive before the user can press a
        // clock button.
        CmtApplication.getInstance().requestLocation(this);
        // Observable.interval first emits after one second, so this call fills the time field
        // immediately instead of leaving it blank for that second.
        updateTimeText();
        updateTime();
        // The response is delivered through observeOn on the main thread, so it runs after
        // onCreate returns, by which point initPopupWindow has created mSpinnerBaseAdapter.
        getClockNum();
        initPopupWindow();
        // Shows the current user's organisation name as the subtitle; a current user must exist at
        // this point.
        setSubTitleName(CurrentUserUtils.getCurrentUser().getOrgName());
    }

    @Override
    protected void onDestroy() {
        // Stops the application from delivering fixes to a destroyed activity before the ticker is
        // disposed.
        CmtApplication.getInstance().removeLocationListener(this);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.punch);
    }

    /**
     * The ticker is tied to the lifecycle by bindToLifecycle and also kept in mDisposable for
     * explicit disposal. It is moved onto the main thread because it writes to a TextView.
     */
    private void updateTime() {
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateTimeText();
                    }
                });
    }

    private void updateTimeText() {
        // Formats the current moment in the device's default time zone, for example 14:05:09.
        mTimeView.setText(new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime()));
    }

    /**
     * Replaces mCarNums only when the response is non-null, has code 0 and has non-null data; any
     * other response leaves the list and the input as they were. On a non-empty list the first
     * number overwrites whatever is in the input, and the arrow is shown only while there is
     * something to pick. Failures are only logged.
     */
    private void getClockNum() {
        RequestUtils.createService(ClockApi.class).listClockCarnums(CurrentUserUtils.getCurrentUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<List<ClockNumResponseEntity>>>() {
                    @Override
                    public void accept(BaseResponseEntity<List<ClockNumResponseEntity>> response) throws Exception {
                        if (response != null && response.getCode() == 0 && response.getData() != null) {
                            mCarNums.clear();
                            for (ClockNumResponseEntity entity : response.getData()) {
                                mCarNums.add(entity.getCarNum());
                            }

                            if (!mCarNums.isEmpty()) {
                                mCarNumView.setText(mCarNums.get(0));
                                mPunchSpinner.setVisibility(View.VISIBLE);
                            } else {
                                mPunchSpinner.setVisibility(View.GONE);
                            }

                            // Runs for every accepted response, including an empty one, so the
                            // adapter always receives the refilled list.
                            mSpinnerBaseAdapter.setItems(mCarNums);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger.error(TAG, "getClockedNums exception in clock");
                    }
                });
    }

    @OnClick({R.id.punchSpinner, R.id.clock_in_btn, R.id.clock_off_btn})
    public void onViewClicked(final View view) {
        // The clicked view stops taking clicks for 2000 ms, so taps in that window do not reach
        // this method again. This prevents overlapping clock requests or a double toggle of the
        // drop-down.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.punchSpinner:
                // Toggles the list: it opens when hidden and closes when showing.
                if (!mCarNumPopupWindow.isShowing()) {
                    showDropDown();
                } else {
                    dismissDropDown();
                }
                break;
            case R.id.clock_in_btn:
                clock(TYPE_CLOCK_IN);
                break;
            case R.id.clock_off_btn:
                clock(TYPE_CLOCK_OUT);
                break;
            default:
                break;
        }
        // Clicks are re-enabled on this timer even when clock returned early because validation
        // failed.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        },2000);
    }

    /**
     * Checks run in order: an empty car number shows input_car_num, then a missing or invalid
     * coordinate shows invalid_location. The loading dialog and the request happen only after both
     * checks pass. For example, an empty field toasts and returns before the location is looked
     * at.
     */
    private void clock(final String clockType) {
        String carNum = mCarNumView.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            AppUtils.showToastById(this, R.string.input_car_num);
            return;
        }
        if (mLocation == null || !AppUtils.isValidLatLng(mLocation.getLatitude(),mLocation.getLongitude())) {
            AppUtils.showToastById(this, R.string.invalid_location);
            return;
        }
        showLoadingDialog();
        try {
            // clockIn receives mOrmDBHelper and can throw SQLException synchronously. That case is
            // caught below and shown as a failure dialog carrying the exception message.
            RequestUtils.clockIn(carNum, clockType, mLocation.getLatitude(), mLocation.getLongitude(), mOrmDBHelper,
                    new RequestUtils.ResponseCallback<BaseResponseEntity<ClockResponseEntity>>() {
                        @Override
                        public void onError(Throwable error) {
                            // On a transport error, a network hint is shown and the loading dialog
                            // is closed.
                            showNetworkHint();
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(BaseResponseEntity<ClockResponseEntity> entity) {
                            dismissLoading();
                            if (entity != null) {
                                // Success requires both code and subCode to be 0. For example,
                                // code 0 with subCode 1 shows subMsg in the failure dialog.
                                if (entity.getCode() == 0 && entity.getSubCode() == 0) {
                                    operateSuccess(entity.getData(), clockType);

                                    // The guide dialog is opened after the success dialog is
                                    // shown.
                                    GuideDialogHelper guideDialogHelper = new GuideDialogHelper(ClockInActivity.this);
                                    guideDialogHelper.show();
                                } else {
                                    operateFail(entity.getSubMsg(), clockType);
                                }
                            } else {
                                // A null body is treated the same as a network error.
                                showNetworkHint();
                            }
                        }
                    });
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in clock", e);
            // operateFail closes the loading dialog itself, which this path needs because no
            // callback runs.
            operateFail(e.getMessage(), clockType);
        }
    }

    /**
     * Builds the car-number drop-down: a ListView backed by mSpinnerBaseAdapter inside a focusable
     * popup that also closes on outside touches. Picking an item copies its text into the input
     * and closes the list.
     */
    private void initPopupWindow() {
        mCarNumListView = new ListView(this);
        mCarNumListView.setItemsCanFocus(true);
        mCarNumListView.setVerticalScrollBarEnabled(false);
        mCarNumListView.setHorizontalScrollBarEnabled(false);
        mCarNumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCarNumView.setText(mSpinnerBaseAdapter.getItem(position).toString());
                dismissDropDown();
            }
        });

        // The adapter holds mCarNums, so getClockNum's refill and setItems feed this list.
        mSpinnerBaseAdapter = new SpinnerListAdapter(this, mCarNums);
        mCarNumListView.setAdapter(mSpinnerBaseAdapter);

        mCarNumPopupWindow = new PopupWindow(mCarNumListView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mCarNumPopupWindow.setOutsideTouchable(true);

        // Both branches set the same background; only API 21 and above also get elevation, because
        // PopupWindow.setElevation exists only from that level.
        if (android.os.Build.VERSION.SDK_INT >= 21){
            mCarNumPopupWindow.setElevation(2.0f);
            mCarNumPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.C_0E161B)));
        } else {
            mCarNumPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.C_0E161B)));
        }

        // Resets the arrow when the popup closes without going through dismissDropDown, for
        // example after a touch outside it.
        mCarNumPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animateArrow(false);
            }
        });
    }

    private void measurePopUpDimension() {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mCarNumView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mCarNumView.getMeasuredHeight(), View.MeasureSpec.AT_MOST);
        mCarNumPopupWindow.setWidth(widthMeasureSpec);
        mCarNumPopupWindow.setHeight(heightMeasureSpec * 5 + 20);
    }

    public void showDropDown() {
        animateArrow(true);
        // Anchored below mPunchLine, shifted 40 px left and 10 px down, with centre-horizontal
        // gravity.
        mCarNumPopupWindow.showAsDropDown(mPunchLine, -40, 10, android.view.Gravity.CENTER_HORIZONTAL);
    }

    public void dismissDropDown() {
        animateArrow(false);
        mCarNumPopupWindow.dismiss();
    }

    /**
     * true rotates the arrow from 0 to 180 degrees and false from 180 back to 0. Each run starts
     * from the fixed start angle rather than the arrow's current rotation.
     */
    private void animateArrow(boolean shouldRotateUp) {
        float start = shouldRotateUp ? 0 : 180;
        float end = shouldRotateUp ? 180 : 0;

        ObjectAnimator animator = ObjectAnimator.ofFloat(mPunchSpinner, "rotation", start, end);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
    }

    /**
     * Failure dialog. The title prefix follows clockType. errMsg1 keeps its layout text when
     * errorMsg is null or empty. Width is fixed at 300 dp and height wraps the content.
     */
    private void operateFail(final String errorMsg, String clockType) {
        // Needed for the SQLException path in clock, where no callback has closed the loading
        // dialog yet.
        dismissLoading();
        View view = View.inflate(this, R.layout.clock_err_tip_dialog, null);
        view.findViewById(R.id.errConfirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check and the reset to null keep a repeated tap from acting on a
                // dialog that has already closed.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
            }
        });
        if (TYPE_CLOCK_IN.equals(clockType)) {
            ((TextView)view.findViewById(R.id.errMsg0)).setText(getString(R.string.get_on_car) + getString(R.string.clock_failed));
        } else {
            ((TextView)view.findViewById(R.id.errMsg0)).setText(getString(R.string.get_off_car) + getString(R.string.clock_failed));
        }
        // With a null or empty message, errMsg1 keeps the text from its layout.
        if (!TextUtils.isEmpty(errorMsg)) {
            ((TextView)view.findViewById(R.id.errMsg1)).setText(errorMsg);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                AppUtils.dpToPx(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        mAlertDialog = new Dialog(this, R.style.alert_dialog);
        mAlertDialog.setContentView(view, layoutParams);
        mAlertDialog.show();
    }

    /**
     * Fills the success layout with the car number, address and current time taken from the
     * response. The caller has already closed the loading dialog.
     */
    private void operateSuccess(ClockResponseEntity entity, String clockType) {
        View view = View.inflate(this, R.layout.clock_ok_tip_dialog, null);
        view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
            }
        });
        if (TYPE_CLOCK_IN.equals(clockType)) {
            ((TextView)view.findViewById(R.id.msg0)).setText(getString(R.string.get_on_car) + getString(R.string.clock_success));
        } else {
            ((TextView)view.findViewById(R.id.msg0)).setText(getString(R.string.get_off_car) + getString(R.string.clock_success));
        }
        ((TextView)view.findViewById(R.id.msg1)).setText(entity.getCarNum());
        ((TextView)view.findViewById(R.id.msg2)).setText(entity.getAddr());
        ((TextView)view.findViewById(R.id.msg3)).setText(entity.getCurrentTime());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                AppUtils.dpToPx(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        mAlertDialog = new Dialog(this, R.style.alert_dialog);
        mAlertDialog.setContentView(view, layoutParams);
        mAlertDialog.show();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null callbacks are ignored so the last good fix is kept; clock checks whether the
        // coordinate is valid.
        if (aMapLocation != null) {
            mLocation = aMapLocation;
        }
    }

    /**
     * Requests coarse location. On denial it shows a permission dialog unless one is already
     * showing, so repeated calls do not stack dialogs.
     */
    private void checkPermissions() {
        new RxPermissions(mActivity)
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted && (mPermissionDialog == null || !mPermissionDialog.isShowing())) {
                            mPermissionDialog = DialogHelper.showUpdateDialog(ClockInActivity.this, R.string.permission_location,
                                    R.string.open_location_permission, true);
                        }
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Logger.debug(TAG, "onWindowFocusChanged");
            // Runs on every focus gain, including returns from the permission prompt or another
            // screen, so a denial is met with the dialog again each time.
            checkPermissions();
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        showPopupMenu();
    }

    private void showPopupMenu() {
        View modeMenu = getLayoutInflater().inflate(R.layout.layout_pop_menu, null);
        modeMenu.findViewById(R.id.item1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                UserInfo userInfo = CurrentUserUtils.getCurrentUser();
                OrgConfigInfoEntity orgConfigInfoEntity = new OrgConfigInfoDao(ClockInActivity.this).getOrgConfig(userInfo.getUserId(), userInfo.getOrgcode(), "punch_card://");
                if (orgConfigInfoEntity != null) {
                    Intent intent = new Intent(ClockInActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", orgConfigInfoEntity.getGuideUrl());
                    intent.putExtra("title", getString(R.string.rule_description));
                    intent.putExtra("need_subtitlebar",true);
                    startActivity(intent);
                }
            }
        });

        ((TextView)modeMenu.findViewById(R.id.item2)).setText(R.string.clock_history);
        modeMenu.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(ClockInActivity.this, CommonWebActivity.class);
                intent.putExtra("url", JsApp.CLICK_IN_HISTORY_DETAIL_URL);
                intent.putExtra("title", getString(R.string.clock_history));
                startActivity(intent);
            }
        });
        mPopupWindow = new PopupWindow(modeMenu, AppUtils.dpToPx(this, 86), AppUtils.dpToPx(this, 128),
                true);
        mPopupWindow.setOutsideTouchable(true);
        if (android.os.Build.VERSION.SDK_INT >= 21){
            mPopupWindow.setElevation(2.0f);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
        // The -50 y offset raises the menu 50 px toward the anchor, and END gravity aligns it to
        // the anchor's end edge.
        mPopupWindow.showAsDropDown(getTitleRightImg(), 0, -50, Gravity.END);
    }

    @Override
    protected AppCompatActivity getContext() {
        return this;
    }
}
