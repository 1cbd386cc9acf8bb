/*
 * Connects PersonalCenterActivity's modify_phone view to onModifyPhoneClicked through a debounced
 * click listener, and removes it again in unbind.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    private PersonalCenterActivity target;

    private View modifyPhoneView;

    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View view) {
        this.target = target;

        // The lookup fails if the layout has no modify_phone view.
        View view1 = Utils.findRequiredView(view, R.id.modify_phone, "method 'onModifyPhoneClicked'");
        modifyPhoneView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyPhoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before the listener makes a second unbind throw instead of reaching a
        // null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        modifyPhoneView.setOnClickListener(null);
        modifyPhoneView = null;
    }
}
