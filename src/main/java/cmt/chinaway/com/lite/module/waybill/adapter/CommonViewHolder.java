/*
 * Fills one row of a waybill list from a Waybill: the plate number, start and destination names
 * with a city-plus-area line under each, the goods name, a freight price or a mask, a planned time
 * line, and a guarantee-status footer. bind fills the shared views, then runs bindPlanDate, the
 * subclass hook bindExtra and bindFooter in that order, and last sets the row tap handler.
 * ButterKnife assigns the views to the public fields. The stored fragment and row view supply the
 * activity and context for the screens opened from the click handlers.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.view.View;
import android.view.ViewGroup;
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
import cmt.chinaway.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.MoneyFormatter;

import java.util.Date;

/**
 * Each helper sets visibility in every branch it takes, so a holder bound again for another
 * waybill does not keep views shown for the previous one.
 */
public abstract class CommonViewHolder extends WaybillViewHolder {
    @BindView(R.id.car_number_text)
    public TextView mCarNumberText; // 车牌号

    @BindView(R.id.plan_date_text)
    public TextView mPlanDateText; // 计划发车时间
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
    public TextView mGoodsNameText; // 货物名称

    @BindView(R.id.shipping_price_text)
    public TextView mShippingPriceText; // 运费

    @BindView(R.id.guarantee_status_text)
    public TextView mGuaranteeStatusText; //保险状态
    @BindView(R.id.footer_layout)
    public ViewGroup mFooterLayout;//footer

    /**
     * Its activity hosts the web page opened from a footer tap.
     */
    public final Fragment fragment;
    /**
     * Root of the row; it takes the row tap listener and supplies the context for opening the
     * detail screen.
     */
    public final View rowView;

    public CommonViewHolder(Fragment fragment, View itemView) {
        super(fragment, itemView);
        this.rowView = itemView;
        this.fragment = fragment;

        // The @BindView fields stay null until this call assigns them from itemView, so nothing
        // earlier in the constructor may touch them.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Maps guarantee status codes to a label, text color and rounded background: 0 and 5 are
     * pending, 1 in progress, 2 guaranteed, 4 awaiting changes and 3 rejected, and each match
     * returns at once.
     */
    private void updateGuaranteeStatus(Waybill waybill) {
        // Shown up front because an earlier bind may have hidden it.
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
        // Code 4 reuses the color and background of 0 and 5 but has its own label.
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
        // Reached only for codes outside 0 to 5, which leave the label hidden.
        mGuaranteeStatusText.setVisibility(View.GONE);
    }

    /**
     * A null guaranteeStatus field hides the whole footer, label included; otherwise the footer is
     * shown, the label is filled and a new tap handler is set.
     */
    private void bindFooter(Waybill waybill) {
        if (waybill.guaranteeStatus == null) {
            mFooterLayout.setVisibility(View.GONE);
        } else {
            mFooterLayout.setVisibility(View.VISIBLE);
            updateGuaranteeStatus(waybill);
            // The handler captures this waybill and replaces any earlier listener, so a tap on a
            // visible footer uses the waybill from the latest bind.
            mFooterLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Status 7 ends the tap with no navigation; the null check keeps the boxed
                    // status from being unboxed while null.
                    if (waybill.getWaybillStatus() != null && waybill.getWaybillStatus() == 7) {
                        return;
                    }
                    // The page address is the configured webBaseUrl plus a fixed path carrying
                    // needWaybill=1 and the receiving order number as id.
                    String url = EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/afterPay?needWaybill=1&id="
                            + waybill.getReceivingOrderNo();
                    WebAppActivity.start(fragment.getActivity(), url, "我的订单");
                }
            });
        }
    }

    /**
     * An appShow of 20 shows a planned arrival window with no icon; any other value shows the
     * planned departure time with an alarm icon.
     */
    private void bindPlanDate(Waybill waybill) {
        if (waybill.getAppShow() == 20) {
            mPlanDateIcon.setVisibility(View.GONE);
            long start = waybill.getPreArriveTimeStart();
            long end = waybill.getPreArriveTimeEnd();
            // A zero start or end counts as no window, so both must be set for the text to show.
            if (start == 0 || end == 0) {
                mPlanDateText.setVisibility(View.GONE);
            } else {
                mPlanDateText.setVisibility(View.VISIBLE);
                String started = DateUtils.formatMillis(DateUtils.PATTERN_ARRIVE_TIME, start);
                // Only the second space-separated piece of the formatted end is appended: a start
                // formatted as 'D1 T1' and an end as 'D2 T2' give 'D1 T1 - T2'. An end with no
                // space leaves the start alone, and any pieces after the second are dropped.
                String[] endedParts = DateUtils.formatMillis(DateUtils.PATTERN_ARRIVE_TIME, end).split(" ");
                if (endedParts.length > 1) {
                    started += " - " + endedParts[1];
                }
                mPlanDateText.setText("计划到达 " + started);
                mPlanDateText.setTextColor(0xFF9597A0);
            }
        } else {
            // A null planned departure hides both the text and the icon and returns early.
            Long planDepartureDate = waybill.getPlannedDepartureDate();
            if (planDepartureDate == null) {
                mPlanDateText.setVisibility(View.GONE);
                mPlanDateIcon.setVisibility(View.GONE);
                return;
            }
            mPlanDateText.setVisibility(View.VISIBLE);
            mPlanDateIcon.setVisibility(View.VISIBLE);
            mPlanDateText.setText("计划发车 " + DateUtils.format(DateUtils.PATTERN_DEPARTURE_TIME, planDepartureDate));
            final Date now = new Date();
            final Date planTime = new Date(planDepartureDate);
            // A waybill still confirming or shipping whose planned departure has passed and which
            // has no actual shipping time is marked with the alert color and the alarm-on icon.
            // Every other case restores the neutral color and the alarm-off icon.
            if ((waybill.getWaybillTypeEnum() == WaybillType.CONFIRMING ||
                    waybill.getWaybillTypeEnum() == WaybillType.SHIPPING)
                    && now.after(planTime) && waybill.getActualShippingTime() == null) {
                mPlanDateText.setTextColor(0xFFF30373);
                mPlanDateIcon.setImageResource(R.mipmap.ic_alarm_on);
            } else {
                mPlanDateText.setTextColor(0xFF9597A0);
                mPlanDateIcon.setImageResource(R.mipmap.ic_alarm_off);
            }
        }
    }

    /**
     * bindExtra runs between bindPlanDate and bindFooter. Plan-date views a subclass changes keep
     * its changes, but bindFooter overwrites any footer views it changes.
     */
    @Override
    public void bind(Waybill waybill) {
        // 车牌号
        mCarNumberText.setText(waybill.getLicenseNumber());

        // 出发地
        mFromCityText.setText(waybill.getStartNameFromRoute());
        // joinAddress joins city and area with no separator and skips null parts.
        mFromAreaText.setText(joinAddress(waybill.getStartPlaceCity(), waybill.getStartPlaceArea()));

        // 目的地
        mToCityText.setText(waybill.getToNameFromRoute());
        mToAreaText.setText(joinAddress(waybill.getToPlaceCity(), waybill.getToPlaceArea()));

        // 货物名称
        mGoodsNameText.setText(waybill.getGoodsName());

        // 运费
        if (waybill.isShippingPriceVisible() && !waybill.isHidePrice()) {
            // The price shows only when it is visible and not hidden, and either flag masks it as
            // four asterisks. toYuanString formats the stored amount before the currency suffix is
            // added.
            mShippingPriceText.setText(MoneyFormatter.toYuanString(waybill.getShippingPrice()) + "元");
        } else {
            mShippingPriceText.setText("****");
        }

        bindPlanDate(waybill);
        bindExtra(waybill);
        bindFooter(waybill);

        // The tap is tracked before the discarded check, so a tap on a discarded waybill is still
        // recorded but opens no detail screen.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点-点击
                OrderTracker.trackOrderClick(false, waybill.getWaybillId());
                // 作废运单不跳转详情
                if (waybill.getWaybillTypeEnum() == WaybillType.DISCARDED) return;
                WaybillDetailActivity.start(rowView.getContext(), waybill);
            }
        });
    }

    /**
     * Called once per bind with the same waybill, after the plan-date line is set and before the
     * footer.
     */
    protected abstract void bindExtra(Waybill waybill);

    /**
     * Returns the city followed directly by the area and never returns null: city 'X' with a null
     * area gives 'X', and two nulls give an empty string.
     */
    protected String joinAddress(String city, String area) {
        StringBuilder address = new StringBuilder("");
        if (city != null) {
            address.append(city);
        }
        if (area != null) {
            address.append(area);
        }
        return address.toString();
    }
}
