/*
 * Binds the sample dialog to a SampleViewModel. It observes the model's title and notice LiveData,
 * copies them into the title and description text views, and routes confirm-button clicks to the
 * model's reset. setPresenter and the LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits and refreshes only the views
 * whose inputs changed. The id table and constructors map the dialog's view tree into six slots
 * and hand them to DialogShowSampleBinding.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.clicklistener.IndexedClickListener;
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleViewModel;

public class VerifyDialogBinding extends DialogShowSampleBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the pager and its indicator are located by id, in slots 4 and 5. Slot 0 is the
        // root, and slots 1 to 3 are views found through their binding tags during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp, 4);
        sViewsWithIds.put(R.id.page_indicator, 5);
    }
    private final android.widget.LinearLayout rootLayout;
    /**
     * Built once in the constructor and attached to the confirm button only on the initial bind.
     */
    private final android.view.View.OnClickListener callback;
    // 0x1: message data, 0x2: title data, 0x4: presenter, 0x8: initial bind
    private long mDirtyFlags = -1L;

    public VerifyDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setPresenter((SampleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(SampleViewModel presenter) {
        super.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 8 for listeners on this binding, then requests a rebind. Bit 0x4 is
        // in both the 0xd and 0xe masks, so that rebind refetches both LiveData sources from the
        // new presenter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private VerifyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 (notice) and 1 (title), which
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[3]
                , (cmt.chinaway.com.lite.ui.view.SimpleViewPagerIndicator) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (cmt.chinaway.com.lite.ui.view.WrapContentViewPager) bindings[4]
        );
        // These tags were only needed to locate the views during mapping, so they are cleared now
        // that the views are held in fields.
        this.titleText.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // The listener receives this binding as its ClickCallback and the index 1; onItemClick
        // ignores both the position and the view.
        callback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them, so pending message, title or
            // presenter bits are dropped. 0x8 alone is enough because both the 0xd and 0xe masks
            // include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The field is read once into a local, so the null check and the call use the same
        // reference; with no presenter the click does nothing.
        cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.reset();
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for the notice and 1 for the
        // title. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeMessageLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<String> TitleLiveData, int fieldId) {
        // Only fieldId 0 marks the title dirty. Any other id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageLiveData(androidx.lifecycle.MutableLiveData<String> MessageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits and triggers another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData messageLiveData = null;
        java.lang.String messageLiveDataGetValue = null;
        java.lang.String titleLiveDataGetValue = null;
        LiveData titleLiveData = null;
        cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleViewModel presenter = this.presenter;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the initial bind, a presenter change or a notice change. For example, a
            // title change alone gives flags 0x2, and 0x2 & 0xd is 0, so the notice is neither
            // refetched nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                if (presenter != null) {
                    messageLiveData = presenter.getNotice();
                }
                // Runs even when the presenter is null, so slot 0 is always pointed at the current
                // source, or at null.
                updateLiveDataRegistration(0, messageLiveData);


                if (messageLiveData != null) {
                    messageLiveDataGetValue = (String) messageLiveData.getValue();
                }
            }
            // 0xe covers the initial bind, a presenter change or a title change. For example,
            // flags 0x4 give 0x4 & 0xe = 0x4, so the title is refetched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (presenter != null) {
                    titleLiveData = presenter.getTitle();
                }
                updateLiveDataRegistration(1, titleLiveData);


                if (titleLiveData != null) {
                    titleLiveDataGetValue = (String) titleLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the initial bind (0x8) sets the listener; later rebinds keep the same one.
            this.confirmButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, messageLiveDataGetValue);
        }
    }
}
