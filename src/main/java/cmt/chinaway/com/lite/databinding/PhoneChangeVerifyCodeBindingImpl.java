/*
 * Concrete binding for the phone-change verification dialog that only resolves views and binds no
 * data. Nine views are found by id into slots 1 to 9 and handed to PhoneChangeVerifyCodeBinding by
 * position. Slot 0 is the root, kept here as rootLayout2. With no variables or observed fields,
 * executeBindings only clears the dirty bits.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

public class PhoneChangeVerifyCodeBindingImpl extends PhoneChangeVerifyCodeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the bindings array below. For example, the view with id title lands in
    // slot 1 and is passed as titleTv.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.content, 2);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.verify_code_row,3);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.verifyCodeEt,4);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.getVerifyCodeTv,5);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.hint2,6);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.btn_item,7);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.left,8);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.confirmBtn,9);
  }

  private final ConstraintLayout rootLayout2;

  private long mDirtyFlags = -1L;

  public PhoneChangeVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: 0 for the root plus the nine ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
        sViewsWithIds));
  }

  private PhoneChangeVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the base constructor, not slot order: slots 7, 9, 2, 5, 6, 8, 1, 4,
    // 3.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[7],
        (TextView) bindings[9],
        (TextView) bindings[2],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[8],
        (TextView) bindings[1],
        (EditText) bindings[4],
        (ConstraintLayout) bindings[3]
        );
    // The base class already has a field rootLayout holding slot 7; this field holds the actual
    // root from slot 0.
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole bind, so hasPendingBindings turns false after the first
    // pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
