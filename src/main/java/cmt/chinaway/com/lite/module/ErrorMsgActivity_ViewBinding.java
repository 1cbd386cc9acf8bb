/*
 * Connects ErrorMsgActivity's phone and message fields to the views with ids phone and msg inside
 * a given root view, and clears those fields again on unbind.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class ErrorMsgActivity_ViewBinding implements Unbinder {
  private ErrorMsgActivity target;

  public ErrorMsgActivity_ViewBinding(ErrorMsgActivity target, View source) {
    this.target = target;

    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTv'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorMsgActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.mMsg = null;
  }
}
