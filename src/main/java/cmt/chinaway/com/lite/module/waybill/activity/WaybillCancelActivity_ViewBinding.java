/*
 * Connects the activity's layout to WaybillCancelActivity by injecting reasonGroup and routing
 * submit-button clicks to doSubmit. unbind releases the activity and the click listener; it may
 * run only once per binding.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillCancelActivity_ViewBinding implements Unbinder {
    private WaybillCancelActivity target;

    private View submitView;

    public WaybillCancelActivity_ViewBinding(WaybillCancelActivity target, View view) {
        this.target = target;
        // Fails with a message naming the field if the layout lacks the view or its type differs.
        target.reasonGroup = Utils.findRequiredViewAsType(view, R.id.reason_group, "field 'reasonGroup'", LinearLayout.class);
        submitView = Utils.findRequiredView(view, R.id.submit_btn, "method 'doSubmit'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, limiting
        // duplicate cancel requests.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        WaybillCancelActivity target = this.target;
        // target is nulled below, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reasonGroup = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
