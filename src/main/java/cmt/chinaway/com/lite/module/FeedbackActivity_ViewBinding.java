/*
 * Binds FeedbackActivity's confirm button and content field to the views with ids confirm and
 * content. Clicks on confirm go to onConfirmClicked through a debouncing listener. unbind nulls
 * the fields and detaches that listener.
 */
package cmt.chinaway.com.lite.module;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View confirmView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
    // Kept so that unbind can still remove the click listener after the target's fields are
    // cleared.
    confirmView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not submit
    // the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentET'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mContentET = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
