/*
 * Connects the activity's mImageView field to the R.id.imageView view, and clears it on unbind.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillPhotoActivity_ViewBinding implements Unbinder {
  private WaybillPhotoActivity target;

  public WaybillPhotoActivity_ViewBinding(WaybillPhotoActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaybillPhotoActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
