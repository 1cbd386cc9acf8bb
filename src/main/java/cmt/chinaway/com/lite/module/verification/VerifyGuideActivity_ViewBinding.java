/*
 * Connects the three buttons of the verification guide layout to the click methods of
 * VerifyGuideActivity, and releases them again. The constructor looks up each view by id, keeps it
 * in a field, and installs a DebouncingOnClickListener that forwards the click to the target.
 * unbind detaches those listeners and nulls the fields, so it can run only once.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class VerifyGuideActivity_ViewBinding implements Unbinder {
  private VerifyGuideActivity target;

  private View viewGuideVerifyInstance;

  private View viewGuideQrVerify;

  private View viewGuideTemporaryUnverify;

  public VerifyGuideActivity_ViewBinding(final VerifyGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id; the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.guide_verify_instance, "method 'onInstanceVerifyClick'");
    viewGuideVerifyInstance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstanceVerifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_qr_verify, "method 'onQrVerifyClick'");
    viewGuideQrVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrVerifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_temporary_unverify, "method 'onTemporaryUnverifyClick'");
    viewGuideTemporaryUnverify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemporaryUnverifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyGuideActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewGuideVerifyInstance.setOnClickListener(null);
    viewGuideVerifyInstance = null;
    viewGuideQrVerify.setOnClickListener(null);
    viewGuideQrVerify = null;
    viewGuideTemporaryUnverify.setOnClickListener(null);
    viewGuideTemporaryUnverify = null;
  }
}
