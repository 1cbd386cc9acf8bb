/*
 * Shows the permission setup screen. onCreate binds the views and fetches guide images for the
 * device vendor, and each result becomes an image-and-caption row. Each onResume re-reads the
 * battery-optimisation and notification states and redraws their two buttons, so the buttons show
 * the new state when the user comes back from system settings. The quick-setup and volume buttons
 * go to the auto-start and volume settings. showDialog offers a confirm popup that callers can use
 * to send the user to a settings page.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.debounce.DebouncedClickListener;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.module.guide.entity.GuideImage;
import cmt.chinaway.com.lite.module.voice.autostart.AutoStartHelper;
import cmt.chinaway.com.lite.module.voice.autostart.NotifyPermissionHelper;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import app.functional.Consumer;

import com.lxj.xpopup.XPopup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 权限设置
 */
public class PermissionSettingActivity extends BaseActivity {
    @BindView(R.id.battery_optimize_btn)
    TextView batteryOptimizeBtn; //电池优化
    @BindView(R.id.notify_enable_btn)
    TextView notifyEnableBtn; //通知权限
    /**
     * The field name differs from the view id. Clicks on quick_setup_btn are handled by
     * onQuickSetupBtnClicked.
     */
    @BindView(R.id.quick_setup_btn)
    TextView backgroundEnableBtn; //后台弹出页
    @BindView(R.id.volume_setting_btn)
    TextView volumeSettingBtn;
    @BindView(R.id.battery_optimize_layout)
    LinearLayout batteryOptimizeLayout;
    @BindView(R.id.notify_enable_layout)
    LinearLayout notifyEnableLayout;
    @BindView(R.id.guide_image_layout)
    LinearLayout mGuideImageLayout;

    /**
     * Created in onCreate before loadGuideImages runs, because the guide rows are inflated with
     * it.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Inflates the row against the parent for its layout params but does not attach it;
     * updateGuideImageUI adds it. The image is fetched asynchronously into imageView from the
     * string getImageStr returns.
     */
    private View createItemView(GuideImage data, LinearLayout parent) {
        View view = mLayoutInflater.inflate(R.layout.item_guide_image, parent, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView infoText = view.findViewById(R.id.desc_text);
        infoText.setText(data.getImageInfo());
        // A builder with nothing set gives the image loader's default display options.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .build();
        ImageLoader.getInstance()
                .displayImage(data.getImageStr(),
                        imageView, options);
        return view;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionSettingActivity.class);
        context.startActivity(intent);
    }

    private void loadGuideImages() {
        // The vendor name chooses which guide is returned. onError does nothing, so on failure the
        // guide area keeps whatever it already showed, which is empty on first load.
        RequestUtils.createStatsServiceV2().getDriverGuide(AutoStartHelper.getVendorName())
                .enqueue(new JdbResultCallback<ArrayList<GuideImage>>() {
                    @Override
                    public void onSuccess(ArrayList<GuideImage> data) {
                        updateGuideImageUI(data);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void updateBatteryOptimizeUI() {
        // The row is hidden below API 23 (M). Every path returns early or sets the row VISIBLE, so
        // repeated calls from onResume stay consistent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            batteryOptimizeLayout.setVisibility(View.GONE);
            return;
        }
        batteryOptimizeLayout.setVisibility(View.VISIBLE);
        // Each branch sets text, colour, background and size, because onResume reruns this and the
        // button must be redrawn fully for either state.
        if (NotifyPermissionHelper.isBatteryOptimizeIgnored()) {
            batteryOptimizeBtn.setText("已开启");
            batteryOptimizeBtn.setTextColor(0xFF7F829A);
            batteryOptimizeBtn.setBackgroundResource(0);
            batteryOptimizeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            batteryOptimizeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            batteryOptimizeBtn.setText("快速设置");
            // Context.getColor needs API 23, which is guaranteed here because the lower-API case
            // returned above.
            batteryOptimizeBtn.setTextColor(getColor(R.color.white));
            batteryOptimizeBtn.setBackgroundResource(R.drawable.common_primary_btn);
            batteryOptimizeBtn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    NotifyPermissionHelper.requestIgnoreBatteryOptimize(PermissionSettingActivity.this);
                }
            });
        }
    }

    /**
     * Existing rows are removed first, so a second result replaces the old rows instead of adding
     * to them. A null list leaves the area empty.
     */
    private void updateGuideImageUI(ArrayList<GuideImage> data) {
        mGuideImageLayout.removeAllViews();
        if (data == null) {
            return;
        }
        for (GuideImage item : data) {
            mGuideImageLayout.addView(createItemView(item, mGuideImageLayout));
        }
    }

    private void updateNotifyEnableUI() {
        if (PushHelper.isNotificationEnabled()) {
            notifyEnableBtn.setText("已开启");
            notifyEnableBtn.setTextColor(0xFF7F829A);
            notifyEnableBtn.setBackgroundResource(0);
            notifyEnableBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            notifyEnableBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            notifyEnableBtn.setText("快速设置");
            notifyEnableBtn.setTextColor(getResources().getColor(R.color.white));
            notifyEnableBtn.setBackgroundResource(R.drawable.common_primary_btn);
            notifyEnableBtn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    NotifyPermissionHelper.openNotifySettings(PermissionSettingActivity.this);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadGuideImages, because the success callback inflates rows with this
        // inflater.
        mLayoutInflater = LayoutInflater.from(this);
        setTitle("权限设置");
        setContentView(R.layout.activity_permission_setting);
        // Runs after setContentView, so the annotated fields find their views in the layout that
        // was just set.
        ButterKnife.bind(this);
        loadGuideImages();
    }

    @Override
    protected String getCurrentTitleName() {
        return "权限设置";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up changes the user made in system
        // settings before returning to this screen.
        updateBatteryOptimizeUI();
        updateNotifyEnableUI();
    }

    @OnClick(R.id.quick_setup_btn)
    public void onQuickSetupBtnClicked() {
        //后台弹出页
        AutoStartHelper.openAutoStartSettings();
    }

    @OnClick(R.id.volume_setting_btn)
    public void onVolumeSettingBtnClicked() {
        NotifyPermissionHelper.openVolumeSetting(this);
    }

    /**
     * Opens a confirm popup with "取消" and "去设置" buttons. consumer runs, with null, only when the
     * confirm button is tapped; cancel has no listener and just closes the popup.
     */
    public void showDialog(String title, String content, Consumer<Void> consumer) {
        new XPopup.Builder(this)
                .asConfirm(title,
                        content, "取消", "去设置",
                        () -> {
                            consumer.accept(null);
                        }, null, false)
                .show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
