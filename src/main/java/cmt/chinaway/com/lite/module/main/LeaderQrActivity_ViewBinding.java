/*
 * Wires LeaderQrActivity's annotated views and click handlers to an inflated layout and tears them
 * down again. The constructor looks up each required view by id, assigns the activity's fields and
 * attaches debouncing click listeners that call onInviteClick or onClick, keeping the clicked
 * views so unbind can detach them. unbind clears the fields and listeners and can run only once
 * per binding.
 */
package cmt.chinaway.com.lite.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class LeaderQrActivity_ViewBinding implements Unbinder {
    private LeaderQrActivity target;

    private View viewInviteDriver;
    private View viewAlbum;
    private View viewShared;

    public LeaderQrActivity_ViewBinding(final LeaderQrActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw with the quoted field or method description when an id is
        // absent from the layout, so the layout and the annotations must match.
        target.mQrImage = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'mQrImage'", ImageView.class);
        target.mCaptureContent = Utils.findRequiredView(source, R.id.caputre_content, "field 'mCaptureContent'");
        target.mFleetNameTv = Utils.findRequiredViewAsType(source, R.id.fleet_name_tv, "field 'mFleetNameTv'", TextView.class);
        target.mLeaderNameTv = Utils.findRequiredViewAsType(source, R.id.leader_name_tv, "field 'mLeaderNameTv'", TextView.class);
        target.mFleetNoTv = Utils.findRequiredViewAsType(source, R.id.fleet_no_tv, "field 'mFleetNoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invite_driver_btn, "field 'mInviteDriverBtn' and method 'onInviteClick'");
        target.mInviteDriverBtn = Utils.castView(view, R.id.invite_driver_btn, "field 'mInviteDriverBtn'", Button.class);
        viewInviteDriver = view;
        // The debouncing listener keeps rapid repeated taps from starting the scanner flow more
        // than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInviteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.me_qr_album, "method 'onClick'");
        viewAlbum = view;
        // The album and share buttons both call the same onClick, which picks the action from the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_qr_shared, "method 'onClick'");
        viewShared = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaderQrActivity target = this.target;
        // A second unbind finds target already null and throws, because all references were
        // cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mQrImage = null;
        target.mCaptureContent = null;
        target.mFleetNameTv = null;
        target.mLeaderNameTv = null;
        target.mFleetNoTv = null;
        target.mInviteDriverBtn = null;

        // Removing the listeners drops the anonymous classes, so the views no longer hold the
        // activity through them.
        viewInviteDriver.setOnClickListener(null);
        viewInviteDriver = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewShared.setOnClickListener(null);
        viewShared = null;
    }
}
