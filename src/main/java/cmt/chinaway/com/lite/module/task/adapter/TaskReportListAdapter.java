/*
 * Binds one report row. Type 1 rows take their icon from EventConfig and show a weight only for
 * truck load and unload events that have a value. All other types show the value and the count and
 * draw the icon with the cashbook font. The time is shown with dashes turned into slashes, and two
 * times joined by "--" are shown as a range.
 */
package cmt.chinaway.com.lite.module.task.adapter;

import android.text.TextUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.module.task.entity.TaskReportEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskReportListAdapter extends BaseQuickAdapter<TaskReportEntity, BaseViewHolder> {

    public TaskReportListAdapter(List<TaskReportEntity> data) {
        super(R.layout.task_report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskReportEntity item) {
        if (1 == item.getType()) {
            helper.setVisible(R.id.taskReportNum,false);
            // The weight appears only when the value is non-empty and the name equals the
            // truck_load or truck_unload string; otherwise it is hidden.
            if(!TextUtils.isEmpty(item.getValue()) && (mContext.getResources().getString(R.string.truck_load).equals(item.getName()) || mContext.getResources().getString(R.string.truck_unload).equals(item.getName()))){
                helper.setText(R.id.weight, mContext.getResources().getString(R.string.task_report_weight, item.getValue()));
                helper.setVisible(R.id.weight,true);
            }else{
                helper.setVisible(R.id.weight,false);
            }
            helper.setBackgroundRes(R.id.type_icon, EventConfig.iconForEventCode(item.getCate()));
        } else {
            // Both views are set visible again because a recycled row may have come from a type 1
            // row that hid them.
            helper.setVisible(R.id.weight,true);
            helper.setVisible(R.id.taskReportNum,true);
            helper.setText(R.id.weight, mContext.getResources().getString(R.string.task_report_value, item.getValue()));
            helper.setText(R.id.taskReportNum, mContext.getResources().getString(R.string.task_report_num, item.getNum()));
            CashbookFontManager.getInstance().setIconFont(helper.getView(R.id.type_icon), item.getCate());
        }
        helper.setText(R.id.eventType, item.getName());
        helper.setText(R.id.addr, item.getAddr());

        // Splits on "--" before any single dashes are replaced. For example, "a-b--c-d" splits
        // into "a-b" and "c-d" and is shown as "a/b - c/d". A time without "--" only has its
        // dashes replaced.
        String[] timeArr = item.getTime().split("--");
        if (timeArr.length > 1) {
            helper.setText(cmt.chinaway.com.jiedanbao.R.id.time, timeArr[0].replace("-", "/") + " - " + timeArr[1].replace("-", "/"));
        } else {
            helper.setText(cmt.chinaway.com.jiedanbao.R.id.time, item.getTime().replace("-", "/"));
        }
    }
}
