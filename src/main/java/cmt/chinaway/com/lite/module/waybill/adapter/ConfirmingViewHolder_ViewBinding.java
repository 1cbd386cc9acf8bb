/*
 * Extends the common binding with the four action views of ConfirmingViewHolder. The constructor
 * binds the common fields through super before its own, and unbind clears its own fields before
 * delegating, so the two layers release in reverse order.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class ConfirmingViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {
    /**
     * Kept apart from the parent's private target so each layer tracks its own release.
     */
    private ConfirmingViewHolder target2;

    public ConfirmingViewHolder_ViewBinding(ConfirmingViewHolder target2, View source) {
        super(target2, source);
        this.target2 = target2;

        target2.mBottomRightButton = Utils.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'mBottomRightButton'", TextView.class);
        target2.mBottomLeftButton = Utils.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'mBottomLeftButton'", TextView.class);
        target2.mAutoClosureIv = Utils.findRequiredViewAsType(source, R.id.auto_closure_iv, "field 'mAutoClosureIv'", ImageView.class);
        target2.mTakeOrderBtn = Utils.findRequiredViewAsType(source, R.id.take_order_btn, "field 'mTakeOrderBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmingViewHolder target2 = this.target2;
        // A repeat unbind throws here before reaching the parent.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target2.mBottomRightButton = null;
        target2.mBottomLeftButton = null;
        target2.mAutoClosureIv = null;
        target2.mTakeOrderBtn = null;
        super.unbind();
    }
}
