/*
 * Main waybill screen. A ViewPager2 with swiping disabled holds one WaybillListFragment per status
 * in waybillTypes, and a TabLayout linked by TabLayoutMediator titles and switches the pages.
 * Selecting a tab, or receiving a cancel or update event from EventBus, makes the shown list
 * refresh to the top. EventBus and location registration happen in onCreate and are undone in
 * onDestroy. tabLayout is set only in onViewCreated, so the public tab methods return early before
 * the view exists.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.main.fragment.BaseMainFragment;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillSearchActivity;
import cmt.chinaway.com.lite.module.waybill.calendar.FullActivity;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;
import cmt.chinaway.com.lite.module.waybill.event.WaybillCancelEvent;
import cmt.chinaway.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.chinaway.com.lite.util.Logger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaybillFragment extends BaseMainFragment implements AMapLocationListener {
    @BindView(R.id.arrive_hint_bg)
    View mHintBg;
    ViewPager2 viewPager;
    WaybillPagerAdapter pagerAdapter;

    private TabLayout tabLayout;

    /**
     * The order fixes tab positions: 0 confirming, 1 shipping, 2 finished, 3 discarded. Index 1 is
     * the default tab.
     */
    private WaybillType[] waybillTypes = new WaybillType[]{
            WaybillType.CONFIRMING,
            WaybillType.SHIPPING,
            WaybillType.FINISHED,
            WaybillType.DISCARDED
    };

    /**
     * Refreshes the list under the selected tab and does nothing before the view exists.
     */
    private void refreshCurrentPage() {
        if (tabLayout != null) {
            WaybillListFragment fragment = pagerAdapter.getListFragment(tabLayout.getSelectedTabPosition());
            fragment.refreshToTop();
        }
    }

    /**
     * When the tab changes, select fires onTabSelected, which already refreshes; the explicit
     * refresh covers the case where tab 1 was already selected.
     */
    public void resetToDefaultTab() {
        if (tabLayout == null) { // 未加载
            return;
        }
        int index = 1;
        tabLayout.getTabAt(index).select();
        refreshCurrentPage();
    }

    @OnClick(R.id.calendar_iv)
    void onCalendarClick() {
        FullActivity.show(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CmtApplication.getInstance().requestLocation(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        CmtApplication.getInstance().removeLocationListener(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only logs each fix.
        Logger.info("Location", location.toStr());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pagerAdapter = new WaybillPagerAdapter(this);
        viewPager = view.findViewById(R.id.pager);
        // Swiping is disabled, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        view.findViewById(R.id.search_bar).setOnClickListener(v -> WaybillSearchActivity.start(getContext()));

        tabLayout = view.findViewById(R.id.tab_layout);
        // Tab text comes from getTabTitle, so it follows the names in waybillTypes.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(getTabTitle(position))).attach();

        // The tab strip is the TabLayout's first child, and the dividers are set only if it is a
        // LinearLayout: a 1dp-wide line between tabs, padded 8dp at its ends.
        View tabView = tabLayout.getChildAt(0);//获取第一个view
        if (tabView instanceof LinearLayout) {
            LinearLayout mainLayout = (LinearLayout) tabView;//LinearLayout是TabLayout的内层子view
            mainLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xFFE0E0EB);//设置线的颜色
            drawable.setSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1.0F), 1);//设置线的宽高
            mainLayout.setDividerPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8.0F));
            mainLayout.setDividerDrawable(drawable);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected tab refreshes its list to the top; reselecting does nothing.
                pagerAdapter.getListFragment(tab.getPosition()).refreshToTop();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Any touch hides the hint overlay; returning false leaves the event unconsumed by this
        // listener.
        mHintBg.setOnTouchListener((v, event) -> {
            mHintBg.setVisibility(View.GONE);
            return false;
        });
        // The shipping tab is selected after the listener is attached, so it goes through the same
        // refresh path as a user tap.
        tabLayout.getTabAt(1).select();
    }

    /**
     * Both events are delivered on the main thread and refresh only the visible tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillCancel(WaybillCancelEvent event) {
        refreshCurrentPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillUpdate(WaybillUpdateEvent event) {
        refreshCurrentPage();
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.order);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        View rootView = inflater.inflate(R.layout.fragment_waybill, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Returns 0 before the view exists, which is the first tab.
     */
    public int getCurrentTabPosition() {
        if (tabLayout != null) {
            return tabLayout.getSelectedTabPosition();
        } else {
            return 0;
        }
    }

    public String getTabTitle(int index) {
        // An index outside waybillTypes gives null.
        if (index >= 0 && index < waybillTypes.length) {
            return waybillTypes[index].name;
        }
        return null;
    }

    /**
     * Callers must pass 0 to 3; for other positions getTabAt returns null and the select call
     * throws NullPointerException.
     */
    public void selectTab(int position) {
        if (tabLayout == null) { // 未加载
            return;
        }
        tabLayout.getTabAt(position).select();
        pagerAdapter.getListFragment(position).refreshToTop();
    }

    /**
     * Status "-1" selects the confirming tab (0); any other status, including null, selects
     * shipping (1), so "2" gives index 1. showHint reveals the overlay that the next touch hides.
     */
    public void selectTabByStatus(String wayBillStatus, boolean showHint) {
        if (tabLayout == null) {
            return;
        }
        int index = 0;
        if (!"-1".equalsIgnoreCase(wayBillStatus)) {
            index = 1;
        }
        tabLayout.getTabAt(index).select();
        if (showHint) {
            mHintBg.setVisibility(View.VISIBLE);
        }
        pagerAdapter.getListFragment(index).refreshToTop();
    }

    /**
     * Creates all four list fragments up front and hands them out by position.
     */
    public class WaybillPagerAdapter extends FragmentStateAdapter {
        ArrayList<WaybillListFragment> fragments;

        public WaybillPagerAdapter(Fragment fragment) {
            super(fragment);
            fragments = new ArrayList<>(waybillTypes.length);
            for (WaybillType waybillType : waybillTypes) {
                fragments.add(WaybillListFragment.newInstance(waybillType));
            }
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the pre-made instance rather than a new one, so getListFragment can reach
            // the same object.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return waybillTypes.length;
        }

        public WaybillListFragment getListFragment(int position) {
            // After recreation the adapter shows the pages it restored, tagged "f" + item id, once
            // their views exist.
            Fragment shown = getChildFragmentManager().findFragmentByTag("f" + getItemId(position));
            // With the default item ids the tags are f0 to f3. When no page with a view is found,
            // the constructor's instance for that position is returned.
            return shown != null && shown.getView() != null ? (WaybillListFragment) shown : fragments.get(position);
        }
    }
}
