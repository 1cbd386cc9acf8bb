/*
 * Binds LoginConflictActivity's title, content and button fields, and routes debounced clicks on
 * the single button to onViewClicked. unbind clears the fields and the listener, and throws if it
 * is called a second time.
 */
package cmt.chinaway.com.lite.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginConflictActivity_ViewBinding implements Unbinder {
  private LoginConflictActivity target;

  private View singleView;

  public LoginConflictActivity_ViewBinding(final LoginConflictActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The fully qualified R here is the same class imported above.
    target.mContent = Utils.findRequiredViewAsType(source, cmt.chinaway.com.jiedanbao.R.id.content, "field 'mContent'", TextView.class);
    // The button is looked up once, then used both as the mSingle field and as the click target.
    view = Utils.findRequiredView(source, cmt.chinaway.com.jiedanbao.R.id.single, "field 'mSingle' and method 'onViewClicked'");
    target.mSingle = Utils.castView(view, cmt.chinaway.com.jiedanbao.R.id.single, "field 'mSingle'", Button.class);
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginConflictActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mSingle = null;

    // Removing the listener drops the view's reference to the activity held by the inner class.
    singleView.setOnClickListener(null);
    singleView = null;
  }
}
