/*
 * Binds the plate-colour dialog so that tapping one of four colour views calls selectColor on the
 * ColorDialogType model with the matching colour. The constructor maps six slots, clears the
 * lookup tags, builds one indexed click listener per colour and requests a first bind.
 * executeBindings attaches the listeners only on a full invalidation (bit 0x2); setModel marks bit
 * 0x1, which no binding step reads. Clicks read the model field at click time, so the model can be
 * set before or after the first bind.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

import cmt.chinaway.com.lite.clicklistener.IndexedClickListener;
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;

public class PlateColorDialogBinding extends PlateColorBinding implements IndexedClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the title is found by id, into slot 5. The colour views in slots 1 to 4 are found by
    // binding tag.
    sViewsWithIds.put(R.id.titleTv, 5);
  }

  private final ConstraintLayout rootLayout;
  private final View.OnClickListener onYellowGreenClickListener;
  private final View.OnClickListener onYellowClickListener;
  private final View.OnClickListener onGreenClickListener;
  private final View.OnClickListener onBlueClickListener;

  private long mDirtyFlags = -1L;

  public PlateColorDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the root. The base class receives title from slot 5, yellow from 2, green from 3,
    // blue from 1 and yellow-green from 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  private PlateColorDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[5],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[1],
        (TextView) bindings[4]
        );
    this.greenTv.setTag(null);
    this.yellowTv.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.blueTv.setTag(null);
    this.yellowGreenTv.setTag(null);
    setRootTag(root);
    // Listener indexes are 1 blue, 2 yellow, 3 green and 4 yellow-green, matching the cases in
    // onItemClick.
    onYellowGreenClickListener = new IndexedClickListener(this, 4);
    onYellowClickListener = new IndexedClickListener(this, 2);
    onGreenClickListener = new IndexedClickListener(this, 3);
    onBlueClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only this id is accepted; any other returns false so the caller can tell the variable is not
    // on this layout.
    if (8 == variableId) {
      setModel((ColorDialogType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(ColorDialogType model) {
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that its model property changed, then schedules a rebind.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than OR-ed, so a pending 0x1 bit is replaced by the full-rebind bit.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set during binding survive for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.blueTv.setOnClickListener(onBlueClickListener);
      this.yellowTv.setOnClickListener(onYellowClickListener);
      this.greenTv.setOnClickListener(onGreenClickListener);
      this.yellowGreenTv.setOnClickListener(onYellowGreenClickListener);
    }
  }

  @Override
  public final void onItemClick(int viewId, View view) {
    // model
    ColorDialogType model = this.model;
    // model != null
    boolean modelJavaLangObjectNull = (model) != (null);
    // Example: tapping the yellow view fires index 2, so a non-null model gets
    // selectColor(YELLOW). With a null model, every case does nothing.
    switch(viewId) {
      case 1: {
        if(modelJavaLangObjectNull) {
          model.selectColor(ColorDialogType.PlateColor.BLUE);
        }
        break;
      }
      case 2: {
        if(modelJavaLangObjectNull) {
          model.selectColor(ColorDialogType.PlateColor.YELLOW);
        }
        break;
      }
      case 3: {
        if(modelJavaLangObjectNull) {
          model.selectColor(ColorDialogType.PlateColor.GREEN);
        }
        break;
      }
      case 4: {
        if(modelJavaLangObjectNull) {
          model.selectColor(ColorDialogType.PlateColor.YELLOW_GREEN);
        }
        break;
      }
    }
  }
}
