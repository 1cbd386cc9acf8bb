/*
 * Feeds a plain ListView with stop points, each row giving the formatted time, the address and the
 * stopped-time text of one StopPointEntity. Data sits in an internal list that addStopPoints
 * appends to and setStopPoints clears and refills, and both redraw the list. Rows are recycled
 * through a holder stored in the view's tag.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.chinaway.com.lite.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class StopPointListAdapter extends BaseAdapter {
    /**
     * The adapter's own list; incoming lists are copied into it with addAll, so later adds or
     * removes on the caller's list do not change the adapter.
     */
    private List<StopPointEntity> stopPoints = new ArrayList();

     public StopPointListAdapter(Context context) {
        this.context = context;
    }

    public void addStopPoints(List<StopPointEntity> list) {
        stopPoints.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public StopPointEntity getItem(int position) {
        return stopPoints.get(position);
    }

    public void setStopPoints(List<StopPointEntity> list) {
        stopPoints.clear();
        stopPoints.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stopPoints.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StopPointViewHolder holder;
        if (convertView == null) {
            holder = new StopPointViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.stop_point_item, null);
            holder.timeView = convertView.findViewById(R.id.time);
            holder.addressView = convertView.findViewById(R.id.address);
            holder.stoppedTimeView = convertView.findViewById(R.id.stopped_time);
            convertView.setTag(holder);
        } else {
            holder = (StopPointViewHolder) convertView.getTag();
        }

        StopPointEntity item = stopPoints.get(position);
        // getTime is converted with DateUtils.toMillis and then formatted with
        // STOP_POINT_TIME_FORMAT.
        holder.timeView.setText(DateUtils.format(DateUtils.STOP_POINT_TIME_FORMAT, DateUtils.toMillis(item.getTime())));
        holder.addressView.setText(item.getAddr());
        holder.stoppedTimeView.setText(item.getStoppedTime());

        return convertView;
    }

    /**
     * Used to inflate rows; set once in the constructor.
     */
    private Context context;

    class StopPointViewHolder {
        TextView timeView;
        TextView addressView;
        TextView stoppedTimeView;
    }

}
