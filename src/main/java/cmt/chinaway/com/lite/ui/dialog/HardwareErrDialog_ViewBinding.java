/*
 * ButterKnife binding for HardwareErrDialog. The constructor looks up the title and message views
 * by id and attaches debouncing click listeners to the cancel and setting buttons, and these
 * listeners forward to the dialog's onClick. Each lookup throws if a required view is absent from
 * the source view. unbind clears the dialog's fields and both listeners, and it can run only once.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.view.View;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HardwareErrDialog_ViewBinding implements Unbinder {
  private HardwareErrDialog target;

  private View cancelView;

  private View settingView;

  public HardwareErrDialog_ViewBinding(final HardwareErrDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, cmt.chinaway.com.jiedanbao.R.id.msg, "field 'mMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, cmt.chinaway.com.jiedanbao.R.id.cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, cmt.chinaway.com.jiedanbao.R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HardwareErrDialog target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMsgTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
