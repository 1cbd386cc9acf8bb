/*
 * Hosts the leader's fleet screen, with a driver tab and a car tab that swap a fragment in the
 * content container. onCreate puts a driver list fragment in place, marks the driver tab as
 * selected, and reads the FleetQrArgs extra given by startAct. showCarList and showDriverList both
 * use isShowDriverList to skip a swap when the requested tab is already shown, and they update the
 * tabs' selected states. The add driver button passes the stored args on to the QR activity.
 */
package cmt.chinaway.com.lite.module.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.main.LeaderQrActivity;
import cmt.chinaway.com.lite.module.main.model.FleetQrArgs;
import cmt.chinaway.com.lite.module.verification.fragment.LeaderMyCarListFragment;
import cmt.chinaway.com.lite.module.verification.fragment.LeaderMyDriverFragment;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class LeaderMyFleetActivity extends BaseActivity {

  private static final String EXTRA_ARGS = "args";

  @BindView(R.id.content_fl)
  FrameLayout mContainer;
  @BindView(R.id.tab_driver)
  TextView mTabDriver;
  @BindView(R.id.tab_car)
  TextView mTabCar;

  private LeaderMyCarListFragment mMyCarListFragment;
  private LeaderMyDriverFragment myDriverFragment;

  /**
   * Starts true to match the driver fragment that onCreate installs.
   */
  private boolean isShowDriverList = true;

  private FleetQrArgs mArgs;


  /**
   * Creates a new fragment on every call, so each tab switch shows a fresh list rather than
   * reusing an earlier one.
   */
  private LeaderMyCarListFragment getMyCarListFragment() {
    mMyCarListFragment = LeaderMyCarListFragment.newInstance();
    return mMyCarListFragment;
  }

  private LeaderMyDriverFragment getMyDriverFragment() {
    myDriverFragment = LeaderMyDriverFragment.newInstance();
    return myDriverFragment;
  }

  public static void startAct(Context context, FleetQrArgs args) {
    Intent intent = new Intent(context, LeaderMyFleetActivity.class);
    intent.putExtra(EXTRA_ARGS, args);
    context.startActivity(intent);
  }

  @Override
  protected String getCurrentTitleName() {
    // Hides the action bar as a side effect; the empty title is never shown because the layout has
    // its own back button.
    getSupportActionBar().hide();
    return "";
  }

  @OnClick
  void onAddDriverClick() {
    LeaderQrActivity.startAct(this, mArgs, true);
  }

  @OnClick
  void onBackClick() {
    // Calls the superclass directly, so any onBackPressed override in this class would be
    // bypassed.
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leader_my_fleet);

    // replace swaps out whatever fragment is in content_fl, so the container holds only one list
    // at a time.
    FragmentManager fragmentManager = getSupportFragmentManager();
    LeaderMyDriverFragment newFragment = new LeaderMyDriverFragment();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.content_fl, newFragment);
    transaction.commit();

    // Read after the fragment is set up, and used only when the add driver button is tapped.
    mArgs = getIntent().getParcelableExtra(EXTRA_ARGS);
    mTabDriver.setSelected(true);
  }

  @OnClick
  void showCarList() {
    // Does nothing if the car list is already shown, so repeated taps do not rebuild it.
    if (!isShowDriverList) {
      return;
    }
    isShowDriverList = false;
    mTabDriver.setSelected(false);
    mTabCar.setSelected(true);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.content_fl, this.getMyCarListFragment());
    transaction.commit();
  }

  @OnClick
  void showDriverList() {
    // Mirrors showCarList; the flag is set back to true only after the transaction is committed.
    if (isShowDriverList) {
      return;
    }
    mTabDriver.setSelected(true);
    mTabCar.setSelected(false);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.content_fl, this.getMyDriverFragment());
    transaction.commit();
    isShowDriverList = true;

  }
}
