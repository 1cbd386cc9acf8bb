/*
 * Concrete binding for the collection protocol layout that resolves its WebView, add row and add
 * button by id and binds no data. These views land in slots 1 to 3, with the root in slot 0, and
 * are passed to ProtocolBinding in its button, row, WebView order. The protocol variable is
 * accepted but not stored, so executeBindings has nothing to apply and only clears the dirty bits.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectingProtocolVm;

public class ProtocolWebBinding extends ProtocolBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentWv, 1);
    sViewsWithIds.put(R.id.add_row,2);
    sViewsWithIds.put(R.id.add_collecting_agent_btn,3);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ProtocolWebBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
        sViewsWithIds));
  }

  private ProtocolWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in reverse slot order: button from slot 3, row from 2, WebView from 1.
    super(bindingComponent, root, 0,
            (Button) bindings[3],
            (LinearLayout) bindings[2],
            (WebView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // The protocol id is routed to setProtocol and reported as set; any other id returns false.
    if (8 == variableId) {
      setProtocol((CollectingProtocolVm) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // The layout does not bind the protocol, so nothing is stored here.
  @Override
  public void setProtocol(CollectingProtocolVm Protocol) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole bind, so hasPendingBindings reports false until
    // invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
