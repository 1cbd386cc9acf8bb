/*
 * Lists car numbers in a RecyclerView, optionally with each entry's organisation name; rows that
 * show the name also hide the selection icon.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CarNumListAdapter extends BaseQuickAdapter<CarNumInfoEntity, BaseViewHolder> {
    /**
     * Read on each bind, so after setShowOrgName call refresh to update rows already on screen.
     */
    private boolean showOrgName = false;

    public CarNumListAdapter(List<CarNumInfoEntity> dataSet) {
        super(R.layout.layout_carnum_recyclerview_item, dataSet);
    }


    @Override
    protected void convert(BaseViewHolder helper, CarNumInfoEntity item) {
        helper.setText(R.id.carnum, item.getCarnum());
        helper.setVisible(R.id.orgName, showOrgName);
        if (showOrgName) {
            helper.setText(R.id.orgName, item.getOrgName());
            helper.setVisible(R.id.selIv, false);
        }
    }

    public void setShowOrgName(boolean showOrgName) {
        this.showOrgName = showOrgName;
    }

    /**
     * Redraws every row through notifyDataSetChanged.
     */
    public void refresh(int oldSelectedPosition) {
        notifyDataSetChanged();
    }


}
