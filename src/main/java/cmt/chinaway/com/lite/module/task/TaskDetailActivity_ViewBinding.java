/*
 * Finds the pager and the dot container in the given view by id and assigns them to
 * TaskDetailActivity's fields, as ButterKnife's Unbinder requires; unbind nulls both.
 */
package cmt.chinaway.com.lite.module.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.task.widget.AMapViewPager;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and used to detect a repeated unbind.
   */
  private TaskDetailActivity target;

  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", AMapViewPager.class);
    target.mLlDots = Utils.findRequiredViewAsType(source, R.id.llDots, "field 'mLlDots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind fails fast, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlDots = null;
  }
}
