/*
 * Shows a paged welcome guide with a tab strip as its position indicator and a skip button that
 * gives way to a submit button on the last page. Selecting a page through the tabs switches which
 * button is visible. Skip and submit both report that the guide is complete to the server, with
 * the phone from the config passed in the intent. A successful response closes the guide and opens
 * the main screen, while an error leaves the user on the guide.
 */
package cmt.chinaway.com.lite.module.guide.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.module.q.c.GuidePagerAdapter;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import okhttp3.RequestBody;

public class WelcomeGuideActivity extends AbstractBaseActivity {
    private GuidePagerAdapter mAdapter;
    /**
     * Read from the intent in onCreate; markComplete reads the phone number from it.
     */
    private JdbConfig mJdbConfig;
    @BindView(R.id.skip_btn)
    TextView mSkipBtn;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mJdbConfig = getIntent().getParcelableExtra(LikedGuideActivity.EXTRA_JEB_CONFIG);
        setContentView(R.layout.activity_welcome_guide);
        ButterKnife.bind(this);
        // The adapter is kept in a field because tabSelect compares positions against its item
        // count.
        this.mAdapter = new GuidePagerAdapter(this);
        this.mViewPager.setAdapter(this.mAdapter);
        // The tab configurer leaves each tab blank, so the tabs act only as page dots. Attaching
        // keeps the tab count and the selection in step with the pager, which is how page swipes
        // reach the listener below.
        new TabLayoutMediator(this.mTabLayout, this.mViewPager, (tab, position) -> {
        }).attach();
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                WelcomeGuideActivity.this.tabSelect(position);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // The submit button replaces the skip button on the last page
    private void tabSelect(int pos) {
        // Returns early when the adapter is not set yet, so the item count is never read from a
        // null adapter.
        if (this.mAdapter == null) {
            return;
        }
        // With three pages, position 2 shows submit and hides skip, and positions 0 and 1 do the
        // opposite.
        if (pos == this.mAdapter.getItemCount() - 1) {
            this.mSkipBtn.setVisibility(View.GONE);
            this.mSubmitBtn.setVisibility(View.VISIBLE);
            // The submit button fades in from fully transparent over 2000 ms, slowing toward the
            // end.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(2000L);
            alphaAnimation.setInterpolator(new DecelerateInterpolator());
            this.mSubmitBtn.startAnimation(alphaAnimation);
            return;
        }
        this.mSkipBtn.setVisibility(View.VISIBLE);
        this.mSubmitBtn.setVisibility(View.GONE);
    }

    /**
     * Finishes first, so the guide is not left on the back stack beneath the main screen.
     */
    public void doNext() {
        finish();
        MainActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        MainActivity.start(this);
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked() {
        markComplete();
    }

    @OnClick(R.id.skip_btn)
    public void onSkipBtnClicked() {
        markComplete();
    }

    /**
     * Skip and submit send the same request, so skipping also records the guide as complete.
     */
    private void markComplete() {
        JsonBodyBuilder builder = JsonBodyBuilder.create();
        builder.put("completeGuide", Boolean.TRUE);
        builder.put("phone", this.mJdbConfig.getPhone());
        builder.put("version", EventConfig.versionMarker);
        builder.put("versionCode", 220714);
        builder.put("versionName", "1.1.1");
        RequestBody body = builder.build();
        // The loading dialog is dismissed on both success and error, so it never stays on screen
        // after a response arrives.
        showLoadingDialog();
        RequestUtils.createStatsServiceV2().setDriverSetting(body).enqueue(new JdbResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                WelcomeGuideActivity.this.dismissLoading();
                WelcomeGuideActivity.this.doNext();
            }

            // An error only closes the loading dialog, which keeps the user on the guide to tap
            // again.
            @Override
            public void onError(String msg) {
                WelcomeGuideActivity.this.dismissLoading();
            }
        });
    }
}
