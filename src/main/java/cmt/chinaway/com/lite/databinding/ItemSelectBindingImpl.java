/*
 * Concrete binding for the selectable row. The public constructor maps the inflated tree into
 * seven slots, and the private constructor casts them into the base fields and requests a first
 * rebind. Nothing is bound from data, so setVariable, onFieldChange and executeBindings only meet
 * the base contract; the dirty flag goes from -1 to 0x1 in the constructor and to 0 after the
 * first binding pass.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

public class ItemSelectBindingImpl extends ItemSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values are indices into the mapped array. Slot 0 is the root and ids fill slots 1 to 6,
     * which is why mapBindings is asked for 7 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ic, 1);
        sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.title, 2);
        sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.content, 3);
        sViewsWithIds.put(R.id.btn_item, 4);
        sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.left, 5);
        sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.right, 6);
    }

    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemSelectBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSelectBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 4 becomes btnItem, 3
        // becomes content, 1 becomes icon, 5 becomes left, 6 becomes right and 2 becomes title.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2]);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the runtime runs executeBindings once, which brings
        // hasPendingBindings back to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for every id, so callers are told any variable was applied even though none
        // is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
