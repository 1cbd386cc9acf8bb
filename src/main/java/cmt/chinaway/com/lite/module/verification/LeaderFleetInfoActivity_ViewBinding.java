/*
 * Binds the leader fleet info screen's seven display views to its fields, using the ButterKnife
 * library's helpers. The edit view is wired to OnEditClick and the QR header to showQr through
 * debouncing listeners. Those two clickable views are kept here so unbind can detach them. unbind
 * nulls every field it filled and may run only once.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class LeaderFleetInfoActivity_ViewBinding implements Unbinder {
  private LeaderFleetInfoActivity target;

  private View editView;

  private View headQrView;

  public LeaderFleetInfoActivity_ViewBinding(final LeaderFleetInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, with the description string in
    // the message.
    target.mFleetNameTv = Utils.findRequiredViewAsType(source, R.id.fleet_name_tv, "field 'mFleetNameTv'", TextView.class);
    target.mFleetNoTv = Utils.findRequiredViewAsType(source, R.id.fleet_no_tv, "field 'mFleetNoTv'", TextView.class);
    target.mLeaderIdTv = Utils.findRequiredViewAsType(source, R.id.id_no_tv, "field 'mLeaderIdTv'", TextView.class);
    target.mLeaderNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mLeaderNameTv'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhone'", TextView.class);
    target.mIdFrontIv = Utils.findRequiredViewAsType(source, R.id.id_front_iv, "field 'mIdFrontIv'", ImageView.class);
    target.mIdBackIv = Utils.findRequiredViewAsType(source, R.id.id_back_iv, "field 'mIdBackIv'", ImageView.class);
    // Bound only as a click target; the activity keeps no field for the edit view.
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'OnEditClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnEditClick();
      }
    });
    // The QR header opens the dialog through showQr.
    view = Utils.findRequiredView(source, R.id.head_qr, "method 'showQr'");
    headQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showQr();
      }
    });
  }

  @Override
  public void unbind() {
    LeaderFleetInfoActivity target = this.target;
    // Guards against a second unbind call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFleetNameTv = null;
    target.mFleetNoTv = null;
    target.mLeaderIdTv = null;
    target.mLeaderNameTv = null;
    target.mPhone = null;
    target.mIdFrontIv = null;
    target.mIdBackIv = null;

    // Removing the listeners drops their hold on the activity.
    editView.setOnClickListener(null);
    editView = null;
    headQrView.setOnClickListener(null);
    headQrView = null;
  }
}
