/*
 * Binds the plate input dialog layout, which has no variables. Its work is to locate six views by
 * id and hand them to the KeyboardDialogBinding constructor, after which binding passes only clear
 * the dirty flag. The six views are the cancelBtn, confirmBtn, title and newEnergyCar texts, a
 * check box, and a keyboard InputView from the parkingwang library.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

import com.parkingwang.keyboard.view.InputView;

public class PlateInputDialogBindingImpl extends KeyboardDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final LinearLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything.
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

    public PlateInputDialogBindingImpl(DataBindingComponent bindingComponent,
                                       View root) {
        // Seven slots: the root LinearLayout at 0 and the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlateInputDialogBindingImpl(DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        // Slots are passed in the order 1, 4, 3, 6, 5, 2, that is cancelBtn, checkBox, confirmBtn,
        // input_view, newEnergyCar, title. The casts throw ClassCastException if the layout gives
        // any of those ids a different view type.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (CheckBox) bindings[4],
                (TextView) bindings[3],
                (InputView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[2]);

        rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the six children were found by id rather than by
        // binding tag.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwritten with 0x1 by invalidateAll at the end of construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelBtn, 1);
        sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.title, 2);
        sViewsWithIds.put(R.id.confirmBtn, 3);
        sViewsWithIds.put(R.id.checkBox, 4);
        sViewsWithIds.put(R.id.newEnergyCar, 5);
        sViewsWithIds.put(R.id.input_view, 6);
    }
}
