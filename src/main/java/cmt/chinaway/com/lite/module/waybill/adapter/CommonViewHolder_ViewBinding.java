/*
 * Binds the row views of CommonViewHolder and later releases them. The constructor looks up each
 * annotated view by its id in source and writes it into the holder's public field, and unbind
 * writes null back into the same fields. A subclass binding calls this constructor first and this
 * unbind last, so the shared fields are set before its own fields and cleared after them.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class CommonViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks these bindings as released.
     */
    private CommonViewHolder target;

    public CommonViewHolder_ViewBinding(CommonViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type, and the quoted field name appears in that error message.
        target.mCarNumberText = Utils.findRequiredViewAsType(source, R.id.car_number_text, "field 'mCarNumberText'", TextView.class);
        target.mPlanDateText = Utils.findRequiredViewAsType(source, R.id.plan_date_text, "field 'mPlanDateText'", TextView.class);
        target.mPlanDateIcon = Utils.findRequiredViewAsType(source, R.id.plan_date_icon, "field 'mPlanDateIcon'", ImageView.class);
        target.mFromCityText = Utils.findRequiredViewAsType(source, R.id.from_city_text, "field 'mFromCityText'", TextView.class);
        target.mFromAreaText = Utils.findRequiredViewAsType(source, R.id.from_area_text, "field 'mFromAreaText'", TextView.class);
        target.mToCityText = Utils.findRequiredViewAsType(source, R.id.to_city_text, "field 'mToCityText'", TextView.class);
        target.mToAreaText = Utils.findRequiredViewAsType(source, R.id.to_area_text, "field 'mToAreaText'", TextView.class);
        target.mGoodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'mGoodsNameText'", TextView.class);
        target.mShippingPriceText = Utils.findRequiredViewAsType(source, R.id.shipping_price_text, "field 'mShippingPriceText'", TextView.class);
        target.mGuaranteeStatusText = Utils.findRequiredViewAsType(source, R.id.guarantee_status_text, "field 'mGuaranteeStatusText'", TextView.class);
        target.mFooterLayout = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'mFooterLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CommonViewHolder target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarNumberText = null;
        target.mPlanDateText = null;
        target.mPlanDateIcon = null;
        target.mFromCityText = null;
        target.mFromAreaText = null;
        target.mToCityText = null;
        target.mToAreaText = null;
        target.mGoodsNameText = null;
        target.mShippingPriceText = null;
        target.mGuaranteeStatusText = null;
        target.mFooterLayout = null;
    }
}
