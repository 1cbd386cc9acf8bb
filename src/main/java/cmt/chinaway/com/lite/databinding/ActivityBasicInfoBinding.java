/*
 * Abstract data binding for the activity_basic_info layout. It holds final references to twenty of
 * the layout's views and two binding variables, a BasicInfoVm and a BasicInfoActivity. A subclass
 * passes in the views found in the inflated layout and implements both setters. The getters return
 * whatever those setters stored in the protected fields. The static inflate methods build the
 * layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.BasicInfoActivity;
import cmt.chinaway.com.lite.module.verification.viewmodel.BasicInfoVm;

public abstract class ActivityBasicInfoBinding extends ViewDataBinding {
  /**
   * Starts null and is written only by subclass code. getViewModel hands it back unchanged.
   */
  protected BasicInfoVm mViewModel;

  protected BasicInfoActivity mActivity;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final View view;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView emergencyLabel;

  @NonNull
  public final TextView relationText;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tipText;

  /**
   * Each view parameter lands in the field of the same name. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass will register.
   */
  protected ActivityBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, LinearLayout menuLayout, TextView textView3,
      TextView textView4, TextView textView5, View view, TextView textView6, TextView textView7,
      TextView companyLabel, ImageView avatarImage, ImageView photoImage, TextView textView9,
      ImageView arrowImage, TextView textView10, TextView emergencyLabel, TextView relationText,
      TextView textView13, TextView textView14, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.menuLayout = menuLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.view = view;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.companyLabel = companyLabel;
    this.avatarImage = avatarImage;
    this.photoImage = photoImage;
    this.textView9 = textView9;
    this.arrowImage = arrowImage;
    this.textView10 = textView10;
    this.emergencyLabel = emergencyLabel;
    this.relationText = relationText;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.tipText = tipText;
  }

  /**
   * Abstract, so the subclass decides how a new view model reaches the views. The annotation
   * allows null.
   */
  public abstract void setViewModel(@Nullable BasicInfoVm viewModel);

  /**
   * Abstract like setViewModel. The subclass owns storing the activity and any rebinding it needs.
   */
  public abstract void setActivity(@Nullable BasicInfoActivity activity);

  /**
   * No null check is done, so callers get null until a setter has stored an activity.
   */
  public BasicInfoActivity getActivity() { return mActivity; }

  public BasicInfoVm getViewModel() { return mViewModel; }

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has installed one.
   */
  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the data binding component handed to the inflated binding
  @Deprecated
  @NonNull
  public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false yields a detached view tree, which the caller
    // attaches, for example as an activity's content view.
    return (ActivityBasicInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_basic_info, null, false, component);
  }
}
