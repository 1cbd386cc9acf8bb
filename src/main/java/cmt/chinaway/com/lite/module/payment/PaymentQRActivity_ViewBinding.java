/*
 * Assigns PaymentQRActivity's tab bar and pager fields from views found by id in a source view;
 * unbind nulls them and clears the stored target.
 */
package cmt.chinaway.com.lite.module.payment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.google.android.material.tabs.TabLayout;

public class PaymentQRActivity_ViewBinding implements Unbinder {
    private PaymentQRActivity target;

    public PaymentQRActivity_ViewBinding(PaymentQRActivity target, View source) {
        this.target = target;

        target.mToolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mToolbarTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PaymentQRActivity target = this.target;
        // A null target shows that unbind already ran, so a repeat call throws instead of passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTab = null;
        target.mViewPager = null;

    }
}
