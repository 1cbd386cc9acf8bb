/*
 * Binds the driving-licence camera layout, which includes a CameraX PreviewView, to the view
 * fields declared in ActivityTakeDrivingLicenceBinding. No expressions are bound: there are no
 * LiveData slots, onFieldChange always returns false, and executeBindings only clears the pending
 * flags. The binding's real work is finding the views once in the constructor.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.takeDrivingLicence.handler.TakeDrivingLicenceHandler;

public class TakeLicenceCameraBinding extends ActivityTakeDrivingLicenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the views passed to the superclass to indexes 1 to 10. Index 0 is the root
        // FrameLayout, which gives the 11-entry array requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_container, 1);
        sViewsWithIds.put(R.id.viewFinder, 2);
        sViewsWithIds.put(R.id.taken_button_row, 3);
        sViewsWithIds.put(R.id.camera_flash, 4);
        sViewsWithIds.put(R.id.camera_taken, 5);
        sViewsWithIds.put(R.id.camera_cancel, 6);
        sViewsWithIds.put(R.id.help_content, 7);
        sViewsWithIds.put(R.id.license_sample, 8);
        sViewsWithIds.put(R.id.help_prompt, 9);
        sViewsWithIds.put(R.id.i_know_action, 10);
    }

    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mRootView;

    public TakeLicenceCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TakeLicenceCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 is the LiveData slot count. Each cast must match the view type at its index, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[3]
                , (PreviewView) bindings[2]
        );
        // Overwritten by invalidateAll below, which leaves bit 2 set, so hasPendingBindings
        // reports true until the first executeBindings.
        mDirtyFlags = -1L;
        mRootView = (FrameLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted and cast to TakeDrivingLicenceHandler. Other ids return
        // false, and a value of the wrong type throws ClassCastException.
        if (8 == variableId) {
            setPresenter((TakeDrivingLicenceHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable TakeDrivingLicenceHandler Presenter) {
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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

    @Override
    protected void executeBindings() {
        // No view depends on the flags, so the pass only clears them, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
