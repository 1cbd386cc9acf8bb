/*
 * A binding with no views to update. It accepts the same variable ids 7, 6 and 3 as the
 * collection-agent row binding, stores position and the view-model object in the inherited status
 * and entity fields, and its binding pass only clears the dirty flag. The constructor maps just
 * the root and schedules one pass through invalidateAll.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.lite.binding.adapter.ItemBinder;

public class ItemBindingImpl extends DataBindingBase {

    /**
     * With both tables null, mapBindings records only the root, in slot 0, which matches the array
     * size of 1 passed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (7 == variableId) {
            setPosition((Integer) variable);
        } else if (6 == variableId) {
            setActions((ItemBinder) variable);
        } else if (3 == variableId) {
            // Any object is accepted here; it is not cast to a specific type.
            setViewModel(variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setActions(ItemBinder actions) {
    }

    public void setViewModel(Object viewModel) {
        // No type check is made before the object is stored as entity.
        this.entity = viewModel;
    }

    public void setPosition(Integer position) {
        // Stores the position value in the inherited status field.
        this.status = position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // reset the dirty flags
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings zeroes
            // it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ItemBindingImpl(DataBindingComponent bindingComponent,
                           View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass is scheduled only after the root has been tagged.
        invalidateAll();
    }

    /**
     * The initial -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
}
