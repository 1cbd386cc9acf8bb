/*
 * Connects AlertDialogFragment's three TextView fields to views found by id under a root view, and
 * routes clicks on the two buttons to the fragment's handlers. The constructor does every lookup
 * at once and fails on a missing or wrongly typed view. unbind reverses that work by clearing the
 * fields and removing the click listeners, and it can succeed only once per binding.
 */
package cmt.chinaway.com.lite.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {

    private AlertDialogFragment target;

    /**
     * The button views are kept so unbind can remove the click listeners this constructor
     * installs.
     */
    private View cancelButtonView;
    private View okButtonView;

    public AlertDialogFragment_ViewBinding(final AlertDialogFragment target, View source) {
        this.target = target;

        View cancel_button = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton' and method 'onCancelClicked'");
        target.mCancelButton = Utils.castView(cancel_button, R.id.cancel_button, "field 'mCancelButton'", TextView.class);
        cancelButtonView = cancel_button;
        // The debouncing listener folds rapid repeated taps into one handler call, so one burst of
        // taps does not dismiss the dialog twice.
        cancel_button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClicked();
            }
        });

        View ok_button = Utils.findRequiredView(source, R.id.ok_button, "field 'mOkButton' and method 'onOkClicked'");
        target.mOkButton = Utils.castView(ok_button, R.id.ok_button, "field 'mOkButton'", TextView.class);
        okButtonView = ok_button;
        ok_button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOkClicked();
            }
        });

        target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", TextView.class);
    }

    @Override
    public void unbind() {
        AlertDialogFragment t = target;
        // A second unbind call lands here, because the first one nulled target.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared before the views, so every later unbind call fails the check above
        // instead of touching views that were already released.
        target = null;

        t.mCancelButton = null;
        t.mOkButton = null;
        t.mMessageText = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
