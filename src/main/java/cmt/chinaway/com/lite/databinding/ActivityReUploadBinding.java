package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.ReUploadActivity;
import cmt.chinaway.com.lite.module.verification.viewmodel.ReUploadVm;

/**
 * Binding for R.layout.activity_re_upload, carrying both the activity and a view model as
 * variables. The numbered view fields are assigned once in the constructor.
 */
public abstract class ActivityReUploadBinding extends ViewDataBinding {
  /**
   * Set through setActivity. It is nullable and held only by this binding field.
   */
  protected ReUploadActivity mActivity;

  /**
   * Set through setViewModel. It may be null until the activity assigns it.
   */
  protected ReUploadVm mViewModel;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  /**
   * Takes 45 views in a fixed positional order that the concrete binding must repeat exactly. Most
   * parameters share a type, so TextViews or ImageViews passed in a different order still compile
   * but land in the wrong fields.
   */
  protected ActivityReUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, ImageView imageView1, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7,
      ImageView imageView8, ImageView imageView9, View view, ImageView imageView10,
      TextView textView14, TextView textView15, TextView textView16, TextView textView17,
      TextView textView18, TextView textView19, TextView textView20, TextView textView21,
      TextView textView22, TextView textView23, TextView textView24, TextView textView25,
      TextView textView26, TextView textView27, TextView textView28, TextView textView29,
      TextView textView30, ImageView imageView11, ImageView imageView12, ImageView imageView13,
      ImageView imageView14) {
    // The local field count comes from the subclass and must match the number of observed fields
    // it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.imageView1 = imageView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.view = view;
    this.imageView10 = imageView10;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
  }

  /**
   * Implemented by the concrete binding. Null is accepted, so the view model can be detached.
   */
  public abstract void setViewModel(@Nullable ReUploadVm viewModel);

  /**
   * Implemented by the concrete binding. Null is accepted, so the activity reference can be
   * dropped.
   */
  public abstract void setActivity(@Nullable ReUploadActivity activity);

  @NonNull
  public static ActivityReUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses the default component for R.layout.activity_re_upload.
    return inflate(inflater, f_2.d());
  }

  // component is the data binding component handed to the inflated binding
  @Deprecated
  @NonNull
  public static ActivityReUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityReUploadBinding) ViewDataBinding.t(inflater, R.layout.activity_re_upload, null, false, component);
  }
}
