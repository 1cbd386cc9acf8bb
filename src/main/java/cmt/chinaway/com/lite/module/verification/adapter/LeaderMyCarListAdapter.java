/*
 * Renders a read-only vehicle row: plate, model, tonnage, plate colour, approval icon and driver
 * name. It uses the same binding steps as CarListAdapter but sets no listeners and keeps no audit
 * state.
 */
package cmt.chinaway.com.lite.module.verification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.entity.CarListEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LeaderMyCarListAdapter extends BaseQuickAdapter<CarListEntity, BaseViewHolder> {
    public LeaderMyCarListAdapter() {
        super(R.layout.leader_my_car_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListEntity item) {
        helper.setText(R.id.car_number_tv, item.carNo);
        helper.setText(R.id.car_type_tv, item.carModel);
        // Tonnage is divided by 1000 and shown with two decimals, so 2000 prints "2.00".
        helper.setText(R.id.tonnage_tv, mContext.getString(R.string.tonnage_info, String.format("%.2f", item.tonnage / 1000.0d)));

        LinearLayout colorMarkLayout = helper.getView(R.id.info_car_no_color_mark);
        // All marks are hidden before the one for this colour is shown, because recycled rows keep
        // the previous row's visibility.
        int count = colorMarkLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            colorMarkLayout.getChildAt(i).setVisibility(View.GONE);
        }
        helper.setText(R.id.info_car_no_color_content, item.carPlateColor);
        switch (item.carPlateColor) {
            case "蓝色":
                colorMarkLayout.findViewById(R.id.info_car_no_color_blue).setVisibility(View.VISIBLE);
                break;
            case "黄色":
                colorMarkLayout.findViewById(R.id.info_car_no_color_yellow).setVisibility(View.VISIBLE);
                break;
            case "绿色":
                colorMarkLayout.findViewById(R.id.info_car_no_color_green).setVisibility(View.VISIBLE);
                break;
            case "黄绿色":
                colorMarkLayout.findViewById(R.id.info_car_no_color_yellow_green).setVisibility(View.VISIBLE);
                break;
        }

        ImageView imageView = helper.getView(R.id.status_iv);
        // Only checkStatus 2 gets the first icon; every other status shares the second one.
        if (item.checkStatus == 2) {
            imageView.setImageResource(R.mipmap.ic_icon7);
        } else {
            imageView.setImageResource(R.mipmap.ic_icon7_1);
        }
        // 挂靠司机姓名
        helper.setText(R.id.driver_name_tv, item.driverName);

    }
}
