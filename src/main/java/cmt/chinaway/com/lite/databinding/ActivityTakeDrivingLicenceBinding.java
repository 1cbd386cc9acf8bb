/*
 * Abstract data binding for the activity_take_driving_licence layout. It holds ten of the layout's
 * views, among them a CameraX PreviewView, and one variable, a TakeDrivingLicenceHandler passed
 * through setPresenter. Unlike the other bindings in this package, it keeps no protected field or
 * getter for its variable. Both inflate methods go through ViewDataBinding.inflateInternal and
 * cast the result to this type.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.takeDrivingLicence.handler.TakeDrivingLicenceHandler;

public abstract class ActivityTakeDrivingLicenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView1;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * CameraX PreviewView: frames appear here only once a camera Preview use case is given this
   * view's surface provider.
   */
  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Each parameter is stored in the field of the same name. The subclass supplies the views found
   * in the inflated layout.
   */
  protected ActivityTakeDrivingLicenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView1, ConstraintLayout constraintLayout,
      ImageView imageView1, ImageView imageView2, RelativeLayout relativeLayout,
      TextView textView2, TextView textView3, ImageView imageView3, LinearLayout bottomLayout,
      PreviewView cameraPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.constraintLayout = constraintLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.relativeLayout = relativeLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView3 = imageView3;
    this.bottomLayout = bottomLayout;
    this.cameraPreview = cameraPreview;
  }

  /**
   * Abstract; how the handler is hooked to the views is up to the subclass, and null is permitted.
   */
  public abstract void setPresenter(@Nullable TakeDrivingLicenceHandler presenter);

  @NonNull
  public static ActivityTakeDrivingLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the data binding component handed to the inflated binding
  @Deprecated
  @NonNull
  public static ActivityTakeDrivingLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and a false attach flag give a detached tree for the caller to attach.
    return (ActivityTakeDrivingLicenceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_driving_licence, null, false, component);
  }
}
