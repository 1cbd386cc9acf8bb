/*
 * Binds one collection-agent row from four variables: entity fills the texts, the icon and the
 * action state; editable switches between the check box and the hint group; actions and position
 * are read only when the delete area is clicked. Each setter sets a dirty bit (0x1 position, 0x2
 * actions, 0x4 entity, 0x8 editable) and requests a rebind, and invalidateAll sets 0x10.
 * executeBindings applies only the view updates whose bits are set, and the binding itself serves
 * as the click callback for the delete layout.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.binding.adapter.ItemBinder;
import cmt.chinaway.com.lite.clicklistener.IndexedClickListener;
import cmt.chinaway.com.lite.module.collectionAgent.model.CollectionAgentEntity;
import cmt.chinaway.com.lite.util.ImageBindings;

public class CollectionAgentItemBindingImpl extends CollectionAgentItemBinding
        implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout deleteLayout;
    /**
     * A ConstraintLayout Group, so setting its visibility also shows or hides every view it
     * references.
     */
    private final Group hintGroup;
    // listeners
    private final View.OnClickListener deleteClickListener;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Ids 7, 6, 3 and 5 select position, actions, entity and editable; any other id returns
        // false. A value of the wrong type throws ClassCastException.
        if (7 == variableId) {
            setPosition((Integer) variable);
        } else if (6 == variableId) {
            setActions((ItemBinder) variable);
        } else if (3 == variableId) {
            setEntity((CollectionAgentEntity) variable);
        } else if (5 == variableId) {
            setEditable((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setActions(ItemBinder actions) {
        this.actions = actions;
        synchronized (this) {
            // Bit 0x2 appears in none of the masks in executeBindings, so changing actions costs a
            // pass but updates no view; onItemClick reads the new value directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setEntity(CollectionAgentEntity entity) {
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 0x1 is likewise outside every mask, because position is used only when the row's
            // delete area is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean statusIsMyBound = false;
        int hintGroupVisibility = 0;
        java.lang.String entityBankNameStrGetBankNameStr = null;
        java.lang.String entityPhoneNo = null;
        java.lang.String entityBankNoStr = null;
        java.lang.String entityName = null;
        int entityStatus = 0;
        CollectionAgentEntity entity = this.entity;
        Boolean editable = this.editable;
        int checkBoxVisibility = 0;
        boolean editableIsReal = false;

        // 0x14 means entity (0x4) or a full invalidate (0x10). A null entity leaves every text
        // null and the status at 0, so the row shows empty texts and a disabled action.
        if ((dirtyFlags & 0x14L) != 0) {

            if (entity != null) {
                // read entity.bankNameStr
                entityBankNameStrGetBankNameStr = entity.getBankNameStr();
                // read entity.phoneNo
                entityPhoneNo = entity.getPhoneNo();
                // read entity.bankNoStr
                entityBankNoStr = entity.getBankNoStr();
                // read entity.status
                entityStatus = entity.getStatus();
                // read entity.name
                entityName = entity.getName();
            }
            // read entity.status == 1
            statusIsMyBound = (entityStatus == 1);
            if ((dirtyFlags & 0x14L) != 0) {
                if (statusIsMyBound) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x18 means editable (0x8) or a full invalidate. safeUnbox turns a null Boolean into
        // false, so an unset editable gives a GONE check box and a VISIBLE hint group, while true
        // gives the reverse.
        if ((dirtyFlags & 0x18L) != 0) {

            // read editable, null counting as false
            editableIsReal = safeUnbox(editable);

            if ((dirtyFlags & 0x18L) != 0) {
                if (editableIsReal) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }

            // read editable ? View.GONE : View.VISIBLE
            hintGroupVisibility = ((editableIsReal) ? (View.GONE) : (View.VISIBLE));
            // read editable ? View.VISIBLE : View.GONE
            checkBoxVisibility = ((editableIsReal) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.selectCheckBox.setVisibility(checkBoxVisibility);
            this.hintGroup.setVisibility(hintGroupVisibility);
        }
        // The delete listener is installed only on a full pass; the listener object is fixed at
        // construction, so later passes have no reason to replace it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.deleteLayout.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.bankNameText, entityBankNameStrGetBankNameStr);
            TextViewBindingAdapter.setText(this.bankNoText, entityBankNoStr);
            TextViewBindingAdapter.setText(this.nameText, entityName);
            TextViewBindingAdapter.setText(this.phoneNoText, entityPhoneNo);
            // Example: a status of 1 enables actionText, while any other status, including 0 for a
            // null entity, disables it.
            this.actionText.setEnabled((statusIsMyBound));
            // Receives the raw status, which is 0 when entity is null.
            ImageBindings.setActiveBackground(this.iconImage, entityStatus);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside all three masks, so the pass after construction sets visibilities,
            // texts and the delete listener even before any variable has been assigned.
            mDirtyFlags = 0x10L;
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

    public CollectionAgentItemBindingImpl(DataBindingComponent bindingComponent,
                                          View root) {
        // Twelve slots: the root at 0, tagged views at 1 to 9, and phoneNoLabel and deleteBtn
        // found by id at 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CollectionAgentItemBindingImpl(DataBindingComponent bindingComponent,
                                           View root,
                                           Object[] bindings) {
        // Slots are passed in the order 2, 5, 6, 11, 3, 10, 7, 9, 4 to match the base
        // constructor's parameters; for example, slot 11 (deleteBtn) becomes deleteButton and slot
        // 10 becomes phoneNoLabel.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
        );
        // Tags are cleared on the views that were found by binding tag; phoneNoLabel and
        // deleteButton, which were located by id, are left untouched.
        this.selectCheckBox.setTag(null);
        this.bankNameText.setTag(null);
        this.bankNoText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteLayout = (ConstraintLayout) bindings[1];
        this.deleteLayout.setTag(null);
        this.hintGroup = (Group) bindings[8];
        this.hintGroup.setTag(null);
        this.nameText.setTag(null);
        this.phoneNoText.setTag(null);
        this.actionText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        this.deleteClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Starts at -1 and is replaced by 0x10 through the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // The fields are read at click time, so the latest position and entity are reported rather
        // than those from the last binding pass. sourceId and view are ignored, and entity or
        // position may be null when passed to actions.bind.
        Integer position = this.position;
        ItemBinder actions = this.actions;
        CollectionAgentEntity entity = this.entity;

        if (actions != null) {
            actions.bind(entity, position);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both views are mapped by id to the last two slots, 10 and 11.
        sViewsWithIds.put(R.id.phoneNoLabel, 10);
        sViewsWithIds.put(R.id.deleteBtn, 11);
    }
}
