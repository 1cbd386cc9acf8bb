/*
 * Concrete binding for the login layout that keeps its views in step with nine LiveData values on
 * LoginViewModel. Changes arrive through onFieldChange, which sets one bit in mDirtyFlags per
 * LiveData slot; the base class then schedules executeBindings. That method snapshots and clears
 * the bits, re-reads only the affected values, re-registers observers and pushes the values into
 * the views. In the other direction, five InverseBindingListeners copy user edits of the phone,
 * code and password fields and both check boxes back into the matching MutableLiveData.
 * setViewModel and invalidateAll set the two high bits that force every value to be recomputed.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.login.viewmodel.LoginViewModel;
import cmt.chinaway.com.lite.ui.view.BindingAdapters;

public class ActivityLoginNewBindingImpl extends ActivityLoginNewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids of unbound views to their slot in the bindings array. Slots 0 to 9 hold the
   * bound views, which mapBindings finds by their binding tags, and slots 10 to 23 come from this
   * table, giving 24 in total.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tab_layout, 10);
    sViewsWithIds.put(R.id.pwd_login_row, 11);
    sViewsWithIds.put(R.id.pwdShow, 12);
    sViewsWithIds.put(R.id.forget_pwd, 13);
    sViewsWithIds.put(R.id.remember_pwd_row, 14);
    sViewsWithIds.put(R.id.textView2, 15);
    sViewsWithIds.put(R.id.wxLoginIv, 16);
    sViewsWithIds.put(R.id.bottomView, 17);
    sViewsWithIds.put(R.id.contactService, 18);
    sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.divider, 19);
    sViewsWithIds.put(R.id.changePhoneNo, 20);
    sViewsWithIds.put(R.id.login, 21);
    sViewsWithIds.put(R.id.to_privacy, 22);
    sViewsWithIds.put(R.id.switch_env_btn, 23);
  }
  /**
   * Root ConstraintLayout from slot 0, kept here because the base class has no field for it.
   */
  private final ConstraintLayout mboundView0;
  // Two-way binding: writes the edited value back into the view model
  private InverseBindingListener phoneinputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the text through the project's BindingAdapters rather than TextViewBindingAdapter,
      // matching the custom setter used for this view in executeBindings.
      String callbackArg_0 = BindingAdapters.getTextString(ActivityLoginNewBindingImpl.this.phoneInput);
      LoginViewModel viewModel = mViewModel;
      androidx.lifecycle.MutableLiveData<String> viewModelPhone = null;
      boolean viewModelJavaLangObjectNull = false;
      boolean viewModelPhoneJavaLangObjectNull = false;

      // An edit made while no view model is set, or while getPhone returns null, is simply
      // dropped; nothing is kept for later.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPhone = viewModel.getPhone();

        viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
        if (viewModelPhoneJavaLangObjectNull) {

          viewModelPhone.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Copies the check box state into getAgreeChecked with the same null guards as the phone field,
   * so a toggle with no view model only changes the view.
   */
  private InverseBindingListener agreeCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = ActivityLoginNewBindingImpl.this.agreeCheckBox.isChecked();
      LoginViewModel viewModel = mViewModel;
      androidx.lifecycle.MutableLiveData<Boolean> viewModelAgreeChecked = null;
      boolean viewModelJavaLangObjectNull = false;
      boolean viewModelAgreeCheckedJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelAgreeChecked = viewModel.getAgreeChecked();

        viewModelAgreeCheckedJavaLangObjectNull = (viewModelAgreeChecked) != (null);
        if (viewModelAgreeCheckedJavaLangObjectNull) {

          viewModelAgreeChecked.setValue(((boolean) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Mirrors codeInput into getCodeText. When the binding is observing slot 4, setValue also marks
   * flag 0x10, and the next executeBindings writes the same text back through
   * TextViewBindingAdapter.setText, which leaves the view alone when the text is unchanged.
   */
  private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityLoginNewBindingImpl.this.codeInput);
      LoginViewModel viewModel = mViewModel;
      androidx.lifecycle.MutableLiveData<String> viewModelCodeText = null;
      boolean viewModelJavaLangObjectNull = false;
      boolean viewModelCodeTextJavaLangObjectNull = false;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelCodeText = viewModel.getCodeText();

        viewModelCodeTextJavaLangObjectNull = (viewModelCodeText) != (null);
        if (viewModelCodeTextJavaLangObjectNull) {

          viewModelCodeText.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Writes the remember-password check box into getRememberChecked; the value flows back to the
   * view under flag 0x1.
   */
  private InverseBindingListener rememberPwdCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = ActivityLoginNewBindingImpl.this.rememberPwdCheckBox.isChecked();
      androidx.lifecycle.MutableLiveData<Boolean> viewModelRememberChecked = null;
      boolean viewModelJavaLangObjectNull = false;
      boolean viewModelRememberCheckedJavaLangObjectNull = false;
      LoginViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelRememberChecked = viewModel.getRememberChecked();

        viewModelRememberCheckedJavaLangObjectNull = (viewModelRememberChecked) != (null);
        if (viewModelRememberCheckedJavaLangObjectNull) {

          viewModelRememberChecked.setValue(((boolean) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Writes passwordInput text into getPasswordText, which is read back under flag 0x8.
   */
  private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityLoginNewBindingImpl.this.passwordInput);
      boolean viewModelJavaLangObjectNull = false;
      boolean viewModelPasswordtextJavaLangObjectNull = false;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordtext = null;
      LoginViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPasswordtext = viewModel.getPasswordText();

        viewModelPasswordtextJavaLangObjectNull = (viewModelPasswordtext) != (null);
        if (viewModelPasswordtextJavaLangObjectNull) {

          viewModelPasswordtext.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Holds pending work as bits: 0x1 to 0x100 for the nine LiveData slots, 0x200 for a new view
   * model and 0x400 for a full rebind. Because it starts at all ones, hasPendingBindings reports
   * true even before the constructor's invalidateAll narrows it to 0x400. Every read and write
   * happens under the instance lock, because both the change callbacks and the rebind pass touch
   * it.
   */
  private long mDirtyFlags = -1L;

  public ActivityLoginNewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Locates all 24 views in the inflated tree before delegating to the private constructor that
    // assigns the fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityLoginNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 9 is the number of LiveData slots used by updateLiveDataRegistration and onFieldChange.
    // Each cast depends on the slot layout, so a slot number here must match the view at that
    // position in the layout.
    super(bindingComponent, root, 9
        , (cmt.chinaway.com.lite.ui.view.ClearableAutoCompleteEditText) bindings[2]
        , (android.widget.CheckBox) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[19]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[21]
        , (android.widget.EditText) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.Button) bindings[23]
        , (com.google.android.material.tabs.TabLayout) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[22]
        , (android.widget.EditText) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[16]
        );
    // Clears the tag each bound view carried for mapBindings. The root instead receives the
    // binding itself through setRootTag.
    this.phoneInput.setTag(null);
    this.agreeCheckBox.setTag(null);
    this.smsCodeText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.codeInput.setTag(null);
    this.rememberPwdGroup.setTag(null);
    this.rememberPwdCheckBox.setTag(null);
    this.passwordInput.setTag(null);
    this.bottomView.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, which attaches the two-way listeners and loads every
    // value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, because 0x400 alone already makes every group in
      // executeBindings run: each group's mask includes that bit.
      mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind has been requested but executeBindings has not yet consumed it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for any id other than 8, so the caller can tell the layout has no such
    // variable; the value is then ignored.
    boolean variableSet = true;
    // 8 is the variable id of the view model
    if (8 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    // Only the reference is swapped here. Observers on the old model's LiveData are moved later in
    // executeBindings, where each updateLiveDataRegistration call replaces the observer in its
    // slot.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    // Flag 0x200 makes every group recompute on the next pass. notifyPropertyChanged tells
    // listeners on this binding that the variable changed, and requestRebind schedules the pass.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
    // rememberChecked, 1 codeState, 2 codeButtonText, 3 passwordText, 4 codeText, 5 agreeChecked,
    // 6 errorState, 7 the value from getAgreed, 8 phone. Returning true tells the base class to
    // request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRememberChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onCodeState((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelCodeButtonText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelPasswordText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 4 :
        return onChangeViewModelCodeText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelAgreeChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeViewModelErrorState((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
      case 7 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      case 8 :
        return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
    }
    // Unknown slots report no change, so no rebind is scheduled.
    return false;
  }
  private boolean onChangeViewModelRememberChecked(androidx.lifecycle.MutableLiveData<Boolean> ViewModelRememberChecked, int fieldId) {
    // fieldId 0 is what a LiveData observer reports for a new value, and any other id is ignored.
    // The bit set is 1 shifted left by the slot number, here 0x1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onCodeState(androidx.lifecycle.MutableLiveData<Integer> CodeState, int fieldId) {
    // Slot 1 sets 0x2, which drives both rememberPwdGroup and bottomView visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeButtonText(androidx.lifecycle.MutableLiveData<String> ViewModelCodeButtonText, int fieldId) {
    // Slot 2, 0x4: refreshes the text of smsCodeText.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPasswordText(androidx.lifecycle.MutableLiveData<String> ViewModelPasswordText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeText(androidx.lifecycle.MutableLiveData<String> ViewModelCodeText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAgreeChecked(androidx.lifecycle.MutableLiveData<Boolean> ViewModelAgreeChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorState(androidx.lifecycle.MutableLiveData<Integer> ViewModelErrorState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    // Slot 7, 0x80: refreshes whether smsCodeText is enabled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<String> ViewModelPhone, int fieldId) {
    // Slot 8, 0x100: refreshes the phoneInput text.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears the field under the lock. A change that arrives while the views
    // are being updated then sets a fresh bit for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginViewModel viewModel = mViewModel;
    java.lang.String viewModelCodeButtonTextGetValue;
    java.lang.String viewModelPasswordtextGetValue;
    java.lang.String viewModelCodeTextGetValue;
    boolean viewModelLoadingGetValue;
    java.lang.String viewModelPhoneGetValue;
    int statusTextVisibility;
    int bottomViewVisibility;
    boolean viewModelAgreeCheckedGetValue;
    boolean viewModelRememberCheckedGetValue;
    int rememberPwdGroupVisibility;

    // 0x7ff covers bits 0 through 10; with none set, every value keeps its default and nothing
    // below is applied. Each inner mask is 0x600 plus one slot bit, so a group runs when its own
    // LiveData changed, the view model was replaced, or a full rebind was requested. Example: a
    // new phone value gives dirtyFlags 0x100, so only the 0x700 group runs and only phoneInput is
    // updated.
    if ((dirtyFlags & 0x7ffL) != 0) {
      if ((dirtyFlags & 0x601L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRememberChecked;
        if (viewModel != null) {
          viewModelRememberChecked = viewModel.getRememberChecked();
        } else {
          viewModelRememberChecked = null;
        }
        // Re-registers slot 0 each time this group runs. With a new view model this moves the
        // observer to the new LiveData, and a null LiveData leaves the slot unobserved.
        updateLiveDataRegistration(0, viewModelRememberChecked);
        // safeUnbox turns a null model, null LiveData or null value into false.
        viewModelRememberCheckedGetValue = safeUnbox(viewModelRememberChecked != null ? (java.lang.Boolean) viewModelRememberChecked.getValue() : null);
      } else {
        viewModelRememberCheckedGetValue = false;
      }
      long codeStateDirtyFlags = dirtyFlags & 0x602L;
      if (codeStateDirtyFlags != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCodeState;
        if (viewModel != null) {
          viewModelCodeState = viewModel.getCodeState();
        } else {
          viewModelCodeState = null;
        }
        updateLiveDataRegistration(1, viewModelCodeState);
        // A null code state unboxes to 0, so it counts as state 0 below.
        int viewModelCodeStateGetValue = safeUnbox(viewModelCodeState != null ? (java.lang.Integer) viewModelCodeState.getValue() : null);
        boolean viewModelCodeStateInt1 = viewModelCodeStateGetValue == 1;
        boolean viewModelCodeStateInt0 = viewModelCodeStateGetValue == 0;
        if (codeStateDirtyFlags != 0) {
          dirtyFlags |= viewModelCodeStateInt1 ? 0x4000L : 0x2000L;
        }
        if ((dirtyFlags & 0x602L) != 0) {
          dirtyFlags |= viewModelCodeStateInt0 ? 0x1000L : 0x800L;
        }
        // State 1 shows rememberPwdGroup, state 0 shows bottomView, and any other value such as 2
        // hides both. The two are never visible together.
        rememberPwdGroupVisibility = viewModelCodeStateInt1 ? View.VISIBLE : View.GONE;
        if (viewModelCodeStateInt0) {
          bottomViewVisibility = View.VISIBLE;
        } else {
          bottomViewVisibility = View.GONE;
        }
      } else {
        // Placeholders only: visibility is applied solely under 0x602, so these zeros never reach
        // the views.
        bottomViewVisibility = 0;
        rememberPwdGroupVisibility = 0;
      }
      if ((dirtyFlags & 0x604L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeButtonText;
        if (viewModel != null) {
          viewModelCodeButtonText = viewModel.getCodeButtonText();
        } else {
          viewModelCodeButtonText = null;
        }
        updateLiveDataRegistration(2, viewModelCodeButtonText);
        if (viewModelCodeButtonText != null) {
          viewModelCodeButtonTextGetValue = (java.lang.String) viewModelCodeButtonText.getValue();
        } else {
          viewModelCodeButtonTextGetValue = null;
        }
      } else {
        viewModelCodeButtonTextGetValue = null;
      }
      if ((dirtyFlags & 0x608L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordtext;
        if (viewModel != null) {
          viewModelPasswordtext = viewModel.getPasswordText();
        } else {
          viewModelPasswordtext = null;
        }
        updateLiveDataRegistration(3, viewModelPasswordtext);
        if (viewModelPasswordtext != null) {
          viewModelPasswordtextGetValue = (java.lang.String) viewModelPasswordtext.getValue();
        } else {
          viewModelPasswordtextGetValue = null;
        }
      } else {
        viewModelPasswordtextGetValue = null;
      }
      if ((dirtyFlags & 0x610L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeText;
        if (viewModel != null) {
          viewModelCodeText = viewModel.getCodeText();
        } else {
          viewModelCodeText = null;
        }
        updateLiveDataRegistration(4, viewModelCodeText);
        if (viewModelCodeText != null) {
          viewModelCodeTextGetValue = (java.lang.String) viewModelCodeText.getValue();
        } else {
          viewModelCodeTextGetValue = null;
        }
      } else {
        viewModelCodeTextGetValue = null;
      }
      if ((dirtyFlags & 0x620L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreeChecked;
        if (viewModel != null) {
          viewModelAgreeChecked = viewModel.getAgreeChecked();
        } else {
          viewModelAgreeChecked = null;
        }
        updateLiveDataRegistration(5, viewModelAgreeChecked);
        viewModelAgreeCheckedGetValue = safeUnbox(viewModelAgreeChecked != null ? (java.lang.Boolean) viewModelAgreeChecked.getValue() : null);
      } else {
        viewModelAgreeCheckedGetValue = false;
      }
      long errorStateDirtyFlags = dirtyFlags & 0x640L;
      if (errorStateDirtyFlags != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelErrorState;
        if (viewModel != null) {
          viewModelErrorState = viewModel.getErrorState();
        } else {
          viewModelErrorState = null;
        }
        updateLiveDataRegistration(6, viewModelErrorState);
        // Only an error state of exactly 1 shows statusText; 0, null and every other value hide
        // it.
        int viewModelErrorStateGetValue = safeUnbox(viewModelErrorState != null ? (java.lang.Integer) viewModelErrorState.getValue() : null);
        boolean viewModelErrorStateInt1 = true;
        if (viewModelErrorStateGetValue != 1) {
          viewModelErrorStateInt1 = false;
        }
        if (errorStateDirtyFlags != 0) {
          dirtyFlags |= viewModelErrorStateInt1 ? 0x10000L : 0x8000L;
        }
        if (!viewModelErrorStateInt1) {
          statusTextVisibility = View.GONE;
        } else {
          statusTextVisibility = View.VISIBLE;
        }
      } else {
        statusTextVisibility = 0;
      }
      if ((dirtyFlags & 0x680L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading;
        if (viewModel != null) {
          // The value read from getAgreed fills slot 7 and later sets whether smsCodeText is
          // enabled; a null value leaves it disabled.
          viewModelLoading = viewModel.getAgreed();
        } else {
          viewModelLoading = null;
        }
        updateLiveDataRegistration(7, viewModelLoading);
        viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : null);
      } else {
        viewModelLoadingGetValue = false;
      }
      if ((dirtyFlags & 0x700L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone;
        if (viewModel != null) {
          viewModelPhone = viewModel.getPhone();
        } else {
          viewModelPhone = null;
        }
        updateLiveDataRegistration(8, viewModelPhone);
        if (viewModelPhone != null) {
          viewModelPhoneGetValue = (java.lang.String) viewModelPhone.getValue();
        } else {
          viewModelPhoneGetValue = null;
        }
      } else {
        viewModelPhoneGetValue = null;
      }
    } else {
      // Defaults for the no-work case. None of them reaches a view, because every apply step below
      // is gated by a bit that is clear here.
      viewModelPhoneGetValue = null;
      rememberPwdGroupVisibility = 0;
      bottomViewVisibility = 0;
      viewModelLoadingGetValue = false;
      viewModelRememberCheckedGetValue = false;
      statusTextVisibility = 0;
      viewModelPasswordtextGetValue = null;
      viewModelCodeTextGetValue = null;
      viewModelAgreeCheckedGetValue = false;
      viewModelCodeButtonTextGetValue = null;
    }

    if ((dirtyFlags & 0x700L) != 0) {
        // Uses the project's own setter for the clearable field, while the other text fields go
        // through TextViewBindingAdapter.
        BindingAdapters.setText(this.phoneInput, viewModelPhoneGetValue);
    }
    // Listeners are attached only on a full rebind, meaning the first pass after construction or a
    // pass after invalidateAll. Setting a new view model does not re-attach them; because they
    // read mViewModel when fired, they still follow the current model.
    if ((dirtyFlags & 0x400L) != 0) {
        BindingAdapters.setTextChangedListener(this.phoneInput, phoneinputandroidTextAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, agreeCheckBoxandroidCheckedAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputandroidTextAttrChanged);
        CompoundButtonBindingAdapter.setListeners(this.rememberPwdCheckBox, null, rememberPwdCheckBoxandroidCheckedAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
    }
    // Each view is written only when its group's bit is set, using the value computed above in the
    // same pass.
    if ((dirtyFlags & 0x620L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelAgreeCheckedGetValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {
        this.smsCodeText.setEnabled(viewModelLoadingGetValue);
    }
    if ((dirtyFlags & 0x604L) != 0) {
        TextViewBindingAdapter.setText(this.smsCodeText, viewModelCodeButtonTextGetValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        TextViewBindingAdapter.setText(this.codeInput, viewModelCodeTextGetValue);
    }
    // Both visibilities come from the single codeState value, so they are applied together.
    if ((dirtyFlags & 0x602L) != 0) {
        this.rememberPwdGroup.setVisibility(rememberPwdGroupVisibility);
        this.bottomView.setVisibility(bottomViewVisibility);
    }
    if ((dirtyFlags & 0x601L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.rememberPwdCheckBox, viewModelRememberCheckedGetValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
        TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordtextGetValue);
    }
    // statusText visibility changes only with errorState, a new model or a full rebind; its text
    // is not bound here.
    if ((dirtyFlags & 0x640L) != 0) {
        this.statusText.setVisibility(statusTextVisibility);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.rememberChecked
      flag 1 (0x2L): viewModel.codeState
      flag 2 (0x4L): viewModel.codeButtonText
      flag 3 (0x8L): viewModel.passwordText
      flag 4 (0x10L): viewModel.codeText
      flag 5 (0x20L): viewModel.agreeChecked
      flag 6 (0x40L): viewModel.errorState
      flag 7 (0x80L): viewModel.loading
      flag 8 (0x100L): viewModel.phone
      flag 9 (0x200L): viewModel
      flag 10 (0x400L): full rebind
    flag mapping end*/
}
