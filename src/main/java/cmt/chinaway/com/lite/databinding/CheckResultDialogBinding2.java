/*
 * Binds the check-result dialog layout to a CheckResultDialog and routes its two button clicks
 * back to that dialog. The constructor maps views from the root into six binding slots, clears
 * their lookup tags, creates two indexed click listeners and requests a first bind.
 * executeBindings attaches the listeners only when the full-invalidation bit 0x2 is set. setDialog
 * marks bit 0x1, which no binding step reads. Clicks read the dialog field at click time, so a
 * dialog set after the first bind still receives them.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;

import cmt.chinaway.com.lite.clicklistener.IndexedClickListener;
import cmt.chinaway.com.lite.module.verification.ui.dialog.check_result.CheckResultDialog;

public class CheckResultDialogBinding2 extends CheckResultDialogBinding implements IndexedClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id rather than by binding tag, each mapped to its slot in the bindings array:
    // the title to slot 3, the subtitle to 4 and the list to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.subTitle,4);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.contentRv,5);
  }

  private final ConstraintLayout rootLayout;
  private final View.OnClickListener onConfirmClickListener;
  private final View.OnClickListener onCloseClickListener;

  /**
   * Pending-change bits, guarded by this. Starting at -1 keeps hasPendingBindings true until the
   * first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public CheckResultDialogBinding2(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root layout, 1 and 2 are the buttons found by binding tag, and 3 to 5
    // come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  private CheckResultDialogBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[5],
        (Button) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (Button) bindings[1]);
    // Resets the lookup tags on the bound views once mapBindings has resolved them.
    this.confirmBtn.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cancelBtn.setTag(null);
    setRootTag(root);
    // Each listener carries its own index, 1 or 2, matching the cases in onItemClick.
    onConfirmClickListener = new IndexedClickListener(this, 1);
    onCloseClickListener = new IndexedClickListener(this, 2);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending 0x1 bit is replaced by the full-rebind bit.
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
    // Any other id returns false, so the caller can tell this layout has no such variable.
    if (4 == variableId) {
      setDialog((CheckResultDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(CheckResultDialog dialog) {
    this.dialog = dialog;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change made while binding sets fresh bits for the
    // next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.confirmBtn.setOnClickListener(onCloseClickListener);
      this.cancelBtn.setOnClickListener(onConfirmClickListener);
    }
  }

  @Override
  public final void onItemClick(int viewId, View view) {
    // dialog
    CheckResultDialog dialog = this.dialog;
    // dialog != null
    boolean dialogJavaLangObjectNull = (dialog) != (null);
    // Index 1 calls openReUpload and index 2 calls close. With a null dialog, both cases do
    // nothing.
    switch(viewId) {
      case 1: {
        if(dialogJavaLangObjectNull) {
          dialog.openReUpload();
        }
        break;
      }
      case 2: {
        if(dialogJavaLangObjectNull) {
          dialog.close();
        }
        break;
      }
    }
  }
}
