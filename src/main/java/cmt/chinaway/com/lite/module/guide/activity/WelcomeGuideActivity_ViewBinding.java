/*
 * Binds WelcomeGuideActivity's pager, tab strip and two buttons into its fields, and sends taps on
 * skip and submit to their handlers. The constructor uses required lookups, so a missing or
 * wrongly typed view fails at bind time. It keeps the two clickable views so that unbind can
 * detach their listeners after clearing the activity's fields. unbind clears the target first,
 * which makes a second call throw.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.google.android.material.tabs.TabLayout;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
    private WelcomeGuideActivity target;
    /**
     * Kept only so unbind can remove the listener; the activity holds the same view in mSkipBtn.
     */
    private View skipBtnView;
    private View submitBtnView;

    public WelcomeGuideActivity_ViewBinding(final WelcomeGuideActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // Found once and then cast, because the same view fills a field and also takes the click
        // handler.
        View view = Utils.findRequiredView(source, R.id.skip_btn, "field 'mSkipBtn' and method 'onSkipBtnClicked'");
        target.mSkipBtn = Utils.castView(view, R.id.skip_btn, "field 'mSkipBtn'", TextView.class);
        this.skipBtnView = view;
        // Debounced so that a quick double tap on skip sends only one completion request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipBtnClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onSubmitBtnClicked'");
        target.mSubmitBtn = Utils.castView(view2, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
        this.submitBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the guard above catches a repeat unbind.
        this.target = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mSkipBtn = null;
        target.mSubmitBtn = null;
        // Detaching the listeners releases the anonymous classes that capture the activity.
        this.skipBtnView.setOnClickListener(null);
        this.skipBtnView = null;
        this.submitBtnView.setOnClickListener(null);
        this.submitBtnView = null;
    }
}
