/*
 * Connects SubscribeAddressActivity's group layout and submit button to the views under a root
 * view, and routes debounced submit clicks to onSubmitClicked. unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class SubscribeAddressActivity_ViewBinding implements Unbinder {
  private SubscribeAddressActivity target;

  /**
   * Kept so that unbind can remove the submit listener.
   */
  private View submitView;

  public SubscribeAddressActivity_ViewBinding(final SubscribeAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'mGroupLayout'", LinearLayout.class);
    // One lookup serves both mSubmitButton and onSubmitClicked, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeAddressActivity target = this.target;
    // A repeated unbind throws here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupLayout = null;
    target.mSubmitButton = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
