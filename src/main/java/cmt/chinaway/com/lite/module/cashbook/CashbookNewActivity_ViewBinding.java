/*
 * Connects the cashbook list activity to its layout: the constructor stores the list, the refresh
 * layout, the add button and the placeholder view in the activity's fields, and routes debounced
 * clicks on the add button to getCarnumList. This must happen before the activity uses those
 * fields. unbind() clears the fields, removes the add button's listener, and throws if it is
 * called a second time.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashbookNewActivity_ViewBinding implements Unbinder {
  private CashbookNewActivity target;

  private View viewAddCashbook;

  public CashbookNewActivity_ViewBinding(final CashbookNewActivity target, View source) {
    this.target = target;

    View view;
    target.mRvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'mRvlist'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The add button is looked up once as a View and then cast to TextView, so the field and the
    // click target are the same instance.
    view = Utils.findRequiredView(source, R.id.addCashbook, "field 'mAddCashbook' and method 'getCarnumList'");
    target.mAddCashbook = Utils.castView(view, R.id.addCashbook, "field 'mAddCashbook'", TextView.class);
    viewAddCashbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCarnumList();
      }
    });
    target.mFakeAmountView = Utils.findRequiredView(source, R.id.fake_amount_view, "field 'mFakeAmountView'");
  }

  @Override
  public void unbind() {
    CashbookNewActivity target = this.target;
    // The target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvlist = null;
    target.mRefreshLayout = null;
    target.mAddCashbook = null;
    target.mFakeAmountView = null;

    viewAddCashbook.setOnClickListener(null);
    viewAddCashbook = null;
  }
}
