/*
 * Binds views from MainActivity's layout into the activity's fields and routes their clicks to its
 * handlers, using ButterKnife's helpers. The constructor does all view lookups and listener wiring
 * at once. The unbind method then clears every field and listener it set. Call unbind at most once
 * per binding: a second call throws. The private view fields exist so that unbind can reach each
 * clicked view again, including the two buttons that have no field on the activity.
 */
package cmt.chinaway.com.lite.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.main.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until the first unbind.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the other seven
   * view fields below.
   */
  private View menuBillView;

  private View menuOrderView;

  private View menuQrView;

  private View menuVoiceView;

  private View menuMeView;

  private View menuServiceView;

  private View handleBtnView;

  private View goUploadBtnView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Both lookup helpers throw IllegalStateException if the id is missing from the source view or
    // the view has the wrong type; the quoted text only names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.menu_bill, "field 'mMenuBill' and method 'onViewClicked'");
    target.mMenuBill = Utils.castView(view, R.id.menu_bill, "field 'mMenuBill'", TextView.class);
    menuBillView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. The six menu entries and handle_btn all call the same onViewClicked, passing the
    // clicked view, which is the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_order, "field 'mMenuOrder' and method 'onViewClicked'");
    target.mMenuOrder = Utils.castView(view, R.id.menu_order, "field 'mMenuOrder'", TextView.class);
    menuOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_qr, "field 'mMenuQr' and method 'onViewClicked'");
    // Stored as a plain View with no cast, unlike the other menu entries.
    target.mMenuQr = view;
    menuQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_voice, "field 'mMenuVoice' and method 'onViewClicked'");
    target.mMenuVoice = Utils.castView(view, R.id.menu_voice, "field 'mMenuVoice'", TextView.class);
    menuVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_me, "field 'mMenuMe' and method 'onViewClicked'");
    target.mMenuMe = Utils.castView(view, R.id.menu_me, "field 'mMenuMe'", TextView.class);
    menuMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_service, "field 'mMenuService' and method 'onViewClicked'");
    target.mMenuService = Utils.castView(view, R.id.menu_service, "field 'mMenuService'", TextView.class);
    menuServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNotVerify = Utils.findRequiredViewAsType(source, R.id.menu_not_verify, "field 'mNotVerify'", ImageView.class);
    target.mUnFinishedHintRow = Utils.findRequiredView(source, R.id.unfinished_order_hint_row, "field 'mUnFinishedHintRow'");
    target.mUnFinishedCountTv = Utils.findRequiredViewAsType(source, R.id.unfinished_count_tv, "field 'mUnFinishedCountTv'", TextView.class);
    target.mWrongInfoRow = Utils.findRequiredView(source, R.id.wrong_info_row, "field 'mWrongInfoRow'");
    target.mWrongInfoTv = Utils.findRequiredViewAsType(source, R.id.wrong_info_tv, "field 'mWrongInfoTv'", TextView.class);
    // handle_btn is bound only for its click, so handleBtnView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.handle_btn, "method 'onViewClicked'");
    handleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // go_upload_btn is the only view here routed to a handler other than onViewClicked.
    view = Utils.findRequiredView(source, R.id.go_upload_btn, "method 'onGoUploadClick'");
    goUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoUploadClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Failing loudly here keeps a double unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMenuBill = null;
    target.mMenuOrder = null;
    target.mMenuQr = null;
    target.mMenuVoice = null;
    target.mMenuMe = null;
    target.mMenuService = null;
    target.mNotVerify = null;
    target.mUnFinishedHintRow = null;
    target.mUnFinishedCountTv = null;
    target.mWrongInfoRow = null;
    target.mWrongInfoTv = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep it reachable.
    menuBillView.setOnClickListener(null);
    menuBillView = null;
    menuOrderView.setOnClickListener(null);
    menuOrderView = null;
    menuQrView.setOnClickListener(null);
    menuQrView = null;
    menuVoiceView.setOnClickListener(null);
    menuVoiceView = null;
    menuMeView.setOnClickListener(null);
    menuMeView = null;
    menuServiceView.setOnClickListener(null);
    menuServiceView = null;
    handleBtnView.setOnClickListener(null);
    handleBtnView = null;
    goUploadBtnView.setOnClickListener(null);
    goUploadBtnView = null;
  }
}
