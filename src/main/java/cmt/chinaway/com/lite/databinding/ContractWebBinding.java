/*
 * Concrete binding for the contract layout that resolves only the root and the contract WebView
 * and binds no data. The WebView is found by id into slot 1 and passed up to
 * CollectionContractBinding, while the root occupies slot 0. With no variables or observed fields,
 * executeBindings only clears the dirty bits.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

public class ContractWebBinding extends CollectionContractBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contractWv, 1);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ContractWebBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root layout and 1 for the WebView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
        sViewsWithIds));
  }

  private ContractWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
            (WebView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    synchronized(this) {
      // No view depends on data, so clearing the flags is the whole bind. This also stops
      // hasPendingBindings from reporting true.
      mDirtyFlags = 0;
    }
  }
}
