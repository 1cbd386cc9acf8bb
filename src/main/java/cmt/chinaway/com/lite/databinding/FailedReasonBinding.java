/*
 * Binds one failed-reason entry to its row. setFailedReason or setVariable stores a
 * FailedReasonEntity, marks it dirty and asks for a rebind. executeBindings later copies the
 * entity's reason text into reasonTv and passes its info type, with the inherited icon, to
 * setIcByInfoType. The dirty flags are shared under a lock between the setters and
 * executeBindings, which takes and clears them before touching views. No observable fields are
 * registered, so a change inside an entity that is already set shows only after another set call
 * or invalidateAll.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cmt.chinaway.com.lite.module.verification.entity.FailedReasonEntity;

public class FailedReasonBinding extends FailedReasonItemBinding {
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;
	
	/**
	 * Bit 1 marks the entity and bit 2 a full rebind. The constructor's invalidateAll replaces the
	 * starting -1 with bit 2.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout container;
	@NonNull
	private final TextView reasonTv;
	
	public FailedReasonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// mapBindings collects the layout's three bound views into an array whose slots the
		// private constructor casts as container (0), icon (1) and reasonTv (2).
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
	}
	
	private FailedReasonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
		super(bindingComponent, view, 0
		, (ImageView) objects[1]);
		// The tags that let mapBindings find these views are cleared, and setRootTag then links
		// the root view to this binding.
		this.icon.setTag(null);
		this.container = (ConstraintLayout) objects[0];
		this.container.setTag(null);
		this.reasonTv = (TextView) objects[2];
		this.reasonTv.setTag(null);
		setRootTag(view);
		this.invalidateAll();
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 3 is accepted; any other id returns false.
		if (3 == variableId) {
			setFailedReason((FailedReasonEntity) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setFailedReason(@Nullable FailedReasonEntity failedReason) {
		this.failedReason = failedReason;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}
	
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Copying and clearing the flags in one locked step means a setFailedReason that
			// arrives during binding sets a fresh bit for the next pass rather than being wiped.
			this.dirtyFlags = 0;
		}
		final FailedReasonEntity failedReason = this.failedReason;
		java.lang.Integer failedReasonInfoType = null;
		int failedReasonInfoTypeF0 = 0;
		java.lang.String failedReasonReasonStr = null;
		
		if ((dirtyFlags & 0x3L) != 0) {
			
			if (failedReason != null) {
				// read failedReason.reasonStr,,failedReason.infoType
				failedReasonReasonStr = failedReason.getReasonStr();
				failedReasonInfoType = failedReason.getInfoType();
			}
			
			// safeUnbox turns a null info type into 0, so a null entity gives setIcByInfoType the
			// value 0 and reasonTv a null text.
			failedReasonInfoTypeF0 = ViewDataBinding.safeUnbox(failedReasonInfoType);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			FailedReasonEntity.setIcByInfoType(this.icon, failedReasonInfoTypeF0);
			TextViewBindingAdapter.setText(this.reasonTv, failedReasonReasonStr);
		}
	}
}
