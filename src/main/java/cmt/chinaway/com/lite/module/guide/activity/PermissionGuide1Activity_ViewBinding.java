/*
 * Binds a PermissionGuide1Activity's views into its fields and sends clicks on the next and submit
 * buttons to its handlers. The constructor looks each view up once under the given source view,
 * stores it in the target or in this binder, and attaches a debouncing click listener. unbind
 * reverses all of that. Because unbind clears the target reference first, calling it a second time
 * throws instead of touching views that are already detached.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

/**
 * Holds the activity and the clickable views so unbind can null the fields and remove the
 * listeners it set.
 */
public class PermissionGuide1Activity_ViewBinding implements Unbinder {
    private PermissionGuide1Activity target;
    private View nextBtnView;
    private View submitBtnView;

    public PermissionGuide1Activity_ViewBinding(final PermissionGuide1Activity target, View source) {
        this.target = target;
        // The lookup fails with the quoted description if the layout has no view with this ID, so
        // a layout change shows up at bind time rather than as a later null.
        View view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onNextBtnClicked'");
        target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", TextView.class);
        this.nextBtnView = view;
        // The debouncing listener drops repeat taps that arrive before its reset, so one quick
        // double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextBtnClicked();
            }
        });
        target.mGuideImageLayout = Utils.findRequiredViewAsType(source, R.id.guide_image_layout, "field 'mGuideImageLayout'", LinearLayout.class);
        // The submit view is only wired to a method and not stored in an activity field, so unbind
        // just detaches its listener.
        View view2 = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitBtnClicked'");
        this.submitBtnView = view2;
        this.submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionGuide1Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before anything else makes a second unbind hit the exception above.
        this.target = null;
        target.mNextBtn = null;
        target.mGuideImageLayout = null;
        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reach it.
        this.nextBtnView.setOnClickListener(null);
        this.nextBtnView = null;
        this.submitBtnView.setOnClickListener(null);
        this.submitBtnView = null;
    }
}
