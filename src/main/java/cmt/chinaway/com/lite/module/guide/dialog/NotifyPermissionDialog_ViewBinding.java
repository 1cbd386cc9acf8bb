/*
 * Connects the notify-permission dialog's views and click handlers through ButterKnife, and undoes
 * that wiring on unbind. The constructor looks up each required view by id, assigns it to the
 * dialog's fields, and routes next and submit clicks to onNextClicked and onSubmitClicked. unbind
 * sets those fields to null and detaches the listeners.
 */
package cmt.chinaway.com.lite.module.guide.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class NotifyPermissionDialog_ViewBinding implements Unbinder {
    private NotifyPermissionDialog target;

    private View nextBtnView;
    private View submitBtnView;

    public NotifyPermissionDialog_ViewBinding(final NotifyPermissionDialog target, View source) {
        this.target = target;

        View view;
        target.contentLayout1 = Utils.findRequiredViewAsType(source, R.id.content_layout1, "field 'contentLayout1'", ConstraintLayout.class);
        target.contentLayout2 = Utils.findRequiredViewAsType(source, R.id.content_layout2, "field 'contentLayout2'", ConstraintLayout.class);
        // The next button is both a field and a click target, so it is looked up once as a plain
        // View and then cast. A missing id or a wrong type fails here, with the quoted description
        // in the message.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onNextClicked'");
        target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", TextView.class);
        nextBtnView = view;
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClicked'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NotifyPermissionDialog target = this.target;
        // The target is cleared before anything else, so a second unbind call fails this check and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout1 = null;
        target.contentLayout2 = null;
        target.mNextBtn = null;

        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
