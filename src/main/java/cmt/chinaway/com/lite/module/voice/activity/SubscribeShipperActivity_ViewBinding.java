/*
 * Wires views from the inflated layout into SubscribeShipperActivity's two grid fields and its
 * submit button, and routes taps on that button to onSubmitClicked. unbind reverses this and may
 * run only once per binding instance.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.WrappingGridView;

public class SubscribeShipperActivity_ViewBinding implements Unbinder {
    private SubscribeShipperActivity target;

    /**
     * Keeps the submit view that got the listener, because unbind has to detach that listener from
     * the same view.
     */
    private View sourceView;

    public SubscribeShipperActivity_ViewBinding(SubscribeShipperActivity target, View view) {
        this.target = target;

        target.mOrderedGridView = Utils.findRequiredViewAsType(view, R.id.ordered_grid_view, "field 'mOrderedGridView'", WrappingGridView.class);
        target.mUnorderedGridView = Utils.findRequiredViewAsType(view, R.id.unordered_grid_view, "field 'mUnorderedGridView'", WrappingGridView.class);
        // The description names both the field and the method, so a missing view fails with a
        // message covering both uses.
        View submitView = Utils.findRequiredView(view, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitClicked'");
        target.mSubmitButton = Utils.castView(submitView, R.id.submit_button, "field 'mSubmitButton'", TextView.class);

        this.sourceView = submitView;

        // The debouncing listener drops a quick second tap, so onSubmitClicked is not run twice
        // for a double tap.
        submitView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onSubmitClicked();
            }

        });
    }

    @Override
    public void unbind() {
        SubscribeShipperActivity target = this.target;
        // A second unbind call throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderedGridView = null;
        target.mUnorderedGridView = null;
        target.mSubmitButton = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        this.sourceView.setOnClickListener(null);
        this.sourceView = null;
    }
}
