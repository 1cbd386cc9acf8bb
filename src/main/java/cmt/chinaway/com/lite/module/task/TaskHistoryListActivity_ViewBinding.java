/*
 * Looks up six views in the given view by id and assigns them to TaskHistoryListActivity's fields:
 * count label, list, filter panel, empty text, refresh layout and empty view. Required lookups
 * fail when an id is absent or of the wrong type, and unbind nulls every field so the activity no
 * longer holds those views.
 */
package cmt.chinaway.com.lite.module.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.task.view.TaskFilterLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskHistoryListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which clears it to mark the bindings as released.
   */
  private TaskHistoryListActivity target;

  public TaskHistoryListActivity_ViewBinding(TaskHistoryListActivity target, View source) {
    this.target = target;

    target.mTaskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'mTaskCount'", TextView.class);
    target.mTaskListLv = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mTaskListLv'", ListView.class);
    target.mTaskFilter = Utils.findRequiredViewAsType(source, R.id.task_filter, "field 'mTaskFilter'", TaskFilterLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This uses the untyped lookup because the field is a plain View, so no cast check is needed.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    TaskHistoryListActivity target = this.target;
    // Calling unbind twice throws rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskCount = null;
    target.mTaskListLv = null;
    target.mTaskFilter = null;
    target.mEmptyTv = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
  }
}
