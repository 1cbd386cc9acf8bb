/*
 * Runs the driver app's main screen. onCreate binds the views, builds a five-page pager and starts
 * one-off start-up work: forced update, manual settings, location service, supplementary contract,
 * profile lookup and an activity report. It then chains the runtime-permission, notification and
 * auto-start checks. The tab state lives in mCrtIndex: resolveCommonParams writes it from intents,
 * and setTabSelect applies it to the pager, the bottom menu and an application-wide flag. Each
 * onStart looks for stored push messages and expiring contracts, and mPushDialogFragment keeps at
 * most one push dialog open while handled messages chain to the next. A timer polls the
 * in-transport count every 30 seconds to drive the hint row, and EventBus handlers are live only
 * between onResume and onPause.
 */
package cmt.chinaway.com.lite.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.IntentUtils;
import app.util.ObjectUtils;
import app.util.OsUtils;
import app.util.UrlParamUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.database.dao.PushMsgDao;
import cmt.chinaway.com.lite.database.dao.SettingManualDao;
import cmt.chinaway.com.lite.entity.PushMsg;
import cmt.chinaway.com.lite.entity.SettingManualEntity;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.TitleChangeListner;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.jsapp.event.H5TriggerEvent;
import cmt.chinaway.com.lite.analytics.AnalyticsConfig;
import cmt.chinaway.com.lite.analytics.PageTracker;
import cmt.chinaway.com.lite.module.guide.dialog.NotifyPermissionDialog;
import cmt.chinaway.com.lite.module.main.adapter.MainPagerAdapter;
import cmt.chinaway.com.lite.module.main.event.PushMsgEvent;
import cmt.chinaway.com.lite.module.main.fragment.MeFragment;
import cmt.chinaway.com.lite.module.main.fragment.ServiceFragment;
import cmt.chinaway.com.lite.module.main.widget.CustomViewPager;
import cmt.chinaway.com.lite.module.main.widget.QrCodeRouter;
import cmt.chinaway.com.lite.module.order.OrderFragment;
import cmt.chinaway.com.lite.module.order.api.WaybillApi;
import cmt.chinaway.com.lite.module.r.GoodsTracker;
import cmt.chinaway.com.lite.module.task.TaskDetailActivity;
import cmt.chinaway.com.lite.module.upgrade.dialog.UpgradeDialog;
import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;
import cmt.chinaway.com.lite.module.verification.CarInfoActivity;
import cmt.chinaway.com.lite.module.verification.CarListActivity;
import cmt.chinaway.com.lite.module.verification.ReUploadActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi;
import cmt.chinaway.com.lite.module.verification.entity.CheckVerifyEntity;
import cmt.chinaway.com.lite.module.verification.entity.ContactExpireEntity;
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity;
import cmt.chinaway.com.lite.module.verification.fragment.ContractRenewFragment;
import cmt.chinaway.com.lite.module.verification.ui.dialog.check_result.CheckResultDialog;
import cmt.chinaway.com.lite.module.voice.autostart.NotifyPermissionHelper;
import cmt.chinaway.com.lite.module.voice.fragment.VoiceFragment;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillDialogFragment;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillFragment;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.UpdateChecker;
import cmt.chinaway.com.lite.network.api.LoginApi;
import cmt.chinaway.com.lite.network.api.SettingApi;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.ui.dialog.SupplementaryContractDialog;
import cmt.chinaway.com.lite.ui.fragment.AlertDialogFragment;
import cmt.chinaway.com.lite.ui.fragment.TipsDialogFragment;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.OrgSyncManager;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.RedDotManager;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Home screen holding five pager tabs (bill, voice, waybill, me, service). It also runs the
 * start-up checks, push message dialogs and the periodic unfinished-order count.
 */
public class MainActivity extends AbstractBaseActivity implements ViewPager.OnPageChangeListener, TitleChangeListner {

    private static final String TAG = "MainActivity";
    /**
     * Kept true, so onResume always writes its notification-state debug log.
     */
    private static final boolean DEBUG = true;
    /**
     * Rationale dialog, built lazily on first use and reused by showRationaleDialog, so repeated
     * denials reuse one instance.
     */
    private CustomAlertDialog mAlertDialog;
    private RxPermissions mRxPermissions;
    /**
     * Request code for the QR capture screen; onActivityResult ignores every other request code.
     */
    private final int SCAN_REQUEST_CODE = 0x00a0;
    /**
     * Result code counted as a successful scan. resultCode is compared with this value and not
     * with Activity.RESULT_OK (-1), so a RESULT_OK result is logged as a failure.
     */
    private final int SCAN_RESULT_OK = 0x00a1;
    /**
     * Tab indices double as pager positions. They must match the fragment order in initViewPager
     * and the switch cases in setTabSelect.
     */
    private static final int TAB_BILL = 0;
    private static final int TAB_VOICE = 1;
    private static final int TAB_WAYBILL = 2;
    /**
     * Public, unlike the first three tab indices, so these two can be passed to isCurrentTab from
     * outside this class.
     */
    public static final int TAB_MY = 3;
    public static final int TAB_SERVICE = 4;
    /**
     * Name of a JavaScript function stored by setLeftBarItem. While it is non-empty and the bill
     * tab is current, back presses call it in the bill fragment instead of starting the exit
     * sequence.
     */
    private String mLeftJSCallback;
    private WaybillFragment mWaybillFragment;
    private Unbinder mUnbinder;
    /**
     * Index of the current tab. resolveCommonParams writes it from the launch intent without
     * touching the UI, and setTabSelect, called from onResume, applies it.
     */
    private int mCrtIndex;
    @BindView(R.id.menu_bill)
    TextView mMenuBill;
    @BindView(R.id.menu_me)
    TextView mMenuMe;
    @BindView(R.id.menu_order)
    TextView mMenuOrder;
    @BindView(R.id.menu_voice)
    TextView mMenuVoice;
    @BindView(R.id.menu_service)
    TextView mMenuService;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.menu_qr)
    View mMenuQr;
    @BindView(R.id.unfinished_order_hint_row)
    View mUnFinishedHintRow;
    @BindView(R.id.unfinished_count_tv)
    TextView mUnFinishedCountTv;
    @BindView(R.id.wrong_info_row)
    View mWrongInfoRow;
    @BindView(R.id.wrong_info_tv)
    TextView mWrongInfoTv;
    @BindView(R.id.menu_not_verify)
    ImageView mNotVerify;
    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;
    final long BACK_PRESS_EXPIRE_TIME = 2000;
    /**
     * Both notification fields are set from the intent in resolveCommonParams, then consumed and
     * cleared in onResume, so each notification launch opens its target screen once.
     */
    private boolean isFromNotification = false;
    private String isFromNotificationTaskCode = "";
    private UserInfo mUserInfo;
    private OrgSyncManager mOrgSyncManager;
    private String mCurrentDisplayName;
    /**
     * Work deferred by the notification permission dialog; onStart runs it once and then clears
     * it.
     */
    private Runnable mNextStartTask;
    /**
     * The single push dialog currently shown, or null. While it is set, checkNotification and both
     * show methods return early, and only the dialog's own listeners set it back to null.
     */
    private AlertDialogFragment mPushDialogFragment;
    private CustomAlertDialog mPermissionDialog;
    /**
     * Makes handleResult show the check result dialog at most once per activity instance; nothing
     * in this class resets it.
     */
    private boolean mIsCheckResultDialogShowed;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @SuppressLint("CheckResult")
    public void checkPermissions(Runnable runnable) {
        // Fast path: when storage and location are both already granted, the runnable runs
        // synchronously and no request is made.
        if (mRxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            runnable.run();
            return;
        }
        // RxPermissions.request with several permissions emits one boolean, true only when every
        // permission is granted. SDK initialisation happens only on this path. On denial the
        // runnable is dropped and the rationale dialog is shown instead.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        CmtApplication.getInstance().initSdks();
                        runnable.run();
                    } else { // 未获取权限
                        showRationaleDialog();
                    }
                });
    }

    private void showRationaleDialog() {
        // Listeners are attached only when the dialog is first built. The left button just
        // dismisses; the right one opens the app settings page and then dismisses.
        if (mAlertDialog == null) {
            mAlertDialog = new CustomAlertDialog(this, false);
            mAlertDialog.setTitle(R.string.tips);
            mAlertDialog.setContentTextRes(R.string.permission_desc);
            mAlertDialog.setLeftTextRes(R.string.later);
            mAlertDialog.setLeftListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mAlertDialog.dismiss();
                }
            });
            mAlertDialog.setRightTextRes(R.string.go_setting);
            mAlertDialog.setRightListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUtils.openAppSettings(MainActivity.this);
                    mAlertDialog.dismiss();
                }
            });
        }
        // Returns early while the dialog is visible, so a second denial does not call show again.
        if (mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first, so the other activities are closed before this screen sets itself up.
        CmtApplication.getInstance().exitOtherActivities();

        // The analytics config gets the current user id and phone before any page tracking from
        // here. getCurrentUser() is dereferenced directly, so a logged-in user is a precondition.
        AnalyticsConfig pluginConfig = PageTracker.getConfig();
        pluginConfig.setUserId(CurrentUserUtils.getCurrentUserId());
        pluginConfig.setPhone(CurrentUserUtils
                .getCurrentUser()
                .getPhone());
        setContentView(R.layout.activity_main);
        // Binding must come before initViewPager and initView, which read the @BindView fields.
        mUnbinder = ButterKnife.bind(this);
        mRxPermissions = new RxPermissions(this);
        // Reads the tab and notification extras first. The tab is only stored in mCrtIndex;
        // onResume applies it through setTabSelect.
        resolveCommonParams(getIntent());
        initViewPager();
        initView();
        checkUpdate();
        // This request waits one second, and its result handler reads mUserInfo, which onResume
        // sets.
        getSettingManualInfo();
        getDeviceInfo();
        // Starts the 30-second polling timer for the unfinished-order count.
        startRefreshCount();
        getSupplementaryContract();
        getUserInfoForShence();
        jdbReport();
        // The notification and auto-start checks run only once storage and location are granted;
        // after a denial this call never reaches checkNotifyPermission.
        checkPermissions(this::checkNotifyPermission);
    }

    /**
     * With notifications enabled, the auto-start check runs at once. Otherwise the permission
     * dialog is shown, and its next action only stores the check in mNextStartTask; onStart runs
     * it the next time it is called.
     */
    private void checkNotifyPermission() {
        Runnable runnable = () -> {
            // requestAutoStart is called only when auto-start is reported as off.
            boolean isStartAuto = NotifyPermissionHelper.isAutoStartEnabled();
            if (!isStartAuto) {
                NotifyPermissionHelper.requestAutoStart(this);
            }
        };
        if (PushHelper.isNotificationEnabled()) {
            runnable.run();
        } else {
            NotifyPermissionDialog dialog = NotifyPermissionDialog.newInstance();
            dialog.setNextListener(() -> this.mNextStartTask = runnable);
            dialog.show(getSupportFragmentManager(), "NotifyPermissionDialog");
        }
    }

    /**
     * Reports the user as active with phone and user id, adding lat and lon only when the
     * application holds a last location. Without a current user nothing is sent, and both success
     * and error are ignored.
     */
    private void jdbReport() {
        UserInfo info = CurrentUserUtils.getCurrentUser();
        if (info == null) {
            return;
        }
        AMapLocation lastLocation = CmtApplication.getInstance().lastLocation;
        JsonBodyBuilder builder = JsonBodyBuilder.create();
        builder.put("phone", info.getPhone());
        builder.put("userId", info.getUserId());
        if (lastLocation != null) {
            builder.put("lat", lastLocation.getLatitude());
            builder.put("lon", lastLocation.getLongitude());
        }
        RequestUtils.createStatsServiceV2().reportActive(builder.build()).enqueue(new JdbResultCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings. The null check plus reset make a repeated call do
        // nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initView() {
        // Any touch on the hint row hides it on ACTION_DOWN. Returning true consumes the event, so
        // the row's own touch handling is skipped.
        mUnFinishedHintRow.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mUnFinishedHintRow.setVisibility(View.GONE);
            }
            return true;
        });
        // Same hide-on-touch, but returning false lets the row's own touch handling run as well.
        mWrongInfoRow.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                mWrongInfoRow.setVisibility(View.GONE);
            }
            return false;
        });
    }

    private void initViewPager() {
        // The bill and voice fragments are kept in fields for later loadUrl, callJS and refresh
        // calls. The me and service pages are created inline and are not referenced again here.
        mBillFragment = OrderFragment.newInstance();
        mWaybillFragment = new WaybillFragment();
        mVoiceFragment = new VoiceFragment();
        // List order defines the pager positions and must match the TAB_ constants: bill 0, voice
        // 1, waybill 2, me 3, service 4.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(mBillFragment, mVoiceFragment, mWaybillFragment, new MeFragment(), new ServiceFragment()));
        mViewPager.setAdapter(pagerAdapter);
        // With five pages, up to two neighbours on each side stay created. For example, from tab
        // 0, pages 1 and 2 are kept.
        mViewPager.setOffscreenPageLimit(2);
        // The activity is the page listener, but its three callbacks are empty, so page changes
        // made by the pager itself leave mCrtIndex and the menu unchanged.
        mViewPager.addOnPageChangeListener(this);
    }

    private void checkUpdate() {
        UpdateChecker.checkUpdate(this, new Consumer<CheckUpdateResponseEntity>() {
            @Override
            public void accept(CheckUpdateResponseEntity entity) throws Exception {
                // A dialog appears only for code 0 with needUpgrade and forcible both 1. Optional
                // upgrades, other codes and errors (whose handler is empty) show nothing here.
                if (entity.getCode() == 0) {
                    Logger.info(TAG, "check update success");
                    CheckUpdateEntity checkUpdateEntity = entity.getData();
                    if (checkUpdateEntity.getNeedUpgrade() == 1 && checkUpdateEntity.getForcible() == 1) {
                        // The dialog cannot be cancelled, and its cancel button finishes this
                        // activity, so the user either upgrades or leaves the main screen.
                        UpgradeDialog dialog = new UpgradeDialog(MainActivity.this, checkUpdateEntity);
                        dialog.setCancelable(false);
                        dialog.setOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MainActivity.this.finish();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    private void getDeviceInfo() {
        UserInfo info = CurrentUserUtils.getCurrentUser();
        // The location service starts only when the current user has a non-empty phone, which it
        // receives as an argument.
        if (info != null && CollectionUtils.isNotEmptyText(info.getPhone())) {
            AppUtils.startLocationService(info.getPhone(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //该方法在onResume方法被调用之前调用，所以在此处要调用一下
        resolveCommonParams(intent);

        // The branches test the mCrtIndex that resolveCommonParams has just written, so the new
        // intent's own tab, defaulting to bill, picks the branch.
        String extra = IntentUtils.getStringExtraSafe(intent, "extra.extra");
        if ("meFragment".equals(extra)) {
            // setTabSelect also writes mCrtIndex, so the next onResume keeps the me tab.
            setTabSelect(TAB_MY);
        } else if (!TextUtils.isEmpty(extra) && mCrtIndex == TAB_BILL) {
            // A non-empty extra is appended as further query parameters. For example, extra "a=1"
            // loads URL_ORDER + "&a=1".
            mBillFragment.loadUrl(JsApp.URL_ORDER + "&" + extra);
        } else if (mCrtIndex == TAB_WAYBILL && mWaybillFragment != null) {
            // This branch runs even with an empty extra. Status and guide flag are read as URL
            // parameters, and the guide is requested only when isShowGuide is exactly "1".
            String status = UrlParamUtils.getParam(extra, "checkStatus");
            String isShowGuide = UrlParamUtils.getParam(extra, "isShowGuide");
            mWaybillFragment.selectTabByStatus(status, "1".equals(isShowGuide));
        }
    }

    private void resolveCommonParams(Intent intent) {
        // A missing notification flag defaults to false. The task code is tested for emptiness in
        // onResume.
        isFromNotification = IntentUtils.getBooleanExtraSafe(intent, "IS_FROM_NOTIFICATION", false);
        isFromNotificationTaskCode = IntentUtils.getStringExtraSafe(intent, "IS_FROM_NOTIFICATION_TASKCODE");
        // Shared fallback, passed both as the switch default and as the alternative action when
        // extra.data is absent. Any unknown name, including "service", selects the bill tab.
        Runnable defaultTab = () -> mCrtIndex = TAB_BILL;
        ObjectUtils.acceptIfNonNullOrElse(IntentUtils.getStringExtraSafe(intent, "extra.data"), tab -> {
            // Example: extra.data "waybill" gives mCrtIndex 2; "service" gives 0.
            switch (tab) {
                case "bill":
                    mCrtIndex = TAB_BILL;
                    break;
                case "voice":
                    mCrtIndex = TAB_VOICE;
                    break;
                case "waybill":
                    mCrtIndex = TAB_WAYBILL;
                    break;
                case "my":
                    mCrtIndex = TAB_MY;
                    break;
                default:
                    defaultTab.run();
                    break;
            }
        }, defaultTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so the @Subscribe handlers run only while
        // the activity is resumed.
        EventBus.getDefault().register(this);
        if (DEBUG) {
            Logger.debug(TAG, "onNewIntent->isFromNotification = " + isFromNotification + " isFromNotificationTaskCode=" + isFromNotificationTaskCode);
        }
        // User and OrgSyncManager are refreshed on every resume. With no current user, mUserInfo
        // becomes null and the previous manager is kept.
        mUserInfo = CurrentUserUtils.getCurrentUser();
        if (mUserInfo != null) {
            mOrgSyncManager = new OrgSyncManager(this, mUserInfo.getUserId(), mUserInfo.getOrgcode());
        }
        // A task code takes precedence over the plain notification flag, so at most one of the two
        // target screens opens.
        if (!TextUtils.isEmpty(isFromNotificationTaskCode)) {
            // 来自任务进入TaskDetailActivity
            Intent intentPush = new Intent(this, TaskDetailActivity.class);
            intentPush.putExtra("IS_FROM_NOTIFICATION_TASKCODE", isFromNotificationTaskCode);
            startActivity(intentPush);
        } else if (isFromNotification) {
            MessageActivity.start(this);
        }
        // Applies the tab chosen by resolveCommonParams. On a resume without a new intent it
        // reapplies the current tab.
        setTabSelect(mCrtIndex);
        // Clearing both flags keeps a later return to this activity from reopening the
        // notification target.
        isFromNotificationTaskCode = "";
        isFromNotification = false;
        // Repeated on every resume, so the wrong-info row follows the server state.
        getCheckVerifyResult();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the activity becomes visible it looks for a stored push message and an
        // expiring contract. Both checks skip themselves while their dialog is still referenced.
        checkNotification();
        checkContractExpire();
        // Runs the deferred auto-start check once; clearing it keeps later onStart calls from
        // repeating it.
        if (mNextStartTask != null) {
            mNextStartTask.run();
            mNextStartTask = null;
        }
    }

    @OnClick({R.id.menu_bill, R.id.menu_voice, R.id.menu_order, R.id.menu_me, R.id.menu_service, R.id.menu_qr, R.id.handle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_bill:
                setTabSelect(TAB_BILL);
                GoodsTracker.trackMenuClick("jiedan");
                break;
            case R.id.menu_voice:
                // Before switching, the voice page is refreshed and the waybill page is reset to
                // its default sub-tab, so tapping either tab starts it fresh.
                mVoiceFragment.refresh();
                setTabSelect(TAB_VOICE);
                GoodsTracker.trackMenuClick("bobao");
                break;
            case R.id.menu_order:
                mWaybillFragment.resetToDefaultTab();
                setTabSelect(TAB_WAYBILL);
                GoodsTracker.trackMenuClick("yundan");
                break;
            case R.id.menu_me:
                setTabSelect(TAB_MY);
                GoodsTracker.trackMenuClick("wode");
                break;
            case R.id.menu_service:
                setTabSelect(TAB_SERVICE);
                break;
            // Scanning leaves the current tab as it is and starts the camera permission flow.
            case R.id.menu_qr:
                scanQrcode();
                GoodsTracker.trackScan();
                break;
            case R.id.handle_btn:
                // Hides the unfinished hint and shows waybill sub-tab 1. If the waybill tab is
                // already current with sub-tab 2 selected, only the sub-tab changes; otherwise the
                // main tab is switched first.
                mUnFinishedHintRow.setVisibility(View.GONE);
                if (getCurrentIndex() == TAB_WAYBILL && mWaybillFragment.getCurrentTabPosition() == 2) {
                    mWaybillFragment.selectTab(1);
                } else {
                    setTabSelect(TAB_WAYBILL);
                    mWaybillFragment.selectTab(1);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    void scanQrcode() {
        // A new RxPermissions instance requests the camera on each tap. On grant the capture
        // screen opens for a result. On denial the explanation dialog is created only if none is
        // showing, so repeated taps do not stack dialogs.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivityForResult(new Intent(MainActivity.this, CaptureActivity.class), SCAN_REQUEST_CODE);
                    } else {
                        if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                            mPermissionDialog = DialogHelper.showUpdateDialog(this,
                                    R.string.permission_camera_desc, R.string.open_camera_permission, false);
                        }
                    }
                });
    }

    private void setTabSelect(int index) {
        // The field is written before the loop, so the pager and the flag below read the new
        // index.
        this.mCrtIndex = index;
        int selectTabColor = getResources().getColor(R.color.C_532FE6);
        int unselectedTabColor = getResources().getColor(R.color.C_9B9B9B);
        // The loop covers all five tabs so every tab gets either the selected or the unselected
        // colour and icon. The default case is reachable only if the loop bound and the TAB_
        // constants disagree.
        for (int crtIndex = 0; crtIndex < 5; crtIndex++) {
            // Example: index 2 gives the waybill text the selected colour and ic_order_select and
            // sets mCurrentDisplayName to the order string; the other four tabs get the unselected
            // colour and their plain icons.
            boolean isCrtTab = index == crtIndex;
            int useColor = isCrtTab ? selectTabColor : unselectedTabColor;
            int icon;
            TextView textView;
            switch (crtIndex) {
                case TAB_BILL:
                    textView = mMenuBill;
                    icon = isCrtTab ? R.drawable.ic_bill_select : R.drawable.ic_bill;
                    if (isCrtTab) {
                        mCurrentDisplayName = getString(R.string.bill);
                    }
                    break;
                case TAB_VOICE:
                    textView = mMenuVoice;
                    icon = isCrtTab ? R.drawable.ic_voice_select : R.drawable.ic_voice;
                    if (isCrtTab) {
                        mCurrentDisplayName = getString(R.string.voice);
                    }
                    break;
                case TAB_WAYBILL:
                    textView = mMenuOrder;
                    icon = isCrtTab ? R.drawable.ic_order_select : R.drawable.ic_order;
                    if (isCrtTab) {
                        mCurrentDisplayName = getString(R.string.order);
                    }
                    break;
                case TAB_MY:
                    textView = mMenuMe;
                    icon = isCrtTab ? R.drawable.ic_me_select : R.drawable.ic_me;
                    if (isCrtTab) {
                        mCurrentDisplayName = getString(R.string.mine);
                    }
                    break;
                case TAB_SERVICE:
                    textView = mMenuService;
                    icon = isCrtTab ? R.drawable.ic_service_select : R.drawable.ic_service;
                    if (isCrtTab) {
                        mCurrentDisplayName = getString(R.string.service);
                    }
                    break;
                default:
                    throw new RuntimeException("Not Existed tab!");
            }
            updateTab(textView, useColor, icon);
        }
        // smoothScroll is true, so the pager animates to the page.
        mViewPager.setCurrentItem(mCrtIndex, true);

        // This application-wide flag is true only while the waybill or the service tab is selected
        // and is rewritten on every tab switch.
        CmtApplication.getInstance().networkAvailable = this.mCrtIndex == TAB_WAYBILL || this.mCrtIndex == TAB_SERVICE;

        RedDotManager.update(this);
    }

    private void updateTab(TextView view, int color, int icon) {
        // Only the top compound drawable is set; passing 0 for the other sides removes any left,
        // right or bottom drawable.
        view.setTextColor(color);
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public static PendingIntent getPendingIntent(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK means that firing this intent replaces the existing task with a
        // fresh MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // resolveCommonParams maps this extra to a tab index.
        intent.putExtra("extra.data", tab);
        // Intent data counts when PendingIntents are matched, while extras do not. A per-tab URI
        // keeps intents for different tabs, all using request code 0, from replacing one another.
        intent.setData(Uri.parse("truckdriver://home?tab=" + tab));
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // After the main screen is started, every activity registered in ActivityStack under
        // "register" or "login" is finished.
        ActivityStack.getInstance().finishActivities("register");
        ActivityStack.getInstance().finishActivities("login");
    }

    /**
     * Assigned in initViewPager, so both fields are null until onCreate has run.
     */
    private OrderFragment mBillFragment;
    private VoiceFragment mVoiceFragment;

    @Override
    public void setRightBarItem(String url, Boolean showBack, String title, String callbackName) {

    }

    @Override
    public void onTitleChange(String title, String subtitle, Boolean showBack, String leftJSCallbackName) {
    }

    @Override
    public void setLeftBarItem(Boolean show, String title, String labelName) {
        // Stores the callback only when show is explicitly false and a label is given; true, null
        // or an empty label clear it. Example: (false, "x", "goBack") stores goBack, while (true,
        // "x", "goBack") clears it.
        if (show != null && !show && !TextUtils.isEmpty(labelName)) {
            this.mLeftJSCallback = labelName;
        } else {
            this.mLeftJSCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // On the bill tab with a stored callback, back is passed to the page's JavaScript. In
        // every other case it goes to onMainActivityExit.
        if (mCrtIndex == TAB_BILL && mBillFragment != null && !TextUtils.isEmpty(this.mLeftJSCallback) && !TextUtils.isEmpty(mLeftJSCallback)) {
            mBillFragment.callJS(mLeftJSCallback);
        } else {
            onMainActivityExit();
        }
    }

    private void onMainActivityExit() {
        // Two presses within 2000 ms send the user to the home screen instead of finishing. For
        // example, a press at t=10000 shows the toast, and a second at t=11500 (1500 ≤ 2000) opens
        // home. The first press ever always toasts because lastBackPressTime starts at 0.
        if (System.currentTimeMillis() - lastBackPressTime > BACK_PRESS_EXPIRE_TIME) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.press_quit, Toast.LENGTH_SHORT).show();
        } else {
            //跳转到桌面
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setAction(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        }
    }

    /**
     * Reflects the last write by setTabSelect or resolveCommonParams; onViewClicked reads it too.
     */
    public int getCurrentIndex() {
        return mCrtIndex;
    }

    public boolean isCurrentTab(int index) {
        return mCrtIndex == index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request is handled. The text comes from the qr_scan_result extra: a
        // non-empty value is routed by QrCodeRouter, and an empty one shows a wrong-code toast.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == SCAN_RESULT_OK && data != null) {
                String qrCodeData = data.getExtras().getString("qr_scan_result");
                if (!TextUtils.isEmpty(qrCodeData)) {
                    QrCodeRouter.routeScannedUrl(this, qrCodeData);
                } else {
                    ToastUtils.showToastResource(R.string.error_wrong_qr_code);
                }
            } else {
                Logger.warn(TAG, "扫描 失败!");
            }
        }
    }

    public void setNotVerifyVisibility(boolean isVisible) {
        // Null-safe, since the bound field is null before binding and after unbinding.
        ObjectUtils.acceptIfNonNull(mNotVerify, notVerify -> notVerify.setVisibility(isVisible ? View.VISIBLE : View.GONE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissUnFinishRow() {
        // Hides the unfinished-order hint on the main thread when EventBus delivers to it.
        mUnFinishedHintRow.setVisibility(View.GONE);
    }

    @OnClick(R.id.go_upload_btn)
    void onGoUploadClick(View view) {
        // Opens the re-upload screen with SHOW_TYPE_ALL.
        ReUploadActivity.Companion.start(this, ReUploadActivity.SHOW_TYPE_ALL, null, false);
    }

    /***
     * 检查认证资料是否有误或需要补充
     */
    private void getCheckVerifyResult() {
        // Cases: failed reasons present shows the row with the wrong-info text plus the result
        // dialog. No reasons but needSupply shows the row with the supply text and no dialog.
        // Neither hides the row. Whenever the row is shown the unfinished hint is hidden, and
        // refreshCount keeps the same rule from its side.
        RxUtils.subscribeRaw(RequestUtils.getMapRetrofit().create(DriverAuthApi.class).checkAuditFailedCall(), result -> {
            if (result.isSusscess()) {
                boolean haveWrongInfo = result.getData().getFailedReasons() != null && result.getData().getFailedReasons().size() > 0;
                if (!haveWrongInfo && !result.getData().getNeedSupply()) {
                    mWrongInfoRow.setVisibility(View.GONE);
                } else {
                    mWrongInfoRow.setVisibility(View.VISIBLE);
                    mUnFinishedHintRow.setVisibility(View.GONE);
                }
                // needSupply decides the text even when failed reasons are also present.
                if (result.getData().getNeedSupply()) {
                    mWrongInfoTv.setText(R.string.have_info_to_provide);
                } else {
                    mWrongInfoTv.setText(R.string.have_wrong_info_hint);
                }
                if (haveWrongInfo) {
                    handleResult(result.getData());
                }
            } else {
                // A failed response hides the row; a request error leaves it as it was.
                mWrongInfoRow.setVisibility(View.GONE);
            }
        }, throwable -> {
        });
    }

    private void handleResult(CheckVerifyEntity entity) {
        if (!mIsCheckResultDialogShowed) {
            // The failed reasons are passed after show has been called.
            CheckResultDialog resultDialog = new CheckResultDialog();
            resultDialog.show(getSupportFragmentManager(), "");
            resultDialog.setFailedReasons(entity.getFailedReasons());
            mIsCheckResultDialogShowed = true;
        }
    }

    //检测是否有合同过期(只调取接口，不走推送)
    private ContractRenewFragment mContractRenewFragment;
    private TipsDialogFragment mCarCompleteFragment, mDriverCompleteFragment;

    private void checkContractExpire() {
        // The query runs only when none of the three dialog fields is set. Each field is cleared
        // only by its dialog's confirm action, and until then later onStart calls skip the query.
        if (mContractRenewFragment == null && mCarCompleteFragment == null && mDriverCompleteFragment == null) {
            RxUtils.subscribeData(ApiFactory.getContractService().contractWillExpire(), entity -> {
                if (entity != null && entity.isExpire()) {
                    showContractRenewDialog(entity);
                }
            }, throwable -> {
            });
        }
    }

    private void showContractRenewDialog(ContactExpireEntity entity) {
        // Nothing is shown without a driver card number, which the signing URL needs.
        if (entity == null || TextUtils.isEmpty(entity.getDriverCard())) {
            return;
        }
        mContractRenewFragment = ContractRenewFragment.newInstance();
        mContractRenewFragment.setConfirmCallback(() -> {
            // The field is cleared before navigating, so the next onStart can query again.
            mContractRenewFragment = null;
            // Values are URL-encoded into the query string.
            String url = String.format("%s?driverCard=%s&driverName=%s&driverPhone=%s&update=true",
                    JsApp.SIGN_CONTRACT_URL,
                    Uri.encode(entity.getDriverCard()),
                    Uri.encode(entity.getDriverName()),
                    Uri.encode(CurrentUserUtils.getCurrentUser().getPhone()));
            WebAppActivity.start(this, url, null);
        });
        mContractRenewFragment.show(getSupportFragmentManager(), "ContractRenewFragment");
    }

    @SuppressWarnings("unused")
    private void showCarCompleteDialog(ContactExpireEntity entity) {
        // Confirm clears the field and the stored referer, then starts the car list and the car
        // info screen for the driver card, in that order.
        mCarCompleteFragment = TipsDialogFragment.newInstance("车辆信息不完善<br />请先完善车辆信息", "马上完善", false);
        mCarCompleteFragment.setConfirmListener(() -> {
            mCarCompleteFragment = null;
            PrefUtils.saveVegaReferer(null);
            AccountUtil.startActivity(this, CarListActivity.class);
            CarInfoActivity.start(this, entity.getDriverCard());
        });
        mCarCompleteFragment.show(getSupportFragmentManager(), "TipsDialogFragment");
    }

    @SuppressWarnings("unused")
    private void showDriverCompleteDialog(ContactExpireEntity entity) {
        // Confirm only clears the field and the stored referer; no screen is opened.
        mDriverCompleteFragment = TipsDialogFragment.newInstance("司机信息不完善<br />请先完善司机信息", "马上完善", false);
        mDriverCompleteFragment.setConfirmListener(() -> {
            mDriverCompleteFragment = null;
            PrefUtils.saveVegaReferer(null);
        });
        mDriverCompleteFragment.show(getSupportFragmentManager(), "TipsDialogFragment");
    }

    /**
     * Set from the H5 isReceivingOrderShow event. While it is true, refreshCount does not reveal
     * the unfinished hint.
     */
    private boolean mIsTakeoverWindowShow = false;

    final void getSupplementaryContract() {
        // One-element array so the error lambda can share a counter. The error path gives up once
        // the value is above 5; otherwise it starts a MainCountDownTimer of 5000 ms in 1000 ms
        // steps and hands it the same array.
        int[] retryCounter = {0};
        RxUtils.subscribeData(ApiFactory.getContractService().checkPreviewSupplement(PrefUtils.getVegaReferer()), entity -> {
            // The supplement dialog appears only when the response says signing is needed, and it
            // loads the returned content.
            if (entity.needSign) {
                SupplementaryContractDialog dialog = new SupplementaryContractDialog(this);
                dialog.loadContent(entity.content);
                dialog.show();
            }
        }, throwable -> {
            if (retryCounter[0] > 5) {
                return;
            }
            new MainCountDownTimer(this, 5 * 1000, 1000, retryCounter).start();
        });
    }

    /**
     * Retry counter for getUserInfoForShence, shared across its recursive calls and never reset.
     */
    AtomicInteger count = new AtomicInteger();

    private void getUserInfoForShence() {
        JSONObject jsonObject = new JSONObject();
        // Login info comes first. Its fields are added only for code 0 with data and a non-empty
        // driver card. The chain always continues to the driver profile request, whose result adds
        // the signing and data-integrity fields.
        RxUtils.subscribeRaw(RequestUtils.getMapRetrofit().create(LoginApi.class).getLoginInfo(CurrentUserUtils.getCurrentUserId()).flatMap(loginInfoResponse -> {
            if (loginInfoResponse.getCode() == 0 && loginInfoResponse.getData() != null) {
                if (!TextUtils.isEmpty(loginInfoResponse.getData().driverCard)) {
                    jsonObject.put("driver_name", loginInfoResponse.getData().driverName);
                    jsonObject.put("driver_phonenumber", CurrentUserUtils.getCurrentUser().getPhone());
                    jsonObject.put("captain", loginInfoResponse.getData().hasLeader() ? "是" : "否");
                }
            }

            return ApiFactory.getCarDriverService().getDriverProfile();
        }), userVerifyStatusInfo -> {
            if (userVerifyStatusInfo.isSusscess()) {
                // contractStatusCode 2 maps to the first label and any other code to the second.
                // Data integrity gets a label only for STATUS_CODE_SUCCESS and an empty string
                // otherwise.
                jsonObject.put("signing_type", userVerifyStatusInfo.getData().contractStatusCode == 2 ? "生效中" : "未签署");
                jsonObject.put("data_integrity_driver", userVerifyStatusInfo.getData().driverStatusCode == UserVerifyStatusEntity.STATUS_CODE_SUCCESS ? "完整" : "");

            }
        }, throwable -> {
            // Each failure retries the whole chain. Failures one to five raise count to 5, and the
            // sixth failure stops, so this activity makes at most six attempts.
            if (count.get() == 5) {
                return;
            }
            count.incrementAndGet();
            getUserInfoForShence();
        });
    }

    private void getSettingManualInfo() {
        // The request waits one second, runs on the io scheduler and is observed on the main
        // thread, so the map step below, database write included, runs on the main thread.
        RequestUtils
                .createService(SettingApi.class)
                .getManualSettings(CurrentUserUtils.getCurrentUserId())
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // Only sub code 0 with a non-empty list is stored, using the first element.
                    // The uid comes from mUserInfo, and deleting by uid before create keeps one
                    // settings row per user.
                    if (result.getSubCode() == 0
                            && result.getData() != null
                            && !result.getData().isEmpty()) {
                        SettingManualEntity entity = result.getData().get(0);
                        entity.setUid(mUserInfo.getUserId());
                        SettingManualDao dao = new SettingManualDao(this);
                        dao.deleteByUid(entity.getUid());
                        dao.create(entity);
                        return entity;
                    }
                    return null;
                })
                .subscribe(entity -> {
                    if (entity != null) {
                        // Red dot 311 is turned on when redDot equals 1 and off for any other
                        // value.
                        RedDotManager.setRedDot(this, 311, entity.getRedDot() == 1);
                    }
                }, Throwable::printStackTrace);
    }

    // 检测是否需要弹出消息框
    private void checkNotification() {
        // An open push dialog blocks this check. It runs again when that dialog's listeners clear
        // the field and call it.
        if (mPushDialogFragment != null) {
            return;
        }
        PushMsgDao.asyncGetFirst(pushMsg -> {
            if (pushMsg == null) {
                return;
            }

            // Message types "1000" and "1001" carry a waybill and get the waybill dialog; every
            // other type gets the system dialog.
            if ("1000".equals(pushMsg.getMsgType()) || "1001".equals(pushMsg.getMsgType())) {
                showWaybillPushDialog(pushMsg);
            } else {
                showSysPushDialog(pushMsg);
            }
        });
    }

    private void showSysPushDialog(PushMsg pushMsg) {
        if (mPushDialogFragment != null) {
            return;
        }

        // The subtitle is the dialog text. The first button deletes the message and opens the
        // message list. The second deletes it, clears the field and checks for the next stored
        // message.
        mPushDialogFragment = AlertDialogFragment.newInstance(pushMsg.getSubTitle(), "立即查看", "稍后再说");
        mPushDialogFragment.setOkListener(() -> {
            PushMsgDao.asyncDelete(pushMsg.getMsgId());
            MessageActivity.start(this);
            mPushDialogFragment = null;
        });
        mPushDialogFragment.setCancelListener(() -> {
            PushMsgDao.asyncDelete(pushMsg.getMsgId());
            mPushDialogFragment = null;
            checkNotification();
        });

        mPushDialogFragment.show(getSupportFragmentManager(), "AlertDialogFragment");

        // 无论什么情况都删除消息
        PushMsgDao.asyncDelete(pushMsg.getMsgId());
    }

    private void showWaybillPushDialog(PushMsg pushMsg) {
        // A waybill message without a waybill id is deleted, and the next message is checked at
        // once.
        if (TextUtils.isEmpty(pushMsg.getWaybillId())) {
            PushMsgDao.asyncDelete(pushMsg.getMsgId());
            checkNotification();
            return;
        }

        // 运单对话框已在显示时不再弹出
        if (WaybillDialogFragment.isVisible) {
            return;
        }

        // When skipped here, the message stays stored and is offered again by a later check.
        if (mPushDialogFragment != null) {
            return;
        }

        String ok;
        // Type "1000" gets the first button label; "1001" gets the other.
        if ("1000".equals(pushMsg.getMsgType())) {
            ok = "立即发车";
        } else {
            ok = "立即到达";
        }

        mPushDialogFragment = AlertDialogFragment.newInstance(pushMsg.getSubTitle(), ok, "稍后再说");
        // The OK action leaves mPushDialogFragment set until checkWaybillExpire gets an answer, so
        // no other push dialog opens meanwhile.
        mPushDialogFragment.setOkListener(() -> checkWaybillExpire(pushMsg));
        mPushDialogFragment.setCancelListener(() -> {
            PushMsgDao.asyncDelete(pushMsg.getMsgId());
            mPushDialogFragment = null;
            checkNotification();
        });

        mPushDialogFragment.show(getSupportFragmentManager(), "AlertDialogFragment");
    }

    private void checkWaybillExpire(PushMsg pushMsg) {
        // 检测运单是否过期
        WaybillApi api = RequestUtils.createMapService();
        showLoadingDialog();
        // Codes 1 and 2 and the error path each chain to the next stored message. Code 0 opens the
        // detail screen instead. Each of these paths dismisses the loading dialog first.
        RxUtils.subscribeData(api.checkWaybillExpired(pushMsg.getWaybillId()), value -> {
            dismissLoading();
            if (value == 0) { // 运单进入详情页
                PushMsgDao.asyncDelete(pushMsg.getMsgId());
                WaybillDetailActivity.start(this, pushMsg.getWaybillId(), pushMsg.getInvoiceFlag());
                mPushDialogFragment = null;
            } else if (value == 1) { // 运单被作废
                ToastUtils.showToastWithDuration("由于没有及时操作，运单已作废，您可到作废运单列表查看作废运单", Toast.LENGTH_LONG);
                PushMsgDao.asyncDelete(pushMsg.getMsgId());
                mPushDialogFragment = null;
                checkNotification();
            } else if (value == 2) { // 运单已超过到达上报时间
                ToastUtils.showToastWithDuration("运单已超过到达上报时间，请联系调度处理", Toast.LENGTH_LONG);
                PushMsgDao.asyncDelete(pushMsg.getMsgId());
                mPushDialogFragment = null;
                checkNotification();
            }
        }, throwable -> {
            dismissLoading();
            PushMsgDao.asyncDelete(pushMsg.getMsgId());
            mPushDialogFragment = null;
            checkNotification();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(PushMsgEvent event) {
        // A new push runs the same check as onStart; it does nothing while a push dialog is open.
        checkNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void triggerEvent(H5TriggerEvent event) {
        if (event == null) {
            return;
        }
        // Only the isReceivingOrderShow event is handled, and its params are read as a map whose
        // "value" entry is a Boolean. Showing the window hides a visible hint. Hiding the window
        // does not bring the hint back before refreshCount's next run.
        if ("isReceivingOrderShow".equals(event.eventName)) {
            mIsTakeoverWindowShow = (Boolean) ((HashMap) event.params).get("value");
            if (mIsTakeoverWindowShow && mUnFinishedHintRow.isShown()) {
                mUnFinishedHintRow.setVisibility(View.GONE);
            }

        }
    }

    private void startRefreshCount() {
        // The timer fires at once and then every 30000 ms on its own background thread. Each run
        // checks the activity state, and the first tick after the activity is finishing or
        // destroyed cancels the timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("Test", "refreshCount(");
                if (isFinishing() || isDestroyed()) {
                    timer.cancel();
                } else {
                    refreshCount();
                }
            }
        }, 0, 30 * 1000);
    }

    private void refreshCount() {
        // refreshCount is called from the timer thread, so every view change here is posted with
        // OsUtils.runOnMainThread.
        RxUtils.subscribeRaw(RequestUtils.createMainService().fetchInTransportTotal(), result -> {
            // Example: a total of 3 writes 3 into the count text. It reveals the row only if the
            // row is not already shown, the takeover window is off and the wrong-info row is gone.
            // A total of 0 hides the row.
            if (result.getData() != 0) {
                OsUtils.runOnMainThread(() -> {
                    if (!mUnFinishedHintRow.isShown()) {
                        if (!mIsTakeoverWindowShow && mWrongInfoRow.getVisibility() == View.GONE) {
                            mUnFinishedHintRow.setVisibility(View.VISIBLE);
                        }
                    }
                    mUnFinishedCountTv.setText(getString(R.string.un_finished_order_count, result.getData()));
                });
            } else {
                OsUtils.runOnMainThread(() -> mUnFinishedHintRow.setVisibility(View.GONE));
            }
        }, throwable -> {
        });
    }
}
