/*
 * Fills a list row for a JdbWaybill, reusing the view ids of the common row layout with other
 * content. The plate slot shows the goods name, the date slot the creation time, the goods slot
 * the coal bill name and the price slot the total price. bind casts the waybill, fills the texts,
 * runs bindCreateDate and bindInsurance, and picks the detail label from the status. It then sets
 * a row tap that tracks the click and opens an order web page in WebAppActivity.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.debounce.DebouncedClickListener;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.r.OrderTracker;
import cmt.chinaway.com.lite.module.waybill.entity.JdbWaybill;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.MoneyFormatter;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

public class JdbViewHolder extends WaybillViewHolder {
    @BindView(R.id.car_number_text)
    public TextView mCarNumberText; // 货物名称

    @BindView(R.id.plan_date_text)
    public TextView mPlanDateText; // 下单时间
    @BindView(R.id.plan_date_icon)
    public ImageView mPlanDateIcon; // 计划发车时间标志

    @BindView(R.id.from_city_text)
    public TextView mFromCityText; // 出发地(城市)
    @BindView(R.id.from_area_text)
    public TextView mFromAreaText; // 出发地(区域)

    @BindView(R.id.to_city_text)
    public TextView mToCityText; // 目的地(城市)
    @BindView(R.id.to_area_text)
    public TextView mToAreaText; // 目的地(区域)

    @BindView(R.id.goods_name_text)
    public TextView mGoodsNameText; // 物料及单号

    @BindView(R.id.shipping_price_text)
    public TextView mShippingPriceText; // 总价

    @BindView(R.id.guarantee_status_text)
    public TextView mGuaranteeStatusText; //保险状态
    @BindView(R.id.view_detail_text)
    public TextView mViewDetailText; // 查看详情/去支付

    /**
     * Used as the context of the web page opened by a row tap.
     */
    private final AbstractBaseActivity activity;
    private final View rowView;

    public JdbViewHolder(AbstractBaseActivity activity, Fragment fragment, View itemView) {
        super(fragment, itemView);
        this.activity = activity;
        this.rowView = itemView;

        ButterKnife.bind(this, itemView);
    }


    /**
     * Hides the label when the order has no insurance. Otherwise it maps codes as the common
     * holder does: 0 and 5 pending, 1 in progress, 2 guaranteed, 4 awaiting changes, 3 rejected,
     * and any other code hidden.
     */
    private void bindInsurance(JdbWaybill waybill) {
        if (!waybill.isInsurance()) {
            mGuaranteeStatusText.setVisibility(View.GONE);
            return;
        }
        mGuaranteeStatusText.setVisibility(View.VISIBLE);
        // 0 与 5 均显示为待保障
        if (waybill.getGuaranteeStatus() == 0 || waybill.getGuaranteeStatus() == 5) {
            mGuaranteeStatusText.setText("待保障");
            mGuaranteeStatusText.setTextColor(0xFFFE8600);
            mGuaranteeStatusText.setBackgroundResource(R.drawable.bg_round_yellow4);
            return;
        }
        if (waybill.getGuaranteeStatus() == 1) {
            mGuaranteeStatusText.setText("保障中");
            mGuaranteeStatusText.setTextColor(0xFF136AF1);
            mGuaranteeStatusText.setBackgroundResource(R.drawable.bg_round_blue4);
            return;
        }
        if (waybill.getGuaranteeStatus() == 2) {
            mGuaranteeStatusText.setText("已保障");
            mGuaranteeStatusText.setTextColor(0xFF1CC186);
            mGuaranteeStatusText.setBackgroundResource(R.drawable.bg_round_green4);
            return;
        }
        if (waybill.getGuaranteeStatus() == 4) {
            mGuaranteeStatusText.setText("待修改");
            mGuaranteeStatusText.setTextColor(0xFFFE8600);
            mGuaranteeStatusText.setBackgroundResource(R.drawable.bg_round_yellow4);
            return;
        }
        if (waybill.getGuaranteeStatus() == 3) {
            mGuaranteeStatusText.setText("已驳回");
            mGuaranteeStatusText.setTextColor(0xFFF30373);
            mGuaranteeStatusText.setBackgroundResource(R.drawable.bg_round_red4);
            return;
        }
        mGuaranteeStatusText.setVisibility(View.GONE);
    }

    /**
     * A null creation time hides the text; otherwise the time is formatted with PATTERN_ORDER_TIME
     * behind the order-placed prefix. The icon beside it is not touched.
     */
    private void bindCreateDate(Waybill waybill) {
        if (waybill.getGmtCreate() == null) {
            mPlanDateText.setVisibility(View.GONE);
        } else {
            String createDate = DateUtils.format(DateUtils.PATTERN_ORDER_TIME, waybill.getGmtCreate());
            mPlanDateText.setText("下单 " + createDate);
            mPlanDateText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(Waybill waybill) {
        // The cast throws ClassCastException for any other Waybill type, so only JdbWaybill items
        // may be bound here.
        JdbWaybill jdbWaybill = (JdbWaybill) waybill;

        // 货物名称
        mCarNumberText.setText(jdbWaybill.getGoodsName());

        // 出发地
        mFromCityText.setText(jdbWaybill.getStartPlaceAbbr());
        mFromAreaText.setText(jdbWaybill.getStartPlace());

        // 目的地
        mToCityText.setText(jdbWaybill.getToPlaceAbbr());
        mToAreaText.setText(jdbWaybill.getToPlace());

        // The goods-name slot shows the coal bill name, and the next price line formats the total
        // to two decimals behind the currency sign.
        mGoodsNameText.setText(jdbWaybill.getCoalBillName());

        // 总价
        mShippingPriceText.setText("￥" + MoneyFormatter.formatTwoDecimals(jdbWaybill.getTotalPrice()));

        bindCreateDate(jdbWaybill);
        bindInsurance(jdbWaybill);

        // 状态为 0 时显示[去支付]
        if (this.waybill.getWaybillStatus() != null && this.waybill.getWaybillStatus() == 0) {
            // Status 0, read from the inherited waybill field, labels the button as go-to-pay; a
            // null or any other status shows view-details.
            mViewDetailText.setText("去支付");
        } else {
            mViewDetailText.setText("查看详情");
        }

        // The click is tracked with the order number before the status 7 check, so status 7 taps
        // are recorded but open nothing.
        rowView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 埋点-点击运单的监控
                OrderTracker.trackOrderClick(true, jdbWaybill.getOrderNo());
                if (jdbWaybill.getWaybillStatus() != null && jdbWaybill.getWaybillStatus() == 7) {
                    return;
                }
                // Status 0 opens the my-order page. Status 1 with fellinStatus 0, like every other
                // status, opens the after-pay page. Both carry the order number as id, and unlike
                // the common footer neither carries the needWaybill flag.
                String url ;
                if(jdbWaybill.getWaybillStatus() != null && jdbWaybill.getWaybillStatus() == 0){
                    // 待支付
                    url =  EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/myOrder?id=" + jdbWaybill.getOrderNo();
                }else if(jdbWaybill.getWaybillStatus() != null && jdbWaybill.getWaybillStatus() == 1 &&
                        jdbWaybill.getFellinStatus() != null && jdbWaybill.getFellinStatus()==0){
                    url = EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/afterPay?id=" + jdbWaybill.getOrderNo();
                } else{
                    url = EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/afterPay?id=" + jdbWaybill.getOrderNo();
                }
                // Opened from the holder's activity rather than from a fragment, with the my-order
                // title.
                WebAppActivity.start(activity, url, "我的订单");
            }
        });
    }

}
