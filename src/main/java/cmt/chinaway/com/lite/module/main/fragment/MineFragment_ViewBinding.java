/*
 * Binds views from a MineFragment layout to the fragment's fields and wires four click handlers,
 * using ButterKnife helpers that throw when a required id is missing from the source view. The
 * constructor looks up each view by id, casts it where a field needs a typed view, and keeps each
 * clickable view so that unbind can detach its listener. The listeners are
 * DebouncingOnClickListener instances, which ignore repeated clicks in quick succession before
 * calling the fragment's handler. unbind can succeed only once per binding: it clears the fragment
 * fields and the listeners, and a second call throws.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept separately from mHeadPic so that unbind can remove this view's listener.
   */
  private View viewHeadPic;

  private View viewSettingRow;

  private View viewFeedback;

  private View viewPersonalCenter;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears in the error message if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.head_pic, "field 'mHeadPic' and method 'onHeadPicClicked'");
    target.mHeadPic = Utils.castView(view, R.id.head_pic, "field 'mHeadPic'", ImageView.class);
    viewHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeadPicClicked();
      }
    });
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'mRedDot'", ImageView.class);
    target.mNetworkHint = Utils.findRequiredViewAsType(source, R.id.network_hint, "field 'mNetworkHint'", TextView.class);
    // These three rows have no fragment field, so only the method name goes into the lookup
    // description.
    view = Utils.findRequiredView(source, R.id.setting_row, "method 'onSettingClicked'");
    viewSettingRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackRowClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center, "method 'onPersonalCenterClicked'");
    viewPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPersonalCenterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target means bindings were already released, so a second unbind fails loudly rather
    // than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPic = null;
    target.mRedDot = null;
    target.mNetworkHint = null;

    // Dropping the listeners breaks their reference to the fragment, so a view that outlives it
    // cannot call into it.
    viewHeadPic.setOnClickListener(null);
    viewHeadPic = null;
    viewSettingRow.setOnClickListener(null);
    viewSettingRow = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewPersonalCenter.setOnClickListener(null);
    viewPersonalCenter = null;
  }
}
