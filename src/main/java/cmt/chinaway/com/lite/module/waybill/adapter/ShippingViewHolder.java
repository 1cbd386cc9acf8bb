/*
 * Binds a waybill in the shipping or finished list: a pay-status label, a left shipping action, a
 * right receipt action and an auto-closure badge. Each action shows a button while its timestamp
 * is null, and a text with the formatted time once the timestamp is set. The receipt button is
 * dimmed and its listener cleared until a shipping time exists, so receipt cannot be opened before
 * shipping. ButterKnife fills the view fields in the constructor, and they must be bound before
 * bindExtra runs.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillReceiptFragment;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillShippingFragment;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

public class ShippingViewHolder extends CommonViewHolder {

    @BindView(R.id.pay_status_text)
    public TextView mPayStatusText;
    @BindView(R.id.bottom_left_btn)
    public TextView mBottomLeftBtn;
    @BindView(R.id.bottom_left_text)
    public TextView mBottomLeftText;
    @BindView(R.id.bottom_right_btn)
    public TextView mBottomRightBtn;
    @BindView(R.id.bottom_right_text)
    public TextView mBottomRightText;
    @BindView(R.id.auto_closure_iv)
    public ImageView mAutoClosureIv;


    /**
     * Supplies the deliver_time string and hosts the shipping and receipt dialogs opened from the
     * buttons.
     */
    private final AbstractBaseActivity activity;

    public ShippingViewHolder(AbstractBaseActivity activity, Fragment fragment, View itemView) {
        super(fragment, itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    /**
     * A denied waybill takes precedence over payment state. A null payComplete counts as unpaid,
     * the same as 0. Any value other than null, 0, 1 or 2 leaves the label untouched, so a
     * recycled row keeps the text and color the previous waybill set.
     */
    private void setPayStatus(TextView payStatusText, Waybill b) {
        if (b.isDenied()) {
            payStatusText.setText("承运投诉中");
            payStatusText.setTextColor(0xFF9597A0);
        } else {
            if (b.getPayComplete() == null || b.getPayComplete() == 0) {
                payStatusText.setText("待支付");
                payStatusText.setTextColor(0xFF9597A0);
            } else if (b.getPayComplete() == 1) {
                payStatusText.setText("支付完成");
                payStatusText.setTextColor(0xFF16C04A);
            } else if (b.getPayComplete() == 2) {
                payStatusText.setText("部分支付");
                payStatusText.setTextColor(0xFF1F1F1F);
            }
        }
    }

    /**
     * Splits the formatted date-time on spaces. parts[0] and parts[1] go into the deliver_time
     * string in second-then-first order, and the result is rendered as HTML. If the formatted text
     * has no space, it is shown as it is.
     */
    private void setTimeText(TextView textView, long time) {
        String timeStr = DateUtils.format(DateUtils.FORMAT_DATE_TIME, time);
        String[] parts = timeStr.split(" ");
        if (parts.length > 1) {
            textView.setText(Html.fromHtml(activity.getString(R.string.deliver_time, parts[1], parts[0])));
        } else {
            textView.setText(timeStr);
        }
    }

    @Override
    public void bindExtra(Waybill b) {
        setPayStatus(mPayStatusText, b);
        // Each branch sets the visibility of both the button and the text, because holders are
        // recycled and must not keep the previous row's state.
        if (b.getActualShippingTime() == null) {
            mBottomLeftBtn.setVisibility(View.VISIBLE);
            mBottomLeftText.setVisibility(View.GONE);
            mBottomLeftBtn.setOnClickListener(v -> WaybillShippingFragment.showShipping(activity, fragment.getFragmentManager(), b));
        } else {
            mBottomLeftBtn.setVisibility(View.GONE);
            mBottomLeftText.setVisibility(View.VISIBLE);
            setTimeText(mBottomLeftText, waybill.getActualShippingTime());
        }

        if (b.getReceiptTime() == null) {
            mBottomRightBtn.setVisibility(View.VISIBLE);
            mBottomRightText.setVisibility(View.GONE);
            mBottomRightBtn.setOnClickListener(v -> WaybillReceiptFragment.showReceipt(activity, fragment.getFragmentManager(), b));
        } else {
            mBottomRightBtn.setVisibility(View.GONE);
            mBottomRightText.setVisibility(View.VISIBLE);
            setTimeText(mBottomRightText, b.getReceiptTime());
        }

        // Receipt can only be confirmed once the waybill has been shipped
        if (b.getActualShippingTime() == null) {
            mBottomRightBtn.setBackgroundResource(R.drawable.bg_round20_disable_btn);
            mBottomRightBtn.setTextColor(Color.WHITE);
            // Clears the receipt listener set in the block above, so this block must stay after
            // the receipt block for an unshipped waybill to have an inert receipt button.
            mBottomRightBtn.setOnClickListener(null);
        } else {
            mBottomRightBtn.setBackgroundResource(R.drawable.bg_round20_secondary_btn);
            mBottomRightBtn.setTextColor(Color.WHITE);
        }

        // Settlement way 2 shows the enabled auto-closure icon and 4 shows the disabled one. Any
        // other value hides the icon, so a recycled row never keeps a stale badge.
        switch (b.getSettlementWay()) {
            case 2:
                mAutoClosureIv.setVisibility(View.VISIBLE);
                mAutoClosureIv.setImageResource(R.mipmap.ic_enable_auto_closure);
                break;
            case 4:
                mAutoClosureIv.setVisibility(View.VISIBLE);
                mAutoClosureIv.setImageResource(R.mipmap.ic_disable_auto_closure);
                break;
            default:
                mAutoClosureIv.setVisibility(View.GONE);
                break;
        }
    }

}
