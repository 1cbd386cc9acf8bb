/*
 * Keeps the collecting-agent screen in step with a CollectionAgentVM. The submit button's enabled
 * state follows hasDefaultAgent, the bottom layout's visibility follows loadingState, and the
 * agent text follows isBusy. The two LiveData values are observed through local fields 0 and 1;
 * their changes arrive in onFieldChange and set dirty bits 0x1 and 0x2. A new view model sets 0x4
 * and a full invalidation sets 0x8. executeBindings then recomputes only the outputs whose mask
 * meets those bits, so one LiveData change touches one view.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;

import cmt.chinaway.com.lite.module.collectionAgent.vm.CollectionAgentVM;

/**
 * Binds the collecting-agent screen to a CollectionAgentVM. Dirty bits: 0x1 is
 * hasDefaultAgent, 0x2 is loadingState, 0x4 is the view model and 0x8 is a full invalidation.
 */
public class CollectingAgentBinding2 extends CollectingAgentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The list and add row are found by id into slots 4 and 5. Slots 1 to 3 come from binding
    // tags, and slot 0 is the root.
    sViewsWithIds.put(R.id.collectionRv, 4);
    sViewsWithIds.put(R.id.add_row,5);
  }

  private final ConstraintLayout rootLayout;
  private final TextView agentText;

  /**
   * Starts at -1 so that every mask matches on the first pass.
   */
  private long mDirtyFlags = -1L;

  public CollectingAgentBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
        sViewsWithIds));
  }

  private CollectingAgentBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields, one for each observed LiveData.
    super(bindingComponent, root, 2,
        (Button) bindings[1],
        (LinearLayout) bindings[5],
        (RecyclerView) bindings[4],
        (LinearLayout) bindings[2]);
    this.submitBtn.setTag(null);
    this.bottomLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.agentText = (TextView) bindings[3];
    this.agentText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 alone meets all three masks (0xd, 0xe and 0xc), so a full invalidation rebinds
      // every view.
      mDirtyFlags = 8;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (8 == variableId) {
      setViewModel((CollectionAgentVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CollectionAgentVM ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the slots passed to updateLiveDataRegistration: 0 is hasDefaultAgent
    // and 1 is loadingState.
    switch (localFieldId) {
      case 0 :
        return onChangeValidState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeEnabledState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeValidState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelValidState, int fieldId) {
    // 0 stands for a change of the whole observed value
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class that a rebind is needed.
      return true;
    }
    return false;
  }
  /**
   * Marks 0x2, the loadingState bit.
   */
  private boolean onChangeEnabledState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CollectionAgentVM ViewModel = viewModel;
    java.lang.String viewModelIsBusyGetVMINFOHasDefaultAgent1AgentTextAndroidStringNoCollectingAgentAgentTextAndroidStringNoValidCollectingAgent = null;
    boolean VMInfoHasDefaultAgent = false;
    java.lang.Boolean VMPhoneLoadingStateGet = false;
    int VMPhoneLoadingStateViewVISIBLEViewGONE = 0;
    boolean vmPhoneLoadingState = false;
    LiveData<java.lang.Boolean> VMPhoneLoadingState = null;
    LiveData<java.lang.Boolean> VMInfoHasDefaultAgent0 = null;
    boolean viewModelIsBusy = false;

    // 0xf is the union of all four input bits. With none set, nothing is read or written.
    if ((dirtyFlags & 0xf) != 0) {
      // 0xd is 0x1|0x4|0x8, so hasDefaultAgent is re-read when it changed, when the view model
      // changed, or when everything is invalid.
      if((dirtyFlags & 0xd) != 0) {
        if(ViewModel != null) {
          // read ViewModel.hasDefaultAgent
          VMInfoHasDefaultAgent0 = ViewModel.getHasDefaultAgent();
        }
        // Re-registers local field 0 on the current LiveData on every pass. This moves observation
        // to a new view model's LiveData, or drops it when the view model is null. Changes are
        // only delivered once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, VMInfoHasDefaultAgent0);

        // read safeUnbox(ViewModel.hasDefaultAgent.getValue())
        VMInfoHasDefaultAgent = ViewDataBinding.safeUnbox(
            VMInfoHasDefaultAgent0 != null ? VMInfoHasDefaultAgent0.getValue() : null);
      }
      // 0xe is 0x2|0x4|0x8. Example: loadingState posting true sets only 0x2. This block runs, the
      // 0xd and 0xc blocks are skipped, and only bottomLayout becomes VISIBLE.
      if((dirtyFlags & 0xe) != 0) {
        if(ViewModel != null) {
          // read ViewModel.loadingState
          VMPhoneLoadingState = ViewModel.getLoadingState();
        }
        updateLiveDataRegistration(1, VMPhoneLoadingState);


        // A null LiveData leaves the default false, which maps to GONE.
        if (VMPhoneLoadingState != null) {
          // read ViewModel.loadingState.getValue()
          VMPhoneLoadingStateGet = VMPhoneLoadingState.getValue();
        }


        // read safeUnbox(ViewModel.loadingState.getValue())
        vmPhoneLoadingState = ViewDataBinding.safeUnbox(VMPhoneLoadingStateGet);
        if((dirtyFlags & 0xe) != 0) {
          if(vmPhoneLoadingState) {
              dirtyFlags |= 0x80;
          }
          else {
              dirtyFlags |= 0x40;
          }
        }


        // read ViewModel.loadingState.getValue() ? View.VISIBLE : View.GONE
        VMPhoneLoadingStateViewVISIBLEViewGONE = ((vmPhoneLoadingState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0xc is 0x4|0x8. isBusy is a plain call with no observation, so it is re-read only when the
      // view model is set or everything is invalidated, not when its result changes.
      if((dirtyFlags & 0xc) != 0) {
        if (ViewModel != null) {
          // read ViewModel.isBusy
          viewModelIsBusy = ViewModel.isBusy();
        }
        if((dirtyFlags & 0xc) != 0) {
          if(viewModelIsBusy) {
              dirtyFlags |= 0x20;
          }
          else {
              dirtyFlags |= 0x10;
          }
        }


        // read ViewModel.isBusy ? @string/no_valid_collecting_agent : @string/no_collecting_agent
        viewModelIsBusyGetVMINFOHasDefaultAgent1AgentTextAndroidStringNoCollectingAgentAgentTextAndroidStringNoValidCollectingAgent = agentText.getResources().getString((viewModelIsBusy) ? (R.string.no_valid_collecting_agent) : (R.string.no_collecting_agent));
      }
    }
    // With a null view model or a null value, safeUnbox yields false, so the submit button is
    // disabled.
    if ((dirtyFlags & 0xd) != 0) {
      this.submitBtn.setEnabled(VMInfoHasDefaultAgent);
    }
    if ((dirtyFlags & 0xe) != 0) {
      this.bottomLayout.setVisibility(VMPhoneLoadingStateViewVISIBLEViewGONE);
    }
    // isBusy true shows no_valid_collecting_agent. False, including the null-view-model case,
    // shows no_collecting_agent. The string is looked up through agentText's resources.
    if ((dirtyFlags & 0xc) != 0) {
      TextViewBindingAdapter.setText(this.agentText, viewModelIsBusyGetVMINFOHasDefaultAgent1AgentTextAndroidStringNoCollectingAgentAgentTextAndroidStringNoValidCollectingAgent);
    }
  }
}
