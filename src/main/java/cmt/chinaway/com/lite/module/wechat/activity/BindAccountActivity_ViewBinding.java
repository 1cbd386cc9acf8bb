/*
 * Binds the phone field and submit button of the phone-binding screen and sends submit clicks,
 * through a debouncing listener, to doSubmit. The submit view is kept in its own field so unbind
 * can detach its listener. unbind nulls the target first, so calling it twice throws.
 */
package cmt.chinaway.com.lite.module.wechat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    private BindAccountActivity target;

    private View viewSubmit;

    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'doSubmit'");
        target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEdit = null;
        target.mSubmitButton = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
