/*
 * Abstract data binding for the activity_add_collecting_agent layout. It holds one Button, two
 * LinearLayouts, five EditTexts and five FormLabels, plus one AddCollectingAgentVm variable.
 * AddCollectingAgentBindingImpl supplies the views by position and implements setViewModel. The
 * inflate methods build the layout through ViewDataBinding.inflateInternal and cast the result.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.collectionAgent.vm.AddCollectingAgentVm;
import cmt.chinaway.com.lite.ui.view.FormLabel;

public abstract class AddCollectingAgentBinding extends ViewDataBinding {
  @NonNull
  public final Button addCollectingAgentBtn;

  @NonNull
  public final LinearLayout addRow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText bankCardNoEdit;

  @NonNull
  public final FormLabel bankCardNoLabel;

  @NonNull
  public final FormLabel bankLabel;

  @NonNull
  public final EditText bankNameEdit;

  @NonNull
  public final EditText phoneNumEdit;

  @NonNull
  public final FormLabel phoneNumLabel;

  @NonNull
  public final EditText bankEdit;

  @NonNull
  public final FormLabel bankNameLabel;

  @NonNull
  public final EditText idCardNoEdit;

  @NonNull
  public final FormLabel idCardNoLabel;

  /**
   * Written by the subclass's setViewModel before it asks for a rebind. The subclass's text
   * listeners and executeBindings read it each time they run.
   */
  protected AddCollectingAgentVm mViewModel;

  /**
   * The parameter order differs from the field declaration order, and five parameters are
   * EditTexts. Only the subclass's positional casts decide which view each field names, so
   * reordering parameters here without changing that call silently swaps views.
   */
  protected AddCollectingAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addCollectingAgentBtn, LinearLayout addRow, LinearLayout contentLayout,
      EditText bankNameEdit, EditText bankCardNoEdit, FormLabel bankCardNoLabel,
      FormLabel bankLabel, EditText bankEdit, FormLabel bankNameLabel, EditText phoneNumEdit,
      FormLabel idCardNoLabel, EditText idCardNoEdit, FormLabel phoneNumLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCollectingAgentBtn = addCollectingAgentBtn;
    this.addRow = addRow;
    this.contentLayout = contentLayout;
    this.bankNameEdit = bankNameEdit;
    this.bankCardNoEdit = bankCardNoEdit;
    this.bankCardNoLabel = bankCardNoLabel;
    this.bankLabel = bankLabel;
    this.bankEdit = bankEdit;
    this.bankNameLabel = bankNameLabel;
    this.phoneNumEdit = phoneNumEdit;
    this.idCardNoLabel = idCardNoLabel;
    this.idCardNoEdit = idCardNoEdit;
    this.phoneNumLabel = phoneNumLabel;
  }

  public abstract void setViewModel(@Nullable AddCollectingAgentVm viewModel);

  /**
   * Returns whatever setViewModel last stored, including null.
   */
  public AddCollectingAgentVm getViewModel() { return mViewModel; }

  @NonNull
  public static AddCollectingAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which stays null unless the app has installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the data binding component handed to the inflated binding
  @Deprecated
  @NonNull
  public static AddCollectingAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: the view tree gets no parent and is not attached.
    return (AddCollectingAgentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_collecting_agent, null, false, component);
  }
}
