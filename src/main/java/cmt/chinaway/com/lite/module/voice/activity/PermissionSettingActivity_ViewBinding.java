/*
 * Connects PermissionSettingActivity's annotated fields and click methods to the views under a
 * root view. The constructor looks up each id, casts it to the field's type, and attaches
 * debouncing listeners for the two click methods, keeping those two views so unbind can detach
 * them. unbind nulls every bound field and listener and works only once per binding.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View quickSetupView;

  private View volumeSettingView;

  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view is not a TextView; the quoted text names the field in
    // that error.
    target.batteryOptimizeBtn = Utils.findRequiredViewAsType(source, R.id.battery_optimize_btn, "field 'batteryOptimizeBtn'", TextView.class);
    target.notifyEnableBtn = Utils.findRequiredViewAsType(source, R.id.notify_enable_btn, "field 'notifyEnableBtn'", TextView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.quick_setup_btn, "field 'backgroundEnableBtn' and method 'onQuickSetupBtnClicked'");
    target.backgroundEnableBtn = Utils.castView(view, R.id.quick_setup_btn, "field 'backgroundEnableBtn'", TextView.class);
    quickSetupView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickSetupBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_setting_btn, "field 'volumeSettingBtn' and method 'onVolumeSettingBtnClicked'");
    target.volumeSettingBtn = Utils.castView(view, R.id.volume_setting_btn, "field 'volumeSettingBtn'", TextView.class);
    volumeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeSettingBtnClicked();
      }
    });
    target.batteryOptimizeLayout = Utils.findRequiredViewAsType(source, R.id.battery_optimize_layout, "field 'batteryOptimizeLayout'", LinearLayout.class);
    target.notifyEnableLayout = Utils.findRequiredViewAsType(source, R.id.notify_enable_layout, "field 'notifyEnableLayout'", LinearLayout.class);
    target.mGuideImageLayout = Utils.findRequiredViewAsType(source, R.id.guide_image_layout, "field 'mGuideImageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryOptimizeBtn = null;
    target.notifyEnableBtn = null;
    target.backgroundEnableBtn = null;
    target.volumeSettingBtn = null;
    target.batteryOptimizeLayout = null;
    target.notifyEnableLayout = null;
    target.mGuideImageLayout = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    quickSetupView.setOnClickListener(null);
    quickSetupView = null;
    volumeSettingView.setOnClickListener(null);
    volumeSettingView = null;
  }
}
