/*
 * Two-way binds the change-phone screen: newPhoneEdit mirrors the view model's newPhone LiveData
 * and codeEdit mirrors its oldPhone LiveData. Changes arrive through setViewModel or through
 * LiveData registrations made in executeBindings; each sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then re-reads only what those bits require and pushes the text into the
 * fields, while user edits flow back through the two InverseBindingListener watchers. The bits are
 * 0x1 for the newPhone value, 0x2 for the oldPhone value, 0x4 when the view model is replaced and
 * 0x8 for a full invalidate.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.changePhone.vm.ChangePhoneVm;

public class ChangePhoneBindingImpl extends ChangePhoneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener newPhoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPhone.getValue()
            String newPhoneGet = TextViewBindingAdapter.getTextString(newPhoneEdit);
            // viewModel
            ChangePhoneVm viewModel = ChangePhoneBindingImpl.this.viewModel;
            // viewModel.newPhone != null
            boolean viewModelNewPhoneJavaLangObjectNull = false;
            // viewModel.newPhone
            MutableLiveData<String> viewModelNewPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelNewPhone = viewModel.getNewPhone();

                viewModelNewPhoneJavaLangObjectNull = (viewModelNewPhone) != (null);
                if (viewModelNewPhoneJavaLangObjectNull) {
                    viewModelNewPhone.setValue((java.lang.String) newPhoneGet);
                }
            }
        }
    };
    /**
     * Works like newPhoneWatcher but for codeEdit, whose text is written into oldPhone.
     */
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPhone.getValue()
            String codeGet = TextViewBindingAdapter.getTextString(codeEdit);
            // viewModel.oldPhone
            MutableLiveData<String> viewModelOldPhone = null;
            // viewModel
            ChangePhoneVm viewModel = ChangePhoneBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.oldPhone != null
            boolean viewModelOldPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelOldPhone = viewModel.getOldPhone();

                viewModelOldPhoneJavaLangObjectNull = (viewModelOldPhone) != (null);
                if (viewModelOldPhoneJavaLangObjectNull) {
                    viewModelOldPhone.setValue((java.lang.String) codeGet);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Id 8 is the only variable this layout accepts, and any other id returns false so the
        // caller can tell it was ignored. A value that is not a ChangePhoneVm throws
        // ClassCastException.
        if (8 == variableId) {
            setViewModel((ChangePhoneVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(ChangePhoneVm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings re-read both LiveData fields from the new view model
            // and move the observer registrations to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 for newPhone and 1
        // for oldPhone.
        switch (localFieldId) {
            case 0:
                return onPhoneChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onCodeChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onPhoneChanged(MutableLiveData<String> viewModelNewPhone, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed; other ids are not handled and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCodeChanged(MutableLiveData<String> viewModelOldPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so any change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPhoneGetValue = null;
        java.lang.String viewModelOldPhoneGetValue = null;
        MutableLiveData<String> viewModelNewPhone = null;
        MutableLiveData<String> viewModelOldPhone = null;
        ChangePhoneVm viewModel = this.viewModel;

        // 0xf is the union of all four bits, 0xd (0x1|0x4|0x8) covers everything that invalidates
        // newPhone, and 0xe (0x2|0x4|0x8) covers everything that invalidates oldPhone. For
        // example, a newPhone update alone gives 0x1, and since 0x1 & 0xe is 0, codeEdit is left
        // untouched.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.newPhone.getValue()
                if (viewModel != null) {
                    viewModelNewPhone = viewModel.getNewPhone();
                } else {
                    viewModelNewPhone = null;
                }
                // Re-registering moves the observer from any previous LiveData to the current one,
                // or drops it when the LiveData is null, so only the current view model's data
                // reaches onFieldChange in slot 0.
                updateLiveDataRegistration(0, viewModelNewPhone);

                // A null LiveData or a null view model leaves the value null, and the setText
                // below then empties the field.
                if (viewModelNewPhone != null) {
                    viewModelNewPhoneGetValue = viewModelNewPhone.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.oldPhone.getValue()
                if (viewModel != null) {
                    viewModelOldPhone = viewModel.getOldPhone();
                } else {
                    viewModelOldPhone = null;
                }
                // Slot 1 is the oldPhone counterpart of slot 0, reported through onCodeChanged.
                updateLiveDataRegistration(1, viewModelOldPhone);

                if (viewModelOldPhone != null) {
                    viewModelOldPhoneGetValue = viewModelOldPhone.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.newPhoneEdit, viewModelNewPhoneGetValue);
        }
        // Watchers are attached only on a full rebind, which invalidateAll sets at construction.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.newPhoneEdit, null, null, null, newPhoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, viewModelOldPhoneGetValue);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside all three masks (0xd, 0xe and 0xf), so a full pass rereads both
            // LiveData values as well as attaching the watchers.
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

    public ChangePhoneBindingImpl(DataBindingComponent bindingComponent,
                                  View root) {
        // Five slots: the root at 0, the two edit fields at 1 and 2 found by their binding tags,
        // and the two hint TextViews at 3 and 4 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChangePhoneBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Clears the binding tags that mapBindings used to find the two edit fields.
        newPhoneEdit.setTag(null);
        codeEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Initialized to -1 before the constructor body runs; invalidateAll then overwrites it with
     * exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // hintTv1 fills slot 3 (titleText) and hintTv2 fills slot 4 (hintText), matching the cast
        // order in the constructor.
        sViewsWithIds.put(R.id.hintTv1, 3);
        sViewsWithIds.put(R.id.hintTv2, 4);
    }
}
