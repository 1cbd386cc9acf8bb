/*
 * Connects both role image views of ChooseVerifyRoleActivity to its onClick through debouncing
 * listeners, which stops repeated taps from firing one after another. The views are kept so that
 * unbind can detach their listeners and drop the references.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class ChooseVerifyRoleActivity_ViewBinding implements Unbinder {
	private ChooseVerifyRoleActivity target;

	private View driverView;
	private View leaderView;

	public ChooseVerifyRoleActivity_ViewBinding(final ChooseVerifyRoleActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout; the string describes the
		// binding in that error message.
		view = Utils.findRequiredView(source, R.id.verify_as_driver_iv, "method 'onClick'");
		driverView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.verify_as_leader_iv, "method 'onClick'");
		leaderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// unbind may run only once per binding; a second call throws because target has already
		// been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		driverView.setOnClickListener(null);
		driverView = null;
		leaderView.setOnClickListener(null);
		leaderView = null;
	}
}
