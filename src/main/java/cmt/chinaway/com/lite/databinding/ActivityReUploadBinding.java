/*
 * Abstract data binding for the activity_re_upload layout. It exposes 45 of the layout's views as
 * final fields, a mix of TextViews, ImageViews and one plain View, plus two binding variables: a
 * ReUploadActivity and a ReUploadVm. The class only holds these views and sets no text or images
 * on them itself. A subclass collects the views from the inflated layout, passes them to the
 * constructor in declaration order, and implements setViewModel and setActivity. The getters
 * expose what those setters stored. Both inflate methods go through
 * ViewDataBinding.inflateInternal with this layout and cast the result, so they only work when the
 * layout's binding class is a subclass of this one.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.ReUploadActivity;
import cmt.chinaway.com.lite.module.verification.viewmodel.ReUploadVm;

public abstract class ActivityReUploadBinding extends ViewDataBinding {
  /**
   * Starts null, and only subclass code assigns it. getActivity returns it without a check.
   */
  protected ReUploadActivity mActivity;

  /**
   * Starts null until the subclass's setViewModel stores a value. getViewModel returns it as is.
   */
  protected ReUploadVm mViewModel;

  @NonNull
  public final TextView roadOperatingErrorTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView profiledErrorTv;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView driverLicenseErrorTv;

  @NonNull
  public final TextView vehicleLicenseErrorTv;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView backErrorTv;

  @NonNull
  public final TextView frontErrorTv;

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
  public final ImageView profiledPicIv;

  @NonNull
  public final ImageView roadTransportPicIv;

  @NonNull
  public final ImageView roadOperatingPicIv;

  @NonNull
  public final ImageView qualificationPicIv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView plateColorTv;

  @NonNull
  public final TextView plateWarningTv;

  @NonNull
  public final TextView carNoInputTv;

  @NonNull
  public final TextView qualificationErrorTv;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView roadTransportErrorTv;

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
  public final TextView submitTv;

  @NonNull
  public final ImageView driverLicensePicIv;

  @NonNull
  public final ImageView vehicleLicensePicIv;

  @NonNull
  public final ImageView idCardFrontPicIv;

  @NonNull
  public final ImageView idCardBackPicIv;

  /**
   * Parameters follow the field declaration order exactly, and most of them share a type. A
   * subclass that passes views by position in another order would still compile, but it would wire
   * views to the wrong field names.
   */
  protected ActivityReUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView roadOperatingErrorTv, TextView textView2, TextView textView3, TextView textView4,
      TextView profiledErrorTv, TextView textView6, TextView driverLicenseErrorTv, TextView vehicleLicenseErrorTv,
      TextView textView9, ImageView imageView1, TextView backErrorTv, TextView frontErrorTv,
      TextView textView12, TextView textView13, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, ImageView profiledPicIv, ImageView roadTransportPicIv,
      ImageView roadOperatingPicIv, ImageView qualificationPicIv, View view, ImageView imageView10,
      TextView textView14, TextView plateColorTv, TextView plateWarningTv, TextView carNoInputTv,
      TextView qualificationErrorTv, TextView textView19, TextView textView20, TextView roadTransportErrorTv,
      TextView textView22, TextView textView23, TextView textView24, TextView textView25,
      TextView textView26, TextView textView27, TextView textView28, TextView textView29,
      TextView submitTv, ImageView driverLicensePicIv, ImageView vehicleLicensePicIv, ImageView idCardFrontPicIv,
      ImageView idCardBackPicIv) {
    // ViewDataBinding keeps the root and the component. It sizes its observer slots from
    // _localFieldCount, so the subclass must not register more fields than that.
    super(_bindingComponent, _root, _localFieldCount);
    this.roadOperatingErrorTv = roadOperatingErrorTv;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.profiledErrorTv = profiledErrorTv;
    this.textView6 = textView6;
    this.driverLicenseErrorTv = driverLicenseErrorTv;
    this.vehicleLicenseErrorTv = vehicleLicenseErrorTv;
    this.textView9 = textView9;
    this.imageView1 = imageView1;
    this.backErrorTv = backErrorTv;
    this.frontErrorTv = frontErrorTv;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.profiledPicIv = profiledPicIv;
    this.roadTransportPicIv = roadTransportPicIv;
    this.roadOperatingPicIv = roadOperatingPicIv;
    this.qualificationPicIv = qualificationPicIv;
    this.view = view;
    this.imageView10 = imageView10;
    this.textView14 = textView14;
    this.plateColorTv = plateColorTv;
    this.plateWarningTv = plateWarningTv;
    this.carNoInputTv = carNoInputTv;
    this.qualificationErrorTv = qualificationErrorTv;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.roadTransportErrorTv = roadTransportErrorTv;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.submitTv = submitTv;
    this.driverLicensePicIv = driverLicensePicIv;
    this.vehicleLicensePicIv = vehicleLicensePicIv;
    this.idCardFrontPicIv = idCardFrontPicIv;
    this.idCardBackPicIv = idCardBackPicIv;
  }

  /**
   * Abstract: the subclass decides how the new value is stored and when a rebind is scheduled. The
   * annotation permits null.
   */
  public abstract void setViewModel(@Nullable ReUploadVm viewModel);

  /**
   * Abstract counterpart for the activity. As with the view model, storing it in mActivity is left
   * to the subclass.
   */
  public abstract void setActivity(@Nullable ReUploadActivity activity);

  /**
   * Returns null until setActivity has stored an activity.
   */
  public ReUploadActivity getActivity() { return mActivity; }

  /**
   * Returns null until setViewModel has stored a value.
   */
  public ReUploadVm getViewModel() { return mViewModel; }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless one was installed.
   */
  @NonNull
  public static ActivityReUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the data binding component handed to the inflated binding
  @Deprecated
  @NonNull
  public static ActivityReUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false give a detached tree. The caller must attach the root
    // itself.
    return (ActivityReUploadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_re_upload, null, false, component);
  }
}
