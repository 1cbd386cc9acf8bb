/*
 * ListView adapter for the task history. It keeps its own list of tasks, which callers either
 * extend with appendEntities or reset with replaceEntities. Each row shows the task name and start
 * and arrival lines that depend on the event status. Rows are recycled through a ViewHolder kept
 * in the view's tag.
 */
package cmt.chinaway.com.lite.module.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskHistoryListAdapter extends BaseAdapter {

    /**
     * Owned list that starts empty. getEntities returns this same list, not a copy.
     */
    private List<TaskDetailEntity> entities = new ArrayList<>();
    private Context context;

    public TaskHistoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds the entries after the existing ones and redraws the list, for loading the next batch.
     */
    public void appendEntities(List<TaskDetailEntity> entityList) {
        entities.addAll(entityList);
        notifyDataSetChanged();
    }

    public List<TaskDetailEntity> getEntities() {
        return entities;
    }

    /**
     * Clears the list before adding, so the new entries replace all old rows, for example after a
     * reload.
     */
    public void replaceEntities(List<TaskDetailEntity> entityList) {
        entities.clear();
        entities.addAll(entityList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its three text views are cached in the tag. A recycled row
        // reuses the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.task_item, null);
            holder.titleView = convertView.findViewById(cmt.chinaway.com.jiedanbao.R.id.title);
            holder.startTimeView = convertView.findViewById(R.id.start_time);
            holder.arriveTimeView = convertView.findViewById(R.id.arrive_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskDetailEntity entity = entities.get(position);

        // Status 12 shows the not-started text and hides the arrival line. Status 13 shows the
        // start time with the not-arrived text. Any other status shows both times. The other two
        // branches set the arrival line visible again because a recycled row may have been hidden
        // by status 12.
        if (entity.getEventStatus() == 12) {
            holder.startTimeView.setText(R.string.task_did_not_start);
            holder.arriveTimeView.setVisibility(View.GONE);
        } else if (entity.getEventStatus() == 13) {
            // The start time is normalized first and then formatted with DISPLAY_FORMAT.
            holder.startTimeView.setText(context.getString(R.string.start_time, DateUtils.formatTime(DateUtils.DISPLAY_FORMAT,
                    DateUtils.normalizeTime(entity.getGStartTime()))));
            holder.arriveTimeView.setText(R.string.task_not_arrive);
            holder.arriveTimeView.setVisibility(View.VISIBLE);
        } else {
            holder.arriveTimeView.setVisibility(View.VISIBLE);
            holder.startTimeView.setText(context.getString(R.string.start_time,
                    DateUtils.formatTime(DateUtils.DISPLAY_FORMAT, DateUtils.normalizeTime(entity.getGStartTime()))));
            holder.arriveTimeView.setText(context.getString(R.string.end_time,
                    DateUtils.formatTime(DateUtils.DISPLAY_FORMAT, DateUtils.normalizeTime(entity.getGEndTime()))));
        }
        holder.titleView.setText(entity.getTaskName());
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView startTimeView;
        TextView arriveTimeView;
    }
}
