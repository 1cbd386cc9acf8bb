/*
 * Shows one or more tasks as swipeable detail pages, with a row of dots marking the current page.
 * initDatas chooses where the tasks come from. A notification task-code extra triggers a network
 * query that yields a one-entry list; otherwise a serialized list is read from the intent.
 * initFragments then builds one TaskDetailFragment per task and attaches the pager adapter.
 * initDots must run after it because it sizes the dots from mFragments. Page-selection events move
 * the enabled dot, and pressing back returns the task list as the activity result under the same
 * extra key.
 */
package cmt.chinaway.com.lite.module.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.task.adapter.TaskFragmentPagerAdapter;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.module.task.fragment.TaskDetailFragment;
import cmt.chinaway.com.lite.module.task.widget.AMapViewPager;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情页面
 */
public class TaskDetailActivity extends BaseActivity {
    /**
     * Hosts one page per task, in the same order as mTaskDetails.
     */
    @BindView(R.id.viewPager)
    AMapViewPager mViewPager;
    /**
     * Holds the dot indicators; it is made visible only when there is more than one page.
     */
    @BindView(R.id.llDots)
    LinearLayout mLlDots;
    private TaskFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragments;

    /**
     * Filled by either load path, then read by initFragments and returned to the caller in
     * onBackPressed.
     */
    private List<TaskDetailEntity> mTaskDetails;
    /**
     * Serves as the extra key both for the incoming task list and for the list sent back as the
     * result.
     */
    public static String EXT_OBJ_TASK_DATAS = "task_datas";
    private String mTaskCode = "";
    /**
     * Parallel to mFragments: entry i is the dot for page i, and only mCurrentIndex's dot is
     * enabled.
     */
    private ImageView[] mDots;
    private int mCurrentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        initDatas(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.destroyDrawingCache();
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas(Intent intent) {
        // A missing extra yields null, which TextUtils.isEmpty treats as empty, so the intent-list
        // path is taken.
        mTaskCode = intent.getStringExtra("IS_FROM_NOTIFICATION_TASKCODE");
        // Unchecked cast; if this is null and no task code is given, initFragments logs a warning
        // and builds no pages.
        mTaskDetails = (List<TaskDetailEntity>) intent
                .getSerializableExtra(EXT_OBJ_TASK_DATAS);
        if (!TextUtils.isEmpty(mTaskCode)) {
            getTaskInfo(mTaskCode);
        } else {
            initFragments();
            initDots();
        }
    }

    /**
     * Runs the query on the io scheduler and handles the result on the main thread; the loading
     * dialog spans from subscription to completion or error.
     */
    private void getTaskInfo(String taskCode) {
        RequestUtils.createUploadService().queryTaskDetail(taskCode).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissLoading();
                    }
                })
                .subscribe(new Consumer<BaseResponseEntity<TaskDetailEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<TaskDetailEntity> response
                    ) throws Exception {
                        // A null response or any non-zero subCode counts as failure: a toast is
                        // shown and no pages are built.
                        if (response == null || response.getSubCode() != 0) {
                            ToastUtils.showToastResource(R.string.task_list_fetch_failed);
                        } else {
                            // Wraps the single result in a list so fragments, dots and the back
                            // result work the same as in the intent path.
                            mTaskDetails = new ArrayList<>();
                            mTaskDetails.add(response.getData());
                            initFragments();
                            initDots();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path dismisses the dialog itself because doOnComplete does not
                        // run when the stream errors.
                        throwable.printStackTrace();
                        ToastUtils.showToastResource(R.string.task_list_fetch_failed);
                        dismissLoading();
                    }
                });
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task_detail);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the whole load for the new intent, so the pages and dots are rebuilt from its
        // extras.
        initDatas(intent);
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        if (mTaskDetails == null || mTaskDetails.isEmpty()) {
            Logger.warn(TAG, "任务数据为空！");
            return;
        }
        mFragments = new ArrayList<>();
        Fragment taskFragment;
        Bundle bundle;
        for (TaskDetailEntity taskDetail : mTaskDetails) {
            taskFragment = new TaskDetailFragment();
            bundle = new Bundle();
            // Each fragment receives its task under the "taskdetail" argument key.
            bundle.putSerializable("taskdetail", taskDetail);
            taskFragment.setArguments(bundle);
            mFragments.add(taskFragment);
        }
        mFragmentPagerAdapter = new TaskFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Page selections are forwarded to setCurDot to move the highlighted dot.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        // ViewPager预加载机制
        mViewPager.setOffscreenPageLimit(5);
    }

    private void initDots() {
        // A single page gets no indicator; for example, three fragments produce three dots with
        // the first enabled.
        if (mFragments != null && mFragments.size() > 1) {
            mLlDots.setVisibility(View.VISIBLE);
            mDots = new ImageView[mFragments.size()];
            // Clears dots left from an earlier load before adding the new set.
            mLlDots.removeAllViews();
            for (int i = 0; i < mFragments.size(); i++) {
                mDots[i] = getDotImageView(i);
                // All dots start disabled; enabled marks the current page.
                mDots[i].setEnabled(false);
                mLlDots.addView(mDots[i]);
            }
            mCurrentIndex = 0;
            mDots[mCurrentIndex].setEnabled(true);
        } else {
            mLlDots.setVisibility(View.GONE);
        }
    }

    /**
     * Padding and margins are raw pixel values; the tag records the page index of the dot.
     */
    private ImageView getDotImageView(int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setPadding(10, 10, 10, 10);
        imageView.setImageResource(R.drawable.dot_selector);
        imageView.setTag(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(6, 0, 6, 0);
        imageView.setLayoutParams(params);
        return imageView;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }
    }

    /**
     * Returns early when there are no dots or the page is unchanged. For example, moving from page
     * 0 to 2 enables dot 2, disables dot 0, and sets mCurrentIndex to 2.
     */
    private void setCurDot(int index) {
        if (mDots == null || index < 0 || index > mDots.length || mCurrentIndex == index) {
            return;
        }
        mDots[index].setEnabled(true);
        mDots[mCurrentIndex].setEnabled(false);

        mCurrentIndex = index;
    }

    @Override
    public void onBackPressed() {
        // Hands the task list back so the caller can copy changed fields onto its own entries.
        Intent intent = new Intent();
        intent.putExtra(EXT_OBJ_TASK_DATAS, (Serializable) mTaskDetails);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
