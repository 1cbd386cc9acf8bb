/*
 * Butter Knife view binding for MeFragment. The constructor finds each required view in source,
 * casts it where a typed field needs it and stores it on the fragment; for clickable rows, it
 * attaches a debouncing click listener that calls the matching fragment method. A private copy of
 * every clickable view is kept so unbind can detach those listeners after the fragment fields are
 * cleared. unbind must come after the constructor and may run only once.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MeFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the other private View
   * fields below.
   */
  private View headQrView;

  private View headVerifyView;

  private View personInfoView;

  private View transportContractView;

  private View myTruckView;

  private View cardView;

  private View deviceView;

  private View commonQuestionView;

  private View shareAppView;

  private View permissionSettingsView;

  private View settingsView;

  private View myFleetView;

  private View fleetInfoView;

  private View leaderMyFleetView;

  private View teamAccountView;

  private View switchRoleView;

  private View collectionView;

  /**
   * Every lookup is required: if source lacks an id, Butter Knife fails with an error built from
   * the description string, which names the field and, where present, the click method.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step for fields that need a typed
    // view.
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadIcon'", ImageView.class);
    target.mHeadName = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'mHeadName'", TextView.class);
    // Clickable entries use findRequiredView first, so the untyped view can be both cast into the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.head_qr, "field 'mHeadQr' and method 'onMyQrClick'");
    target.mHeadQr = Utils.castView(view, R.id.head_qr, "field 'mHeadQr'", ImageView.class);
    headQrView = view;
    // DebouncingOnClickListener forwards the click to doClick and drops further clicks until a
    // task it posts re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyQrClick();
      }
    });
    // head_to_verify must be a TextView; castView fails otherwise, naming mHeadVerify.
    view = Utils.findRequiredView(source, R.id.head_to_verify, "field 'mHeadVerify' and method 'onVerifyClick'");
    target.mHeadVerify = Utils.castView(view, R.id.head_to_verify, "field 'mHeadVerify'", TextView.class);
    headVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    // Rows that need no specific widget type are stored as a plain View, with no cast.
    view = Utils.findRequiredView(source, R.id.item_persion_info, "field 'mPersonInfoView' and method 'onPersonInfoClick'");
    target.mPersonInfoView = view;
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_transport_contract, "field 'mTransportContract' and method 'onTransportContractClick'");
    target.mTransportContract = view;
    transportContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransportContractClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_truck, "field 'mMyTruck' and method 'onMyTruckClick'");
    target.mMyTruck = view;
    myTruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyTruckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_card, "field 'mCard' and method 'onCardClick'");
    target.mCard = view;
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_device, "field 'mMyDevice' and method 'onDeviceClick'");
    target.mMyDevice = view;
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_common_question, "field 'mCommonQuestion' and method 'onCommonQuestionClick'");
    target.mCommonQuestion = view;
    commonQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonQuestionClick();
      }
    });
    // Each remaining clickable row follows the same steps, in the same order in which unbind later
    // clears their private references.
    view = Utils.findRequiredView(source, R.id.item_share_app, "field 'mShareApp' and method 'onShareAppClick'");
    target.mShareApp = view;
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_permission_settings, "field 'mPermissionSettings' and method 'onPermissionSettingClicked'");
    target.mPermissionSettings = view;
    permissionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_settings, "field 'mSettings' and method 'onSettingClicked'");
    target.mSettings = view;
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
    // item_my_fleet forwards to onDriverFleetClick, whereas item_leader_my_fleet further down
    // forwards to onLeaderMyFleetClick, so the two rows have separate handlers.
    view = Utils.findRequiredView(source, R.id.item_my_fleet, "field 'mMyFleet' and method 'onDriverFleetClick'");
    target.mMyFleet = view;
    myFleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverFleetClick();
      }
    });
    // red_dot, like driver_row, leader_row, verified_iv, row_text and role_row, is bound without a
    // listener, so no private reference is kept for it.
    target.mRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    view = Utils.findRequiredView(source, R.id.item_fleet_info, "field 'mLeaderFleetInfo' and method 'onFleetInfoClick'");
    target.mLeaderFleetInfo = view;
    fleetInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFleetInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_leader_my_fleet, "field 'mLeaderMyFleet' and method 'onLeaderMyFleetClick'");
    target.mLeaderMyFleet = view;
    leaderMyFleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderMyFleetClick();
      }
    });
    // The team account row calls onFleetAccountClick; here the handler name does not follow the
    // field name.
    view = Utils.findRequiredView(source, R.id.item_team_account, "field 'mTeamAccount' and method 'onFleetAccountClick'");
    target.mTeamAccount = view;
    teamAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFleetAccountClick();
      }
    });
    target.mDriverRow = Utils.findRequiredView(source, R.id.driver_row, "field 'mDriverRow'");
    target.mLeaderRow = Utils.findRequiredView(source, R.id.leader_row, "field 'mLeaderRow'");
    target.mVerifiedIv = Utils.findRequiredViewAsType(source, R.id.verified_iv, "field 'mVerifiedIv'", ImageView.class);
    // switch_role_row is both stored as mSwitchRoleRow and kept for its listener, separate from
    // role_row, which is bound as a ConstraintLayout below.
    view = Utils.findRequiredView(source, R.id.switch_role_row, "field 'mSwitchRoleRow' and method 'onSwitchRoleClick'");
    target.mSwitchRoleRow = view;
    switchRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchRoleClick();
      }
    });
    target.mRoleText = Utils.findRequiredViewAsType(source, R.id.row_text, "field 'mRoleText'", TextView.class);
    // This lookup fails if role_row is not a ConstraintLayout in the inflated layout.
    target.mRoleRow = Utils.findRequiredViewAsType(source, R.id.role_row, "field 'mRoleRow'", ConstraintLayout.class);
    // This is the last clickable entry; collectionView is also the last listener detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.item_collection_agent, "field 'mCollectionItem' and method 'onCollectionClick'");
    target.mCollectionItem = view;
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectionClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the check and the clearing below
    // use one value.
    MeFragment target = this.target;
    // Guards against a second unbind: the field is nulled right after, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor set, including views that had no listener, so
    // the fragment holds no views after unbind.
    target.mHeadIcon = null;
    target.mHeadName = null;
    target.mHeadQr = null;
    target.mHeadVerify = null;
    target.mPersonInfoView = null;
    target.mTransportContract = null;
    target.mMyTruck = null;
    target.mCard = null;
    target.mMyDevice = null;
    target.mCommonQuestion = null;
    target.mShareApp = null;
    target.mPermissionSettings = null;
    target.mSettings = null;
    target.mMyFleet = null;
    target.mRedDot = null;
    target.mLeaderFleetInfo = null;
    target.mLeaderMyFleet = null;
    target.mTeamAccount = null;
    target.mDriverRow = null;
    target.mLeaderRow = null;
    target.mVerifiedIv = null;
    target.mSwitchRoleRow = null;
    target.mRoleText = null;
    target.mRoleRow = null;
    target.mCollectionItem = null;

    // Listeners are removed through the private references because the fragment fields were
    // already nulled above; each reference is then dropped too.
    headQrView.setOnClickListener(null);
    headQrView = null;
    headVerifyView.setOnClickListener(null);
    headVerifyView = null;
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    transportContractView.setOnClickListener(null);
    transportContractView = null;
    myTruckView.setOnClickListener(null);
    myTruckView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    commonQuestionView.setOnClickListener(null);
    commonQuestionView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    permissionSettingsView.setOnClickListener(null);
    permissionSettingsView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    myFleetView.setOnClickListener(null);
    myFleetView = null;
    fleetInfoView.setOnClickListener(null);
    fleetInfoView = null;
    leaderMyFleetView.setOnClickListener(null);
    leaderMyFleetView = null;
    teamAccountView.setOnClickListener(null);
    teamAccountView = null;
    switchRoleView.setOnClickListener(null);
    switchRoleView = null;
    // After this the binding holds no views, and it cannot be used again because target stays
    // null.
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
