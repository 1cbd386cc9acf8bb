/*
 * Concrete binding that moves data between an AddCollectingAgentVm and the
 * activity_add_collecting_agent views. Changes arrive in three ways: setViewModel, a registered
 * LiveData firing through onFieldChange into one of the observe methods, or invalidateAll. Each of
 * these only sets bits in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads just the fields whose masks match,
 * re-registers their LiveData slots, and writes text and enabled state to the EditTexts. User
 * edits flow back through five InverseBindingListeners that copy text into the LiveData shown in
 * the same view. The slot numbers passed to updateLiveDataRegistration must match the cases in
 * onFieldChange, and each field's mask must contain its observe bit.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.collectionAgent.vm.AddCollectingAgentVm;
import cmt.chinaway.com.lite.ui.view.FormLabel;

/**
 * Keeps five EditTexts and the view model fields in step in both directions: the fields are pushed
 * to the views in executeBindings(), and the listeners write edits back.
 */
public class AddCollectingAgentBindingImpl extends AddCollectingAgentBinding {
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view ids to indices of the bindings array. Indices 6 to 13 are found by id, and
   * index 0 is the root. Indices 1 to 5, the five EditTexts, have no entry here, so mapBindings
   * finds them through their layout tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content_ll, 6);
    sViewsWithIds.put(R.id.info_id_card_no_label, 7);
    sViewsWithIds.put(R.id.info_bank_name_label, 8);
    sViewsWithIds.put(R.id.info_bank_card_no_label, 9);
    sViewsWithIds.put(R.id.info_bank_label, 10);
    sViewsWithIds.put(R.id.info_phone_num_label, 11);
    sViewsWithIds.put(R.id.add_row, 12);
    sViewsWithIds.put(R.id.add_collecting_agent_btn, 13);
  }
  /**
   * Root ConstraintLayout from index 0. It is kept so that its tag can be cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Fires on each text change of bankNameEdit once executeBindings has attached the watcher. It
   * writes the text to getBankName(), the same LiveData executeBindings shows in that view, so
   * view and field stay paired.
   */
  private androidx.databinding.InverseBindingListener nameChangedListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bankNameEdit);
      AddCollectingAgentVm viewModel = mViewModel;
      boolean viewModelJavaLangObjectNull = false;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBankName = null;
      boolean viewModelBankNameJavaLangObjectNull = false;

      // With no view model, or a null LiveData from the getter, the typed text is dropped rather
      // than stored anywhere.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelBankName = viewModel.getBankName();

        viewModelBankNameJavaLangObjectNull = (viewModelBankName) != (null);
        if (viewModelBankNameJavaLangObjectNull) {

          viewModelBankName.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * bankCardNoEdit writes to getBankCardNo(), the LiveData shown in that view under mask 0x188.
   */
  private androidx.databinding.InverseBindingListener bankCardNoChangedListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bankCardNoEdit);
      boolean viewModelJavaLangObjectNull = false;
      boolean viewModelBankCardNoJavaLangObjectNull = false;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBankCardNo = null;
      AddCollectingAgentVm viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelBankCardNo = viewModel.getBankCardNo();

        viewModelBankCardNoJavaLangObjectNull = (viewModelBankCardNo) != (null);
        if (viewModelBankCardNoJavaLangObjectNull) {

          viewModelBankCardNo.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * bankEdit writes to getName(), which executeBindings registers in slot 5 and shows in bankEdit
   * under mask 0x1a0.
   */
  private androidx.databinding.InverseBindingListener bankNameChangedListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bankEdit);
      AddCollectingAgentVm viewModel = mViewModel;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDriverName = null;
      boolean viewModelDriverNameJavaLangObjectNull = false;
      boolean viewModelJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelDriverName = viewModel.getName();

        viewModelDriverNameJavaLangObjectNull = (viewModelDriverName) != (null);
        if (viewModelDriverNameJavaLangObjectNull) {

          viewModelDriverName.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * phoneNumEdit writes to getIdCardNo(), which executeBindings registers in slot 2 and shows in
   * phoneNumEdit under mask 0x184. A rename must change both sides to keep the pairing.
   */
  private androidx.databinding.InverseBindingListener phoneNumChangedListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumEdit);
      AddCollectingAgentVm viewModel = mViewModel;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIdCardNo = null;
      boolean viewModelJavaLangObjectNull = false;
      boolean viewModelIdCardNoJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelIdCardNo = viewModel.getIdCardNo();

        viewModelIdCardNoJavaLangObjectNull = (viewModelIdCardNo) != (null);
        if (viewModelIdCardNoJavaLangObjectNull) {

          viewModelIdCardNo.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * idCardNoEdit writes to getPhone(), registered in slot 4 and shown in idCardNoEdit under mask
   * 0x190.
   */
  private androidx.databinding.InverseBindingListener idCardNoChangedListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(idCardNoEdit);
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
      boolean viewModelJavaLangObjectNull = false;
      AddCollectingAgentVm viewModel = mViewModel;
      boolean viewModelPhoneJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPhone = viewModel.getPhone();

        viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
        if (viewModelPhoneJavaLangObjectNull) {

          viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  // bits 0x1-0x40: observed view model fields, 0x80: view model, 0x100: rebind everything
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root and fills a 14-entry array: the root plus 13 views. The indices
   * match sViewsWithIds and the casts in the private constructor.
   */
  public AddCollectingAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AddCollectingAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 7 observed local fields, matching slots 0-6 in onFieldChange() and dirty bits 0x1-0x40.
    super(bindingComponent, root, 7
      , (Button) bindings[13]
      , (LinearLayout) bindings[12]
      , (LinearLayout) bindings[6]
      , (EditText) bindings[4]
      , (EditText) bindings[3]
      , (FormLabel) bindings[9]
      , (FormLabel) bindings[10]
      , (EditText) bindings[2]
      , (FormLabel) bindings[8]
      , (EditText) bindings[1]
      , (FormLabel) bindings[7]
      , (EditText) bindings[5]
      , (FormLabel) bindings[11]
      );
    // mapBindings located these five EditTexts through their layout tags. The tags are cleared
    // once the views are held in fields.
    this.bankNameEdit.setTag(null);
    this.bankCardNoEdit.setTag(null);
    this.bankEdit.setTag(null);
    this.phoneNumEdit.setTag(null);
    this.idCardNoEdit.setTag(null);
    // The root is taken from index 0 before setRootTag, so its tag can be cleared the same way.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks the root as belonging to this binding. invalidateAll then schedules the first full
    // pass, which attaches the text watchers and pushes the initial values.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR is enough, because every mask in executeBindings() includes 0x100.
        mDirtyFlags = 0x100L;
    }
    // requestRebind schedules executeBindings rather than calling it, so the bits set above are
    // read there.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // mDirtyFlags starts at -1, so the binding counts as pending from construction until the
        // first executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Generic setter used by data binding. Variable id 8 is the only id accepted and goes to
   * setViewModel; any other id returns false and changes nothing. Id 8 is also the id setViewModel
   * reports through notifyPropertyChanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (8 == variableId) {
          setViewModel((AddCollectingAgentVm) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  /**
   * The view model is stored before the flags change, so the rebind that follows reads the new
   * one. Passing null makes executeBindings unregister every slot, blank all five texts, and
   * disable bankNameEdit, bankCardNoEdit, bankEdit and idCardNoEdit.
   */
  @Override
  public void setViewModel(@Nullable AddCollectingAgentVm ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Every field mask in executeBindings() includes 0x80, so a new or null view model makes all seven
        // fields be re-read.
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * Called when a registered LiveData changes. localFieldId is the slot given to
   * updateLiveDataRegistration, so the observe method's name does not matter. Slot 0 carries
   * getPhoneEditable(), 1 getBankName(), 2 getIdCardNo(), 3 getBankCardNo(), 4 getPhone(), 5
   * getName() and 6 getLoading3(). A true result lets the library request a rebind; an unknown
   * slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return observeLoading(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
        case 1 :
            return observeName(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        case 2 :
            return observeIdNumber(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        case 3 :
            return observeBankCardNo(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        case 4 :
            return observeBankName(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        case 5 :
            return observeIdCardNo(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        case 6 :
            return observeEnabled(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
    }
    return false;
  }
  /**
   * Each observe method sets only its slot's bit (slot n gives 1 << n, here 0x1) when fieldId is
   * 0. Any other field id leaves the flags alone and returns false.
   */
  private boolean observeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean observeName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  private boolean observeIdNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdNumber, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }
  private boolean observeBankCardNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBankCardNo, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
      }
      return false;
  }
  private boolean observeBankName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBankName, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x10L;
          }
          return true;
      }
      return false;
  }
  private boolean observeIdCardNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdCardNo, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x20L;
          }
          return true;
      }
      return false;
  }
  private boolean observeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhoneEditable, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x40L;
          }
          return true;
      }
      return false;
  }

  /**
   * Takes and clears the dirty bits under the lock. A change that arrives mid-pass sets fresh bits
   * for the next pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelPhoneEditable = false;
    androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBankName = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdCardNo = null;
    java.lang.String viewModelBankNameGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBankCardNo = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone = null;
    java.lang.String viewModelIdCardNoGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDriverName = null;
    boolean viewModelPhoneEditableGet = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhoneEditable = null;
    java.lang.String viewModelBankCardNoGet = null;
    java.lang.String viewModelPhoneGet = null;
    java.lang.String viewModelDriverNameGet = null;
    AddCollectingAgentVm viewModel = mViewModel;
    boolean viewModelEnabled = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled = null;

    // 0x1ff covers every bit, so the reads below are skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // Each field's mask is its own bit plus 0x80 and 0x100, so the field is re-read on its own
        // change, on a new view model, or on a full rebind. Example: typing in bankCardNoEdit sets
        // getBankCardNo(), and onFieldChange marks 0x8. Only the 0x188 blocks here and below then
        // match, because 0x8 ANDed with 0x181, 0x182, 0x184, 0x190, 0x1a0 or 0x1c0 is 0.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    ViewModelPhoneEditable = viewModel.getPhoneEditable();
                }
                // Registration replaces whatever slot 0 observed before. With no view model it
                // receives null, which stops observing that slot.
                updateLiveDataRegistration(0, ViewModelPhoneEditable);

                // safeUnbox turns a missing view model, a missing LiveData or a null value into
                // false, so idCardNoEdit ends up disabled in those cases.
                viewModelPhoneEditableGet = ViewDataBinding.safeUnbox(ViewModelPhoneEditable != null ? ViewModelPhoneEditable.getValue() : null);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    ViewModelBankName = viewModel.getBankName();
                }
                updateLiveDataRegistration(1, ViewModelBankName);


                if (ViewModelBankName != null) {
                    viewModelBankNameGet = ViewModelBankName.getValue();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    ViewModelIdCardNo = viewModel.getIdCardNo();
                }
                updateLiveDataRegistration(2, ViewModelIdCardNo);


                if (ViewModelIdCardNo != null) {
                    viewModelIdCardNoGet = ViewModelIdCardNo.getValue();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    ViewModelBankCardNo = viewModel.getBankCardNo();
                }
                updateLiveDataRegistration(3, ViewModelBankCardNo);


                if (ViewModelBankCardNo != null) {
                    viewModelBankCardNoGet = ViewModelBankCardNo.getValue();
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    ViewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(4, ViewModelPhone);


                if (ViewModelPhone != null) {
                    viewModelPhoneGet = ViewModelPhone.getValue();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    ViewModelDriverName = viewModel.getName();
                }
                updateLiveDataRegistration(5, ViewModelDriverName);


                if (ViewModelDriverName != null) {
                    viewModelDriverNameGet = ViewModelDriverName.getValue();
                }
        }
        // Slot 6 reads getLoading3(). Its value, false when anything is null, sets the enabled
        // state of three edits below.
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    ViewModelEnabled = viewModel.getLoading3();
                }
                updateLiveDataRegistration(6, ViewModelEnabled);

                viewModelEnabled = ViewDataBinding.safeUnbox(ViewModelEnabled != null ? ViewModelEnabled.getValue() : null);
        }
    }
    // phoneNumEdit is not among these three; this binding never changes its enabled state.
    if ((dirtyFlags & 0x1c0L) != 0) {

        this.bankNameEdit.setEnabled(viewModelEnabled);
        this.bankCardNoEdit.setEnabled(viewModelEnabled);
        this.bankEdit.setEnabled(viewModelEnabled);
    }
    // TextViewBindingAdapter.setText leaves the view alone when the text already matches. The
    // write-back from nameChangedListener therefore does not trigger another text change.
    if ((dirtyFlags & 0x182L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameEdit, viewModelBankNameGet);
    }
    // Watchers are attached only on a full rebind (0x100, set by invalidateAll), not when the view
    // model changes. Each listener reads mViewModel when it fires, so it follows later
    // setViewModel calls without being reattached.
    if ((dirtyFlags & 0x100L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankNameEdit, null, null, null, nameChangedListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankCardNoEdit, null, null, null, bankCardNoChangedListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankEdit, null, null, null, bankNameChangedListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumEdit, null, null, null, phoneNumChangedListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardNoEdit, null, null, null, idCardNoChangedListener);
    }
    if ((dirtyFlags & 0x188L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankCardNoEdit, viewModelBankCardNoGet);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankEdit, viewModelDriverNameGet);
    }
    // phoneNumEdit shows getIdCardNo() from slot 2, the same LiveData that phoneNumChangedListener
    // writes.
    if ((dirtyFlags & 0x184L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumEdit, viewModelIdCardNoGet);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        this.idCardNoEdit.setEnabled(viewModelPhoneEditableGet);
    }
    // idCardNoEdit shows getPhone(); its enabled state was just set from slot 0.
    if ((dirtyFlags & 0x190L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idCardNoEdit, viewModelPhoneGet);
    }
  }
}
