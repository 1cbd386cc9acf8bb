/*
 * RecyclerView adapter for task rows. Each row shows the task name and a start time converted from
 * INPUT_FORMAT to DISPLAY_FORMAT.
 */
package cmt.chinaway.com.lite.module.task.adapter;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskDetailEntity, BaseViewHolder> {

    public TaskListAdapter(List<TaskDetailEntity> data) {
        super(R.layout.task_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailEntity item) {
        helper.setText(cmt.chinaway.com.jiedanbao.R.id.title, item.getTaskName());
        String startTime = DateUtils.reformat(DateUtils.INPUT_FORMAT,
                DateUtils.DISPLAY_FORMAT, item.getStartTime());
        helper.setText(R.id.start_time, mContext.getString(R.string.start_time, startTime));
        // The arrival line is hidden on every row, since setGone with false sets the view to GONE.
        helper.setGone(R.id.arrive_time, false);
    }
}
