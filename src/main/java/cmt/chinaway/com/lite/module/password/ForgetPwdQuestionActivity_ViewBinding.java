/*
 * Wires ForgetPwdQuestionActivity's view fields to views in the source hierarchy by id, and routes
 * taps on confirm to OnConfirm through a debouncing click listener. unbind clears those fields and
 * detaches the listener; a second unbind throws.
 */
package cmt.chinaway.com.lite.module.password;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.SimpleViewPagerIndicator;

public class ForgetPwdQuestionActivity_ViewBinding implements Unbinder {
    private ForgetPwdQuestionActivity target;

    private View confirmView;

    public ForgetPwdQuestionActivity_ViewBinding(final ForgetPwdQuestionActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if an id is absent or the view has the wrong type, and
        // the message names the field.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mIndicator'", SimpleViewPagerIndicator.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'OnConfirm'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
        // Kept here so unbind can remove the click listener after the target's field is cleared.
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnConfirm();
            }
        });
        target.mNetWorkHintView = Utils.findRequiredView(source, R.id.network_hint_view, "field 'mNetWorkHintView'");
        target.mNetworkHintTv = Utils.findRequiredViewAsType(source, R.id.network_hint_text, "field 'mNetworkHintTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPwdQuestionActivity target = this.target;
        // target is nulled on the first unbind, which is how a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mIndicator = null;
        target.mConfirmBtn = null;
        target.mNetWorkHintView = null;
        target.mNetworkHintTv = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
