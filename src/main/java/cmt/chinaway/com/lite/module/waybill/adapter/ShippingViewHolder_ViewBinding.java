/*
 * Wires ShippingViewHolder's view fields to views in the row layout by id, and clears them again.
 * The constructor first lets the parent binding fill the inherited fields, then looks up the six
 * views declared at this level. ButterKnife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type, naming the field in its message.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class ShippingViewHolder_ViewBinding extends CommonViewHolder_ViewBinding {

    private ShippingViewHolder target3;

    public ShippingViewHolder_ViewBinding(ShippingViewHolder target, View source) {
        super(target, source);
        target3 = target;
        target.mPayStatusText = Utils.findRequiredViewAsType(source, R.id.pay_status_text, "field 'mPayStatusText'", TextView.class);
        target.mBottomLeftBtn = Utils.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'mBottomLeftBtn'", TextView.class);
        target.mBottomLeftText = Utils.findRequiredViewAsType(source, R.id.bottom_left_text, "field 'mBottomLeftText'", TextView.class);
        target.mBottomRightBtn = Utils.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'mBottomRightBtn'", TextView.class);
        target.mBottomRightText = Utils.findRequiredViewAsType(source, R.id.bottom_right_text, "field 'mBottomRightText'", TextView.class);
        target.mAutoClosureIv = Utils.findRequiredViewAsType(source, R.id.auto_closure_iv, "field 'mAutoClosureIv'", ImageView.class);
    }

    /**
     * Clears this level's fields before the parent's, the reverse of construction. A second call
     * finds target3 null and throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        ShippingViewHolder target = target3;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target3 = null;
        target.mPayStatusText = null;
        target.mBottomLeftBtn = null;
        target.mBottomLeftText = null;
        target.mBottomRightBtn = null;
        target.mBottomRightText = null;
        target.mAutoClosureIv = null;
        super.unbind();
    }
}
