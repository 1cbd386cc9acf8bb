/*
 * Attaches WaybillScoreFragment's five view fields and wires the cancel and OK buttons to its
 * single onViewClicked handler through debounced listeners. unbind undoes this exactly once: it
 * nulls the fields and listeners, and a second call throws.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillScoreFragment_ViewBinding implements Unbinder {
    private WaybillScoreFragment target;

    private View cancelView;
    private View okView;

    public WaybillScoreFragment_ViewBinding(final WaybillScoreFragment target, View source) {
        this.target = target;

        // Each lookup throws if the dialog layout lacks the id or holds a view of another type.
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mCompanyNameText = Utils.findRequiredViewAsType(source, R.id.company_name_text, "field 'mCompanyNameText'", TextView.class);
        target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'mCommentEdit'", EditText.class);
        target.mSmileText = Utils.findRequiredViewAsType(source, R.id.smile_text, "field 'mSmileText'", TextView.class);
        target.mSmileImg = Utils.findRequiredViewAsType(source, R.id.smile_img, "field 'mSmileImg'", ImageView.class);
        // Both buttons forward the clicked view so that onViewClicked can switch on its id.
        // Debouncing keeps a rapid double tap on OK from reaching submitScore twice.
        View view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_button, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Detaching the listeners as well as the fields means the released buttons no longer hold the
     * fragment.
     */
    @Override
    public void unbind() {
        WaybillScoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRatingBar = null;
        target.mCompanyNameText = null;
        target.mCommentEdit = null;
        target.mSmileText = null;
        target.mSmileImg = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
