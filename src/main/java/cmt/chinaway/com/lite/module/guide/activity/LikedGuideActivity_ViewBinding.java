/*
 * Binds the guide activity's view fields and its two button handlers from a root view, and clears
 * them again on unbind. Clicks go through DebouncingOnClickListener, which drops quick repeat
 * taps.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class LikedGuideActivity_ViewBinding implements Unbinder {

    private LikedGuideActivity target;

    private View skipButton;
    private View submitButton;

    /**
     * Each required lookup throws if its id is missing from the view tree, and the message text
     * names the field or method involved.
     */
    public LikedGuideActivity_ViewBinding(LikedGuideActivity target, View view) {
        this.target = target;
        target.mDictGroup = Utils.findRequiredViewAsType(view, R.id.dict_group, "field 'mDictGroup'", LinearLayout.class);
        View tip = Utils.findRequiredView(view, R.id.skip_btn, "method 'onSkipBtnClicked'");
        skipButton = tip;
        tip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSkipBtnClicked();
            }
        });
        submitButton = Utils.findRequiredView(view, R.id.submit_btn,"method 'onSubmitBtnClicked'");
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitBtnClicked();
            }
        });
    }

    /**
     * Unbind can run only once, and a second call throws. It removes the click listeners so the
     * views no longer reach the activity.
     */
    @Override
    public void unbind() {
        LikedGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mDictGroup = null;
            this.skipButton.setOnClickListener(null);
            this.skipButton = null;
            this.submitButton.setOnClickListener(null);
            this.submitButton = null;
        }
    }
}
