/*
 * Guides the driver through granting permissions before the main screen opens, and shows
 * server-supplied guide images for the device vendor. onCreate starts the image request, and the
 * response fills the image layout. A submit tap runs a chain of checks: the notification
 * permission first, then storage and location permissions, then whether push notifications are
 * enabled. Only when all of these pass does it mark the guide finished and leave. If the
 * notification permission has to be requested, the rest of the chain waits in mOnResumeTask and
 * runs when the activity resumes. onStart shows or hides the notification prompt each time the
 * screen becomes visible.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.guide.entity.GuideImage;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.r.EventReporter;
import cmt.chinaway.com.lite.module.voice.autostart.AutoStartHelper;
import cmt.chinaway.com.lite.module.voice.autostart.NotifyPermissionHelper;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.ui.fragment.TipsDialogFragment;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class PermissionGuideActivity extends BaseActivity {
    /**
     * Created lazily and then reused, so repeated refusals show the same dialog instead of
     * stacking new ones.
     */
    private CustomAlertDialog mAlertDialog;
    @BindView(R.id.desc_text)
    TextView mDescText;
    @BindView(R.id.guide_image_layout)
    LinearLayout mGuideImageLayout;
    /**
     * Comes from the launching intent and may be null; doNext uses it to decide whether to open
     * the main screen.
     */
    private JdbConfig mJdbConfig;
    private LayoutInflater mLayoutInflater;
    @BindView(R.id.notify_layout)
    ViewGroup mNotifyLayout;
    // Run once when the activity resumes, e.g. after returning from the notification settings
    private Runnable mOnResumeTask;
    private RxPermissions mRxPermissions;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    private boolean isPermisssionChecked = false;

    @Override
    protected String getCurrentTitleName() {
        return "权限设置";
    }

    /**
     * RxPermissions emits one boolean for both permissions, and it is true only when every
     * requested permission is granted. A single refusal therefore leads to the rationale dialog.
     */
    @SuppressLint("CheckResult")
    public void checkPermissions(final Runnable onPermissionGranted) {
        this.isPermisssionChecked = true;
        this.mRxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION").subscribe(granted -> {
            if (granted) {
                CmtApplication.getInstance().initSdks();
                // SDK setup runs as soon as the permissions are granted, before the notification
                // check, so it has already happened even if the user stops at the notification
                // prompt.
                checkNotifyPermission(onPermissionGranted);
            } else {
                showRationaleDialog();
            }
        });
    }

    /**
     * The callback runs only when push notifications are already on. Otherwise the tip only opens
     * the system settings, and the user has to tap submit again after returning so the check can
     * pass.
     */
    private void checkNotifyPermission(final Runnable onPermissionGranted) {
        if (PushHelper.isNotificationEnabled()) {
            onPermissionGranted.run();
            return;
        }
        TipsDialogFragment fragment = TipsDialogFragment.newInstance("为保证你第一时间收到货源的语音播报，请开启服务通知。", "去开启", false);
        fragment.setConfirmListener(() -> PushHelper.openNotificationSettings(this));
        fragment.show(getSupportFragmentManager(), "TipsDialogFragment");
    }

    /**
     * The list is requested for the device vendor name. On an error nothing happens, so the layout
     * keeps whatever it showed before.
     */
    private void loadGuideImages() {
        RequestUtils.createStatsServiceV2().getDriverGuide(AutoStartHelper.getVendorName()).enqueue(new JdbResultCallback<ArrayList<GuideImage>>() {
            @Override
            public void onSuccess(ArrayList<GuideImage> result) {
                PermissionGuideActivity.this.updateGuideImageUI(result);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @OnClick(R.id.quick_setup_btn)
    public void onQuickSetupBtnClicked() {
        AutoStartHelper.openAutoStartSettings();
        EventReporter.track("permissions_enter", "type", "background");
    }

    private void requestBackgroundRun() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PowerManager powerManager = (PowerManager) getSystemService("power");
                String packageName = getPackageName();
                if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The dialog cannot be cancelled by touching outside it, so the user must pick one of its two
     * buttons. Show is skipped when it is already visible, which prevents a second show after
     * another refusal.
     */
    private void showRationaleDialog() {
        if (this.mAlertDialog == null) {
            this.mAlertDialog = new CustomAlertDialog(this, false);
            this.mAlertDialog.setTitle(R.string.tips);
            this.mAlertDialog.setContentTextRes(R.string.permission_desc);
            this.mAlertDialog.setLeftTextRes(R.string.later);
            this.mAlertDialog.setLeftListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PermissionGuideActivity.this.isPermisssionChecked = false;
                    PermissionGuideActivity.this.mAlertDialog.dismiss();
                }
            });
            this.mAlertDialog.setRightTextRes(R.string.go_setting);
            this.mAlertDialog.setRightListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppUtils.openAppSettings(PermissionGuideActivity.this);
                    PermissionGuideActivity.this.mAlertDialog.dismiss();
                    PermissionGuideActivity.this.isPermisssionChecked = false;
                }
            });
        }
        if (this.mAlertDialog.isShowing()) {
            return;
        }
        this.mAlertDialog.show();
    }

    /**
     * The activity finishes in every case. It then opens the main screen when no config was passed
     * or when the config says the guide is complete. Otherwise it only closes.
     */
    public void doNext() {
        finish();
        if (this.mJdbConfig == null) {
            MainActivity.start(this);
            return;
        }
        if (!this.mJdbConfig.isCompleteGuide()) {
            return;
        }
        MainActivity.start(this);
    }

    /**
     * Clearing first means a later load replaces the images instead of adding to them. A null list
     * leaves the layout empty, and an empty list does the same.
     */
    private void updateGuideImageUI(ArrayList<GuideImage> imageList) {
        this.mGuideImageLayout.removeAllViews();
        if (imageList == null) {
            return;
        }
        for (GuideImage item : imageList) {
            this.mGuideImageLayout.addView(createItemView(item, this.mGuideImageLayout));
        }
    }

    private View createItemView(GuideImage info, LinearLayout parent) {
        // Inflated with attachToRoot false so that it takes the parent's layout params while the
        // caller adds it explicitly.
        View itemView = this.mLayoutInflater.inflate(R.layout.item_guide_image, parent, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        ((TextView) itemView.findViewById(R.id.desc_text)).setText(info.getImageInfo());
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Universal Image Loader fetches and sets the image asynchronously with default options,
        // so the item is returned before its image appears.
        ImageLoader.getInstance().displayImage(info.getImageStr(), imageView, builder.build());
        return itemView;
    }

    /**
     * Going back always lands on the main screen, whatever the config holds, unlike doNext.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        MainActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are bound; null when the launcher passed no config.
        this.mJdbConfig = getIntent().getParcelableExtra(LikedGuideActivity.EXTRA_JEB_CONFIG);
        // Created in onCreate because the submit chain calls request on it, and it must exist
        // before any click can arrive.
        this.mRxPermissions = new RxPermissions(this);
        this.mLayoutInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_permission_guide);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        loadGuideImages();
    }

    @OnClick(R.id.notify_setup_btn)
    public void onNotifySetupBtnClicked() {
        NotifyPermissionHelper.openNotifySettings(this);
        EventReporter.track("permissions_enter", "type", "notify");
    }

    /**
     * The deferred task is cleared after it runs, so one request for the notification permission
     * leads to exactly one resumed check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.mOnResumeTask != null) {
            this.mOnResumeTask.run();
            this.mOnResumeTask = null;
        }
    }

    /**
     * The check runs again on every start, so coming back from the notification settings hides the
     * prompt once notifications are on.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PushHelper.isNotificationEnabled()) {
            this.mNotifyLayout.setVisibility(View.GONE);
        } else {
            this.mNotifyLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked() {
        EventReporter.track("permissions_next", null, null);
        // Builds the full chain without starting it, so it can run now or be deferred until
        // onResume.
        Runnable task = () -> checkPermissions(() -> {
            PrefUtils.setPermissionGuideFinished();
            CmtApplication.getInstance().initSdks();
            doNext();
        });
        // Requesting the permission may leave the activity for a system screen. The chain is
        // therefore stored and picked up when the activity resumes, rather than run against a
        // result that is not known yet.
        if (!NotifyPermissionHelper.isNotifyPermissionGranted()) {
            NotifyPermissionHelper.requestNotifyPermission(this);
            this.mOnResumeTask = task;
            return;
        }
        task.run();
    }
}
