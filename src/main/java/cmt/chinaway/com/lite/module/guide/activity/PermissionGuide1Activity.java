/*
 * A new-user permission guide. It shows vendor-specific instruction images chosen by
 * AutoStartHelper brand checks. The first button opens auto-start settings, marks the guide
 * finished and reveals the next button. Next requests storage and fine-location permissions
 * through RxPermissions. On grant it initialises the app's SDKs and moves to the main screen, and
 * on denial it shows a dialog that links to the app settings.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.autostart.AutoStartHelper;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.module.r.EventReporter;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 新用户权限引导页
 *
 */
public class PermissionGuide1Activity extends BaseActivity {

    private JdbConfig mJdbConfig;
    /**
     * Created in onCreate, before any click can call checkPermissions.
     */
    private RxPermissions mRxPermissions;
    @BindView(R.id.guide_image_layout)
    LinearLayout mGuideImageLayout;
    @BindView(R.id.next_btn)
    TextView mNextBtn;
    private LayoutInflater mLayoutInflater;

    public static void start(JdbConfig jdbConfig, Context context) {
        Intent intent = new Intent(context, PermissionGuide1Activity.class);
        intent.putExtra(LikedGuideActivity.EXTRA_JEB_CONFIG, jdbConfig);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mJdbConfig = getIntent().getParcelableExtra(LikedGuideActivity.EXTRA_JEB_CONFIG);
        mRxPermissions = new RxPermissions(this);

        mLayoutInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_permission_guide1);
        ButterKnife.bind(this);

        updateGuideImageUI(getImageResIds());
    }

    /**
     * Brands are checked in order: Xiaomi, Vivo, Oppo. Any other device falls back to the three
     * Huawei images, and an Oppo device likewise gets three images.
     */
    private int[] getImageResIds() {
        if(AutoStartHelper.isXiaomi()) {
            return new int[] {
                    R.mipmap.xiaomi_permission_1,
            };
        } else if(AutoStartHelper.isVivo()) {
            return new int[] {
                    R.mipmap.vivo_permission_1,
            };
        } else if(AutoStartHelper.isOppo()) {
            return new int[] {
                    R.mipmap.oppo_permission_1,
                    R.mipmap.oppo_permission_2,
                    R.mipmap.oppo_permission_3,
            };
        } else {
            return new int[] {
                    R.mipmap.huawei_permission_1,
                    R.mipmap.huawei_permission_2,
                    R.mipmap.huawei_permission_3,
            };
        }
    }

    /**
     * RxPermissions emits one boolean for the whole request, which is true only when both
     * permissions are granted. The returned subscription is not kept, and the annotation silences
     * the lint warning about that.
     */
    @SuppressLint("CheckResult")
    public void checkPermissions(Runnable runnable) {
        mRxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
            if(granted) {
                // The SDKs are initialised only after the grant, and before the runnable moves on.
                CmtApplication.getInstance().initSdks();
                runnable.run();
            } else {
                showRationaleDialog();
            }
        });
    }

    /**
     * Marks the guide finished as soon as settings are opened, so LikedGuideActivity.doNext skips
     * this screen from then on.
     */
    @OnClick
    public void onSubmitBtnClicked() {
        AutoStartHelper.openAutoStartSettings();
        mNextBtn.setVisibility(View.VISIBLE);
        PrefUtils.setPermissionGuideFinished();
        EventReporter.track("permissions_enter", "type", "background");
    }

    /**
     * The screen is left only when permissions are granted. The event is tracked on every tap,
     * whatever the outcome.
     */
    @OnClick
    public void onNextBtnClicked() {
        checkPermissions(() -> {
            finish();
            MainActivity.start(this);
        });
        EventReporter.track("permissions_next", "type", "background");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then the main screen is opened in its place.
        super.onBackPressed();
        finish();
        MainActivity.start(this);
    }

    /**
     * Clears old images first. A null array leaves the layout empty.
     */
    private void updateGuideImageUI(int[] imageResIds) {
        mGuideImageLayout.removeAllViews();
        if (imageResIds == null) {
            return;
        }
        for (int imageResId : imageResIds) {
            mGuideImageLayout.addView(createItemView(imageResId, mGuideImageLayout));
        }
    }

    private View createItemView(int imageResId, LinearLayout parent) {
        ImageView imageView = new ImageView(parent.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        // Full width, wrap height and adjusted view bounds let each image scale to the screen
        // width while keeping its aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(imageResId);
        return imageView;
    }

    /**
     * Both buttons dismiss the dialog, and the right one opens the app settings first. The user
     * stays on this page and can tap next again to request once more.
     */
    private void showRationaleDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this, false);
        dialog.setTitle(R.string.tips);
        dialog.setContentTextRes(R.string.permission_desc);
        dialog.setLeftTextRes(R.string.later);
        dialog.setLeftListener((d, which) -> dialog.dismiss());
        dialog.setRightTextRes(R.string.go_setting);
        dialog.setRightListener((d, which) -> {
            AppUtils.openAppSettings(this);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected String getCurrentTitleName() {
        return "权限设置";
    }
}
