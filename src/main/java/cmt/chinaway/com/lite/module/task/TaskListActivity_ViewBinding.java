/*
 * Binds the seven view fields of TaskListActivity by their layout ids from a source view and
 * clears them again on unbind. Each lookup fails at bind time if the view is missing or, for the
 * five typed fields, of the wrong type.
 */
package cmt.chinaway.com.lite.module.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.task.widget.AMapViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * All fields are assigned here, so they are ready as soon as the activity is bound.
   */
  public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
    this.target = target;

    target.mTaskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'mTaskCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", AMapViewPager.class);
    target.mLlDots = Utils.findRequiredViewAsType(source, R.id.llDots, "field 'mLlDots'", LinearLayout.class);
    target.mTaskListView = Utils.findRequiredView(source, R.id.listView, "field 'mTaskListView'");
    target.mTaskDetailView = Utils.findRequiredView(source, R.id.detailView, "field 'mTaskDetailView'");
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // Unbinding is single-use: a second call throws, because the target reference is cleared
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskCount = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mViewPager = null;
    target.mLlDots = null;
    target.mTaskListView = null;
    target.mTaskDetailView = null;
  }
}
