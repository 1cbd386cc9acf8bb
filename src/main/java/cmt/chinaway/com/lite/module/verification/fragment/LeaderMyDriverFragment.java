/*
 * Shows three driver lists (joined, invited, denied) as pages of a ViewPager, with a row of
 * SimpleIndicator tabs kept in step with the current page. Tab clicks move the pager, and page
 * changes re-check the tabs. Creating the view and each tab click ask the server for driver
 * counts, which show or hide a red dot on the waiting tab. Tabs are matched to pages by index, so
 * their order in the layout must match the order of mStatusTypes.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.DriverStatusType;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;
import cmt.chinaway.com.lite.ui.view.SimpleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LeaderMyDriverFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    LinearLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.already_join_tab)
    SimpleIndicator mJoinedTab;
    @BindView(R.id.wait_for_agree_tab)
    SimpleIndicator mWaitAgreeTab;
    @BindView(R.id.denied_tab)
    SimpleIndicator mDeniedTab;

    /**
     * Tabs in layout order, rebuilt in every onCreateView so their indices line up with the pager
     * pages.
     */
    private List<SimpleIndicator> mTabs = new ArrayList<>();

    /**
     * Page order of the pager: index 0 joined, 1 invited, 2 denied, matched by position to mTabs.
     */
    private DriverStatusType[] mStatusTypes = new DriverStatusType[] {
            DriverStatusType.JOINED, DriverStatusType.INVITED, DriverStatusType.DENIED
    };

    /**
     * Lets only one count request run at a time; both the success and the error callback clear it.
     */
    private boolean mRequestingInvited = false;

    public LeaderMyDriverFragment() {

    }

    public static LeaderMyDriverFragment newInstance() {
        return new LeaderMyDriverFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_leader_my_driver, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The fragment can outlive its view, so without this clear a second onCreateView would add
        // the tabs again and break index matching.
        mTabs.clear();
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View child = mTabLayout.getChildAt(i);
            // Children that are not SimpleIndicator are skipped, so an index in mTabs counts
            // indicators only and lines up with pager pages.
            if (child instanceof SimpleIndicator) {
                SimpleIndicator indicator = (SimpleIndicator) mTabLayout.getChildAt(i);
                mTabs.add(indicator);
            }
        }

        mViewPager.setAdapter(new DriverPagerAdapter(getChildFragmentManager()));
        // Keeps one page on each side alive; with three pages, selecting the middle one keeps all
        // three.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checks only the tab whose index equals the new page; for example, position 2
                // checks the denied tab and unchecks the other two.
                for (int i = 0; i < mTabs.size(); i++) {
                    mTabs.get(i).setChecked(i == position);
                }
            }
        });
        refreshInvitedCount();
        return v;
    }

    private void refreshInvitedCount() {
        if (mRequestingInvited) {
            return;
        }
        mRequestingInvited = true;
        // The dot follows invitedCount: 0 hides it, and any other value, for example 3, shows it.
        RxUtils.subscribeData(ApiFactory.getCarDriverService().countDrivers(), entity -> {
            mRequestingInvited = false;
            if (entity.invitedCount == 0) {
                mWaitAgreeTab.setRedDotVisibility(View.GONE);
            } else {
                mWaitAgreeTab.setRedDotVisibility(View.VISIBLE);
            }
        }, error -> {
            mRequestingInvited = false;
        });
    }

    /**
     * Click handler for all three tabs: it finds the clicked view's index by matching ids against
     * mTabs, then moves the pager there, which fires onPageSelected when the page changes.
     */
    @OnClick
    void onTabClick(View v) {
        for (int i = 0; i < mTabs.size(); i++) {
            SimpleIndicator indicator = mTabs.get(i);
            if (v.getId() == indicator.getId()) {
                indicator.setChecked(true);
                mViewPager.setCurrentItem(i);
            } else {
                indicator.setChecked(false);
            }
        }
        // The count is refreshed on every tab click, so the red dot can change after the user
        // views a list; a click made while a request is still pending is dropped by the guard.
        refreshInvitedCount();
    }

    class DriverPagerAdapter extends FragmentPagerAdapter {
        /**
         * One list fragment per status, created up front in mStatusTypes order; getItem returns
         * these same instances rather than new ones.
         */
        List<DriverListFragment> fragments = new ArrayList();

        public DriverPagerAdapter(FragmentManager fm) {
            // 1: only the current page is resumed
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            for (DriverStatusType type : mStatusTypes) {
                // Each list receives its status's value field, so the DENIED entry becomes the
                // third page.
                fragments.add(DriverListFragment.newInstance(type.value));
            }
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
