/*
 * Binds the car_no_hint_dialog layout, which has no variables or observed fields, so its binding
 * pass only clears the dirty flag. The constructor locates views with mapBindings, passes the view
 * with id content up as photoImage, and calls invalidateAll so that one empty pass is scheduled.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

public class CarNoHintDialogBindingImpl extends CarNoHintDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the bindings array: R.id.content goes to slot 1, which the
     * constructor casts to the ImageView exposed as photoImage.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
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
            mDirtyFlags = 0x1L;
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

    public CarNoHintDialogBindingImpl(DataBindingComponent bindingComponent,
                                      View root) {
        // An array size of 2 covers slot 0 for the root layout and slot 1 for the content view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CarNoHintDialogBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it, so the
        // root view maps back to this object.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This initializer runs after the super constructor returns but before the constructor body,
     * so invalidateAll then replaces -1 with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
    }
}
