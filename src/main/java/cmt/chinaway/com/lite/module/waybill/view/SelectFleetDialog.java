/*
 * Shows a bottom sheet that lists fleets; tapping a row selects it, and the caller reads the
 * choice back through getSelectedFleet. The nested adapter keeps a single selected index and
 * repaints every row when it changes. The row at that index is drawn with the selected background
 * and checked text. The two buttons get their click handlers from the caller, and nothing is
 * reported back until one of them asks for the selection.
 */
package cmt.chinaway.com.lite.module.waybill.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.entity.FleetItemEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectFleetDialog extends BottomSheetDialog {

    @BindView(R.id.fleet_rv)
    RecyclerView mFleetRv;

    @BindView(R.id.not_select_tv)
    TextView mNotSelectTv;

    @BindView(R.id.confirm_btn)
    TextView mSelectTv;

    private FleetAdapter fleetAdapter;

    public SelectFleetDialog(Context context) {
        this(context, 0);
    }

    public SelectFleetDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.select_fleet_dialog_layout);
        ButterKnife.bind(this);
        fleetAdapter = new FleetAdapter();
        fleetAdapter.bindToRecyclerView(mFleetRv);
        mFleetRv.setLayoutManager(new LinearLayoutManager(context));
        // Tapping a row only moves the selection. Tapping the selected row again keeps it
        // selected.
        fleetAdapter.setOnItemClickListener((adapter, view, position) -> fleetAdapter.setSelectedPosition(position));

        // Until setFleetData is called, the list holds the ten identical entries built here, with
        // nothing selected.
        List<FleetItemEntity> list = new ArrayList<>();
        for (int i = 0; i < 10; ++ i) {
            FleetItemEntity item = new FleetItemEntity();
            item.fleetName = "aaa";
            item.leaderName = "Bbb";
            item.leaderPhone = "129083781";
            list.add(item);
        }
        fleetAdapter.setNewData(list);
    }

    /**
     * Returns null while nothing is selected.
     */
    public FleetItemEntity getSelectedFleet() {
        return fleetAdapter.getSelectedItem();
    }

    /**
     * The selected index is reset here, so nothing is selected in the new list.
     */
    public void setFleetData(List<FleetItemEntity> data) {
        // Resetting before the data is swapped also keeps getSelectedItem from reading a stale
        // index past the end of a shorter list.
        fleetAdapter.setSelectedPosition(-1);
        fleetAdapter.setNewData(data);
    }

    public void setNotSelectClickListener(View.OnClickListener listener) {
        mNotSelectTv.setOnClickListener(listener);
    }

    public void setSelectClickListener(View.OnClickListener listener) {
        mSelectTv.setOnClickListener(listener);
    }

    static class FleetAdapter extends BaseQuickAdapter<FleetItemEntity, BaseViewHolder> {

        /**
         * -1 means no selection. Any other value is an index into getData().
         */
        private int selectedPosition = -1;

        public FleetAdapter() {
            super(R.layout.select_fleet_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, FleetItemEntity item) {
            CheckedTextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item.fleetName);
            CheckedTextView fleetInfoTv = helper.getView(R.id.fleet_info_tv);
            fleetInfoTv.setText(item.leaderName + " | " + item.leaderPhone);
            ConstraintLayout itemContainer = helper.getView(R.id.item_container);
            // Both branches set the background and both checked states, because a recycled holder
            // keeps whatever state its previous row left.
            if (helper.getAdapterPosition() == selectedPosition) {
                itemContainer.setBackgroundResource(R.drawable.fleet_item_bg_selected);
                nameTv.setChecked(true);
                fleetInfoTv.setChecked(true);
            } else {
                itemContainer.setBackgroundResource(R.drawable.fleet_item_bg_normal);
                nameTv.setChecked(false);
                fleetInfoTv.setChecked(false);
            }
        }

        public FleetItemEntity getSelectedItem() {
            if (selectedPosition == -1) {
                return null;
            }
            return getData().get(selectedPosition);
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            // Rebinds every row instead of only the old and new ones, so the previous selection is
            // cleared without being tracked.
            notifyDataSetChanged();
        }
    }
}
