/*
 * Binds the invite driver screen to its views, using the ButterKnife library's helpers. The
 * constructor fills in the name and ID number text views, then wires the invite and call views to
 * onInviteClick and onCallClick through debouncing listeners. Both clickable views are kept here
 * so unbind can clear their listeners. unbind also nulls the activity's fields and may run only
 * once.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class InviteDriverActivity_ViewBinding implements Unbinder {
  private InviteDriverActivity target;

  private View inviteView;

  private View callView;

  public InviteDriverActivity_ViewBinding(final InviteDriverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
    // description string goes into that message.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.driver_name_tv, "field 'mNameTv'", TextView.class);
    target.mIdNoTv = Utils.findRequiredViewAsType(source, R.id.id_no_tv, "field 'mIdNoTv'", TextView.class);
    // This view and the call view below bind only click methods, so the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.invite_btn, "method 'onInviteClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_tv, "method 'onCallClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    InviteDriverActivity target = this.target;
    // A repeated unbind fails fast, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mIdNoTv = null;

    // Detaching the listeners drops their references to the activity.
    inviteView.setOnClickListener(null);
    inviteView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
