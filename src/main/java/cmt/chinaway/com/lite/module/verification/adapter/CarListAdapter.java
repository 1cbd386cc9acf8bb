/*
 * Renders each vehicle as a swipeable list row: plate, type, tonnage, plate colour, approval icon,
 * a preferred toggle and an audit-failure line. Row events go to the three listeners passed to the
 * constructor. updateAuditInfos fills auditInfoMap, keyed by plate number, with audit records that
 * carry a failure of type 6, 7 or 8, and then refreshes the list. convert reads that map to show
 * or hide the failure reason on each row.
 */
package cmt.chinaway.com.lite.module.verification.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.main.swipe.SwipeItemListener;
import cmt.chinaway.com.lite.module.verification.entity.AuditInfo;
import cmt.chinaway.com.lite.module.verification.entity.CarListEntity;
import cmt.chinaway.com.lite.module.verification.entity.FailedDetailEntity;

import com.aitsuki.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarListAdapter extends BaseQuickAdapter<CarListEntity, BaseViewHolder> {
    private OnPreferredChangeListener preferredListener;
    private SwipeItemListener<CarListEntity> itemListener;
    private OnReUploadListener reUploadListener;

    public CarListAdapter(SwipeItemListener<CarListEntity> itemListener, OnPreferredChangeListener preferredListener, OnReUploadListener reUploadListener) {
        super(R.layout.car_list_item);
        this.itemListener = itemListener;
        this.preferredListener = preferredListener;
        this.reUploadListener = reUploadListener;
    }

    /**
     * Maps a plate number to its audit record. Only records accepted by updateAuditInfos are
     * stored, so a hit means the record has at least one failure of type 6, 7 or 8.
     */
    private Map<String, AuditInfo> auditInfoMap = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, CarListEntity item) {
        helper.setText(R.id.car_number_tv, item.carNo);
        helper.setText(R.id.car_type_tv, item.carType);
        // Tonnage is divided by 1000 and printed with two decimals, so 15500 becomes "15.50".
        helper.setText(R.id.tonnage_tv, mContext.getString(R.string.tonnage_info, String.format("%.2f", item.tonnage / 1000.0d)));

        LinearLayout colorMarkLayout = helper.getView(R.id.info_car_no_color_mark);
        // Rows are recycled, so every colour mark is hidden first. Then only the mark matching the
        // colour text is shown; a colour with no match shows none.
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

        ToggleButton preferredTB = helper.getView(R.id.preferred_tb);
        // The toggle is re-enabled on every bind and stays enabled only for a car that is not
        // preferred and has checkStatus 2.
        preferredTB.setEnabled(true);
        if (item.isPreferred() || item.checkStatus != 2)
            preferredTB.setEnabled(false);
        preferredTB.setChecked(item.isPreferred());
        // Android passes touches to this listener only on enabled views, so onChange fires on
        // finger-down for approved cars that are not preferred. Returning false lets the toggle
        // handle the touch as usual.
        preferredTB.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !item.isPreferred()) {
                preferredListener.onChange(item);
            }
            return false;
        });

        ImageView imageView = helper.getView(R.id.status_iv);
        // checkStatus 2 shows the approved hook, 1 shows the failed mark, and any other value
        // shows the pending mark.
        if (item.checkStatus == 2)
            imageView.setImageResource(R.mipmap.green_hook);
        else if (item.checkStatus == 1)
            imageView.setImageResource(R.mipmap.examine_failed);
        else
            imageView.setImageResource(R.mipmap.examining);

        SwipeItemLayout swipeItemLayout = helper.getView(R.id.root_view);
        // Tapping a row whose swipe menu is open only closes the menu; otherwise the tap counts as
        // an item click.
        helper.itemView.setOnClickListener(v -> {
            if (swipeItemLayout.isOpen()) {
                swipeItemLayout.close();
            } else {
                itemListener.onItemClick(swipeItemLayout, item);
            }
        });
        View rightMenu = helper.getView(R.id.right_menu);
        if (rightMenu != null) {
            rightMenu.setOnClickListener(v -> {
                if (null != itemListener) {
                    itemListener.onRightMenuClick(swipeItemLayout, item, helper.getAdapterPosition());
                }
            });
        }
        helper.getView(R.id.reUploadBtn).setOnClickListener(v -> reUploadListener.onReUpload(item));

        AuditInfo auditInfo = auditInfoMap.get(item.carNo);
        boolean flag = (auditInfo != null);
        // setGone shows the error group when this plate has an audit record and hides it
        // otherwise.
        helper.setGone(R.id.errorInfoGroup, flag);
        if (flag && auditInfo.getFailedDetails() != null) {
            StringBuilder stringBuilder = new StringBuilder("审核失败：");
            for (FailedDetailEntity failedDetail : auditInfo.getFailedDetails()) {
                switch (failedDetail.getInfoType()) {
                    case 6: {
                        stringBuilder.append("行驶证  |  ");
                        break;
                    }
                    case 7: {
                        stringBuilder.append("道路运输证  |  ");
                        break;
                    }
                    case 8: {
                        stringBuilder.append("道路运输经营许可证  |  ");
                        break;
                    }
                }
            }
            // Each matched type adds a label followed by the five-character separator "  |  ", and
            // cutting the last five characters drops the trailing one. Stored records always hold
            // a type 6, 7 or 8, so at least one label comes before it.
            helper.setText(R.id.reasonTv, stringBuilder.substring(0, stringBuilder.length() - 5));
        }

    }

    public void updateAuditInfos(ArrayList<AuditInfo> ladinAuditInfos) {

        // Records without a plate are skipped. A record is kept only when one of its failure
        // details has type 6, 7 or 8, and a later record for the same plate replaces the earlier
        // one.
        for (AuditInfo auditInfo : ladinAuditInfos) {
            if (TextUtils.isEmpty(auditInfo.getCarNo())) {
                continue;
            }
            boolean flag = false;
            for (FailedDetailEntity failedDetail : auditInfo.getFailedDetails()) {
                if (failedDetail.getInfoType() == 6 || failedDetail.getInfoType() == 7 || failedDetail.getInfoType() == 8) {
                    flag = true;
                }
            }
            if (flag)
                auditInfoMap.put(auditInfo.getCarNo(), auditInfo);
            notifyDataSetChanged();
        }
    }

    public interface OnPreferredChangeListener {
        void onChange(CarListEntity item);
    }

    public interface OnReUploadListener {
        void onReUpload(CarListEntity carInfo);
    }

}
