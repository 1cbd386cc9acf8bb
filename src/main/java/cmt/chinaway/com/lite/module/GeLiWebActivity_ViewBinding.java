package cmt.chinaway.com.lite.module;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import cmt.chinaway.com.jiedanbao.R;

public class GeLiWebActivity_ViewBinding implements Unbinder {
  private GeLiWebActivity target;

  private View reloadBtnView;

  public GeLiWebActivity_ViewBinding(final GeLiWebActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = c_2.c(source, R.id.common_web_view, "field 'mWebView'", WebView.class);
    target.mErrView = c_2.b(source, R.id.errView, "field 'mErrView'");
    target.mErrorHint = c_2.c(source, R.id.hint, "field 'mErrorHint'", TextView.class);
    view = c_2.b(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onReloadClicked'");
    target.mReloadBtn = view;
    reloadBtnView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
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
