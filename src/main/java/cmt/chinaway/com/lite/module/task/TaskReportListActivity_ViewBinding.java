/*
 * Butter Knife binding for TaskReportListActivity. The constructor finds three views by id and
 * assigns them to the activity's fields. unbind clears those fields and may run only once.
 */
package cmt.chinaway.com.lite.module.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskReportListActivity_ViewBinding implements Unbinder {
    private TaskReportListActivity target;

    public TaskReportListActivity_ViewBinding(TaskReportListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so the layout must contain all three views.
        target.mTaskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'mTaskCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TaskReportListActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskCount = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
