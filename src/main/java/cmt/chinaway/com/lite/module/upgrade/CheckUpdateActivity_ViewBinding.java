/*
 * Binds CheckUpdateActivity's layout views to its fields by id, typed where the field needs a
 * specific view class, and sends clicks on the update button to onUpdateClick. Only the update
 * button gets a listener, so it is the one view kept here for unbind. Unbind also clears every
 * bound field and fails if called twice.
 */
package cmt.chinaway.com.lite.module.upgrade;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.LoadingView;

public class CheckUpdateActivity_ViewBinding implements Unbinder {
  private CheckUpdateActivity target;

  private View updateBtnView;

  /**
   * Every lookup is required, so a layout missing any of these eleven ids fails during binding
   * rather than leaving a null field.
   */
  public CheckUpdateActivity_ViewBinding(final CheckUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mHintText = Utils.findRequiredViewAsType(source,
        R.id.hint_text, "field 'mHintText'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source,
        R.id.version_name, "field 'mVersionName'", TextView.class);
    target.mWhatsNew = Utils.findRequiredViewAsType(source,
        R.id.whats_new, "field 'mWhatsNew'", TextView.class);
    target.mUpdateMsgLayout = Utils.findRequiredView(source,
        R.id.update_msg_layout, "field 'mUpdateMsgLayout'");
    target.mDownloadContainer = Utils.findRequiredView(source,
        R.id.download_progress_container, "field 'mDownloadContainer'");
    target.mDownloadProgress = Utils.findRequiredViewAsType(source,
        R.id.download_progress, "field 'mDownloadProgress'", ProgressBar.class);
    target.mDownloadInfo = Utils.findRequiredViewAsType(source,
        R.id.download_progress_text, "field 'mDownloadInfo'", TextView.class);
    view = Utils.findRequiredView(source,
        R.id.update, "field 'mUpdateBtn' and method 'onUpdateClick'");
    target.mUpdateBtn = view;
    updateBtnView = view;
    // The debounced listener calls onUpdateClick without the view, matching its no-argument
    // signature. Rapid repeat taps are dropped here, in addition to the button disabling itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source,
        R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mNetworkHintView = Utils.findRequiredView(source,
        R.id.network_hint_view, "field 'mNetworkHintView'");
    target.mNetworkHintText = Utils.findRequiredViewAsType(source,
        R.id.network_hint_text, "field 'mNetworkHintText'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckUpdateActivity target = this.target;
    // target is cleared first so a repeated unbind is caught by this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mVersionName = null;
    target.mWhatsNew = null;
    target.mUpdateMsgLayout = null;
    target.mDownloadContainer = null;
    target.mDownloadProgress = null;
    target.mDownloadInfo = null;
    target.mUpdateBtn = null;
    target.mLoadingView = null;
    target.mNetworkHintView = null;
    target.mNetworkHintText = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
