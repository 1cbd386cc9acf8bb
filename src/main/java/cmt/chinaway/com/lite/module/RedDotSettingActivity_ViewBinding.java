/*
 * Connects RedDotSettingActivity's two ToggleButtons to its fields and forwards their
 * checked-state changes to onMsgChecked and onPaymentChecked. Unlike the click bindings, these
 * listeners are not debounced, so every state change, including one made by setChecked in code,
 * calls the handler. unbind clears the fields and the listeners, and only once.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class RedDotSettingActivity_ViewBinding implements Unbinder {
    private RedDotSettingActivity target;

    private View msgToggleView;
    private View collectPaymentToggleView;

    public RedDotSettingActivity_ViewBinding(final RedDotSettingActivity target, View view) {
        this.target = target;

        // A single lookup serves both the field and the listener, so the view must exist and,
        // after castView, be a ToggleButton.
        View view1 = Utils
                .findRequiredView(view, R.id.msg_toggle, "field 'mMsgToggle' and method 'onMsgChecked'");
        target.mMsgToggle = Utils.castView(view1, R.id.msg_toggle, "field 'mMsgToggle'", ToggleButton.class);
        msgToggleView = view1;
        ((CompoundButton) view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onMsgChecked(p1);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.collect_payment_toggle, "field 'mCollectPaymentToggle' and method 'onPaymentChecked'");
        target.mCollectPaymentToggle = Utils.castView(view2, R.id.collect_payment_toggle,
                "field 'mCollectPaymentToggle'", ToggleButton.class);
        collectPaymentToggleView = view2;
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Forwards the new state of the collect-payment toggle.
                target.onPaymentChecked(p1);
            }
        });
    }

    @Override
    public void unbind() {
        RedDotSettingActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgToggle = null;
        target.mCollectPaymentToggle = null;

        ((CompoundButton) msgToggleView).setOnCheckedChangeListener(null);
        // Nulling the stored views after detaching their listeners leaves the binding with no
        // references to the activity's views.
        msgToggleView = null;
        ((CompoundButton) collectPaymentToggleView).setOnCheckedChangeListener(null);
        collectPaymentToggleView = null;
    }
}
