/*
 * Binds PermissionGuideActivity's text, image layout and notification prompt into its fields, and
 * sends clicks on the submit, quick-setup and notify-setup buttons to its handlers. Each lookup is
 * a required one, so a missing or wrongly typed view fails while binding runs. unbind clears the
 * target first, then nulls the activity's fields, then removes each stored listener, so a second
 * call throws.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
    private PermissionGuideActivity target;
    private View submitBtnView;
    private View quickSetupBtnView;
    /**
     * Only clickable views are kept here, because unbind needs them to remove their listeners.
     */
    private View notifySetupBtnView;

    public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
        this.target = target;
        target.mDescText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'mDescText'", TextView.class);
        target.mGuideImageLayout = Utils.findRequiredViewAsType(source, R.id.guide_image_layout, "field 'mGuideImageLayout'", LinearLayout.class);
        // This one view fills the submitBtn field and also gets the click handler, which is why it
        // is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitBtnClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        this.submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBtnClicked();
            }
        });
        target.mNotifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_layout, "field 'mNotifyLayout'", ViewGroup.class);
        // The quick-setup and notify-setup buttons are bound only to methods, so the activity has
        // no fields for them.
        View view2 = Utils.findRequiredView(source, R.id.quick_setup_btn, "method 'onQuickSetupBtnClicked'");
        this.quickSetupBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuickSetupBtnClicked();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.notify_setup_btn, "method 'onNotifySetupBtnClicked'");
        this.notifySetupBtnView = view3;
        // Like the other listeners, it debounces rapid taps, so a double tap opens the settings
        // screen only once.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotifySetupBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are touched, so the exception guard above catches a repeat
        // call.
        this.target = null;
        target.mDescText = null;
        target.mGuideImageLayout = null;
        target.submitBtn = null;
        target.mNotifyLayout = null;
        // Removing each listener drops the anonymous class that holds the activity, so the views
        // can no longer reach it once it is gone.
        this.submitBtnView.setOnClickListener(null);
        this.submitBtnView = null;
        this.quickSetupBtnView.setOnClickListener(null);
        this.quickSetupBtnView = null;
        this.notifySetupBtnView.setOnClickListener(null);
        this.notifySetupBtnView = null;
    }
}
