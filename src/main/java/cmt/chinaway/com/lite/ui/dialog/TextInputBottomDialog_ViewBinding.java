/*
 * Connects TextInputBottomDialog's four view fields to views in the given source and sends
 * debounced left-button taps to onLeftClicked(). The right button is only assigned to its field
 * and gets no listener, because its handler comes from setRightClickListener at runtime. unbind()
 * nulls every field, removes the left listener, and throws if the bindings were already cleared.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;

public class TextInputBottomDialog_ViewBinding implements Unbinder {
  private TextInputBottomDialog target;

  /**
   * Only the left button is kept, because it is the one view this class gives a listener.
   */
  private View leftView;

  public TextInputBottomDialog_ViewBinding(TextInputBottomDialog target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", ClearableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'mLeftTv' and method 'onLeftClicked'");
    target.mLeftTv = Utils.castView(view, R.id.left_tv, "field 'mLeftTv'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClicked();
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TextInputBottomDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleTv = null;
    target.mContentEt = null;
    target.mLeftTv = null;
    target.mRightTv = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
