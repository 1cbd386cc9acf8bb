/*
 * Shows a waybill row in a fully disabled style. It first lets the shipping row bind its data,
 * visibility and buttons. It then overrides every text color and button background and replaces
 * both button click listeners with empty ones, so the row looks inactive and its buttons do
 * nothing.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

public class PendingViewHolder extends ShippingViewHolder {

    private Activity activity;

    public PendingViewHolder(AbstractBaseActivity activity, Fragment fragment, View itemView) {
        super(activity, fragment, itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Must run after the parent binding, because that binding sets enabled backgrounds, colors and
     * real click listeners, and this method overwrites them. Empty listeners rather than null keep
     * the buttons clickable but make a tap do nothing.
     */
    private void applyDisabledStyle() {
        mCarNumberText.setTextColor(0xFF9597A0);
        mFromCityText.setTextColor(0xFF9597A0);
        mFromAreaText.setTextColor(0xFF9597A0);
        mGoodsNameText.setTextColor(0xFFC3C4CA);
        mShippingPriceText.setTextColor(0xFF9597A0);
        mToCityText.setTextColor(0xFF9597A0);
        mToAreaText.setTextColor(0xFF9597A0);
        mBottomLeftText.setTextColor(Color.WHITE);
        mBottomLeftText.setBackgroundResource(R.drawable.bg_round20_disable_btn);
        mBottomLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getDrawable(R.mipmap.ic_white_face_cube), null, null, null);
        mBottomRightText.setTextColor(Color.WHITE);
        mPayStatusText.setTextColor(0xFF9597A0);
        mBottomLeftBtn.setTextColor(Color.WHITE);
        mBottomRightBtn.setTextColor(Color.WHITE);
        mBottomLeftBtn.setBackgroundResource(R.drawable.bg_round20_disable_btn);
        mBottomRightBtn.setBackgroundResource(R.drawable.bg_round20_disable_btn);
        mBottomLeftBtn.setOnClickListener(v -> {
        });
        mBottomRightBtn.setOnClickListener(v -> {
        });
    }

    @Override
    public void bindExtra(Waybill b) {
        // Order matters: if the parent ran last, it would restore the shipping and receipt
        // listeners and the secondary-button background on shipped rows.
        super.bindExtra(b);
        applyDisabledStyle();
    }


}
