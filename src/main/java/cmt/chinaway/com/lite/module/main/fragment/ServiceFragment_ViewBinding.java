/*
 * Binds five views of a ServiceFragment layout to the fragment's fields by id and sets no click
 * handlers. Each lookup requires the id to be present in the source view, and
 * findRequiredViewAsType also checks the view's class. unbind nulls those fields and throws if it
 * is called a second time.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frg_ws_rvlist, "field 'mRecyclerView'", RecyclerView.class);
    target.mNiceSpinner = Utils.findRequiredViewAsType(source, R.id.frg_ws_spinner, "field 'mNiceSpinner'", NiceSpinner.class);
    // mRedDot is bound as a plain View, so no type check or cast happens for it.
    target.mRedDot = Utils.findRequiredView(source, R.id.redDot, "field 'mRedDot'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNetworkHint = Utils.findRequiredViewAsType(source, R.id.network_hint, "field 'mNetworkHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeat unbind hits the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mNiceSpinner = null;
    target.mRedDot = null;
    target.mRefreshLayout = null;
    target.mNetworkHint = null;
  }
}
