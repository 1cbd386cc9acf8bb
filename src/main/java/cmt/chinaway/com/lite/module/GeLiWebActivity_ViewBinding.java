/*
 * Connects GeLiWebActivity's annotated view fields to views found under a root view and sends
 * reload button clicks to onReloadClicked through a debouncing listener. unbind clears those
 * fields and the listener, and it works only once; a second call throws IllegalStateException.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class GeLiWebActivity_ViewBinding implements Unbinder {
  private GeLiWebActivity target;

  private View reloadBtnView;

  public GeLiWebActivity_ViewBinding(final GeLiWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, so a layout without these
    // views fails at binding time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'mWebView'", WebView.class);
    target.mErrView = Utils.findRequiredView(source, R.id.errView, "field 'mErrView'");
    target.mErrorHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onReloadClicked'");
    target.mReloadBtn = view;
    // A private reference is kept so unbind can remove the click listener after the target fields
    // are nulled.
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClicked();
      }
    });
  }

  public void unbind() {
    GeLiWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mErrView = null;
    target.mErrorHint = null;
    target.mReloadBtn = null;

    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
