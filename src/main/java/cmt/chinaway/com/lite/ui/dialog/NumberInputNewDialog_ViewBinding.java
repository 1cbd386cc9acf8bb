/*
 * Wires NumberInputNewDialog's annotated fields and its click handler to views found in the
 * inflated root, and undoes that wiring on unbind. Both buttons share the target's onClick through
 * debouncing listeners, which drop rapid repeated taps. Every lookup is required, so a missing id
 * or a wrong view type throws at bind time with a message naming the field.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class NumberInputNewDialog_ViewBinding implements Unbinder {
  private NumberInputNewDialog target;

  /**
   * Kept so that unbind() can remove the click listeners it installed.
   */
  private View leftView;

  private View rightView;

  public NumberInputNewDialog_ViewBinding(NumberInputNewDialog target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.number_input_et, "field 'mEditText'", EditText.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, cmt.chinaway.com.jiedanbao.R.id.left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = Utils.castView(view, cmt.chinaway.com.jiedanbao.R.id.left, "field 'mLeftBtn'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, cmt.chinaway.com.jiedanbao.R.id.right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, cmt.chinaway.com.jiedanbao.R.id.right, "field 'mRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * May be called only once; a second call throws because target has already been cleared. Nulling
   * the target's fields and the button listeners drops the references to the views.
   */
  @Override
  public void unbind() {
    NumberInputNewDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEditText = null;
    target.mTitleTv = null;
    target.mLeftBtn = null;
    target.mRight = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
