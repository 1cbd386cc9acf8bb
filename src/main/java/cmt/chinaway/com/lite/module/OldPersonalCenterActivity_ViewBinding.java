/*
 * Connects OldPersonalCenterActivity to its layout: it stores head_pic and phone in the activity's
 * fields and puts debounced click listeners on modify_head_pic and modify_phone that call the
 * activity's handlers. unbind undoes all of this and may run only once.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class OldPersonalCenterActivity_ViewBinding implements Unbinder {
    private OldPersonalCenterActivity target;

    private View modifyHeadPicView;
    private View modifyPhoneView;

    public OldPersonalCenterActivity_ViewBinding(final OldPersonalCenterActivity target, View view) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type; the quoted text names the
        // field or method in that error.
        target.mHeadPic = Utils.findRequiredViewAsType(view, R.id.head_pic, "field 'mHeadPic'", ImageView.class);
        target.mPhone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'mPhone'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.modify_head_pic, "method 'onModifyHeadPicClicked'");
        modifyHeadPicView = view2;
        // The debouncing listener filters rapid repeated taps, so the dialog or the phone screen
        // is opened once per burst.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyHeadPicClicked();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.modify_phone, "method 'onModifyPhoneClicked'");
        modifyPhoneView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyPhoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OldPersonalCenterActivity target = this.target;
        // target is nulled first, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadPic = null;
        target.mPhone = null;

        // Removing the listeners drops their reference to the activity along with the views.
        modifyHeadPicView.setOnClickListener(null);
        modifyHeadPicView = null;
        modifyPhoneView.setOnClickListener(null);
        modifyPhoneView = null;
    }
}
