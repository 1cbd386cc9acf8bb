/*
 * Loads the driver's tasks page by page from the server and shows them in one of two layouts: a
 * swipeable pager with one detail fragment per task when the first response holds 1 to 5 tasks, or
 * a scrolling list with load-more otherwise, including when it is empty. The flag mIsList records
 * which layout was built. While it is true, later pages only replace or extend the list adapter;
 * while it is false, the next response rebuilds the layout. A TaskMessage on the RxBus clears the
 * list and refetches page 1. Report counts changed in TaskDetailActivity are merged back into the
 * list items.
 */
package cmt.chinaway.com.lite.module.task;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.component.TaskMessage;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.PageEntity;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.task.adapter.TaskFragmentPagerAdapter;
import cmt.chinaway.com.lite.module.task.adapter.TaskListAdapter;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.module.task.fragment.TaskDetailFragment;
import cmt.chinaway.com.lite.module.task.widget.AMapViewPager;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.util.CarInfoCache;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {
    /**
     * Request code used when a list item opens TaskDetailActivity; onActivityResult only merges
     * results that carry this code.
     */
    public final int TASK_DETAIL_REQUEST_CODE = 0xAA;
    private static final boolean DEBUG = true;
    @BindView(R.id.task_count)
    TextView mTaskCount;
    @BindView(R.id.rvlist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.viewPager)
    AMapViewPager mViewPager;
    @BindView(R.id.llDots)
    LinearLayout mLlDots;

    @BindView(R.id.listView)
    View mTaskListView;

    @BindView(R.id.detailView)
    View mTaskDetailView;

    private TaskListAdapter mAdapter;
    /**
     * Last successful page; the next load-more page number, the end-of-data check and the
     * total-count label all read from it.
     */
    private PageEntity<List<TaskDetailEntity>> mCrtPage;
    private List<Fragment> mFragments;
    private TaskFragmentPagerAdapter mFragmentPagerAdapter;
    private final PageChangeListener mPageChangeListener = new PageChangeListener();
    private CustomAlertDialog mPermissionDialog;
    private ImageView[] mDots;
    /**
     * Pager position whose dot is lit; it is kept across rebuilds so the rebuilt pager opens on
     * the same page.
     */
    private int mCurrentIndex = 0;
    private View mEmptyView;
    private View mLoadingView;
    private View mNetworkErrView;

    /**
     * False until a response has built the list layout; resetting it to false makes the next
     * page-1 response choose the layout again.
     */
    private boolean mIsList = false;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TASK_DETAIL_REQUEST_CODE && resultCode == RESULT_OK && mAdapter != null) {
            // The detail screen returns a list whose first element is the changed task, so a
            // returned list must hold at least one entity.
            List<TaskDetailEntity> changedEntities = (List<TaskDetailEntity>) data
                    .getSerializableExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS);
            if (changedEntities != null) {
                TaskDetailEntity targetEntity = changedEntities.get(0);
                // Every adapter item with the same task code takes the returned report count, then
                // the whole list is redrawn.
                for (TaskDetailEntity entity : mAdapter.getData()) {
                    if (entity.getTaskcode().equals(targetEntity.getTaskcode())) {
                        entity.setReportNum(targetEntity.getReportNum());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        setTitleRightBtnText(getString(R.string.task_history));
        getTaskList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.destroyDrawingCache();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to task messages on each resume, with the subscription composed through
        // bindToLifecycle.
        initRxManager();
        // Only the list layout has an adapter; each item's car info is reread from CarInfoCache,
        // which getTaskList fills from every successful page.
        if (mIsList) {
            for (TaskDetailEntity entity : mAdapter.getData()) {
                entity.setCarInfoEntity(CarInfoCache.getCarInfo(entity.getCarnum()));
            }
        }
    }

    /**
     * 尝试获取权限
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(TaskListActivity.this);
        // Runs on every gain of window focus. A new explanation dialog is shown only if none is
        // currently showing, so refused requests do not stack dialogs.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasPermission)
                            throws Exception {
                        if (!hasPermission) {
                            if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                                mPermissionDialog = DialogHelper.showUpdateDialog(TaskListActivity.this,
                                        R.string.permission_location, R.string.open_location_permission, true);
                            }
                        }
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Logger.debug(TAG, "onWindowFocusChanged");
            checkPermissions();
        }
    }

    /**
     * 注册RxBus
     */
    private void initRxManager() {
        RxBus.getInstance().toObservable(TaskMessage.class).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TaskMessage>() {
            @Override
            public void accept(TaskMessage taskMessage)
                    throws Exception {
                if (taskMessage != null) {
                    // Event code 10 toasts a new-task notice with the task count and code 12
                    // toasts a change notice with the task name; any other non-null message still
                    // refreshes the list below.
                    if (taskMessage.getEventCode() == 10) {
                        ToastUtils.showToast(getString(R.string.task_new_notify,
                                taskMessage.getEventTag().getTaskNum()));//新任务提示
                    } else if (taskMessage.getEventCode() == 12) {
                        ToastUtils.showToast(
                                getString(R.string.task_modify_notify, taskMessage.getEventTag().getTaskname()));
                    }
                    // 收到消息后，刷新列表
                    if (mAdapter != null) {
                        // Clearing the data and resetting mIsList means the page-1 response
                        // rebuilds the layout, so the view can switch between pager and list when
                        // the task count changes.
                        mAdapter.setNewData(null);
                    }
                    mIsList = false;
                    getTaskList(1);
                }
            }
        });
    }

    /**
     * 分页获取任务列表
     */
    private void getTaskList(final int pageIndex) {
        // Requests 20 tasks per page; the other fixed arguments are passed through unchanged.
        RequestUtils.createUploadService().getTaskList(pageIndex,
                20, 1, null, null)
                .compose(this.<BaseResponseEntity<PageEntity<List<TaskDetailEntity>>>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable)
                            throws Exception {
                        showLoadingDialog();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissLoading();
                    }
                })
                .subscribe(new Consumer<BaseResponseEntity<PageEntity<List<TaskDetailEntity>>>>() {
                    @Override
                    public void accept(BaseResponseEntity<PageEntity<List<TaskDetailEntity>>> pageEntity)
                            throws Exception {
                        // A sub-code of 0 marks success; anything else, or a null response, only
                        // shows the failure toast.
                        if (pageEntity != null && pageEntity.getSubCode() == 0) {
                            mCrtPage = pageEntity.getData();
                            CarInfoCache.cacheCarInfos(mCrtPage.getData());
                            if (!mIsList) {
                                // 任务少于6条时按详情页展示，否则按列表展示
                                if (mCrtPage != null && !mCrtPage.getData().isEmpty() && mCrtPage.getData().size() < 6) {
                                    mIsList = false;
                                    initDetailViews(mCrtPage.getData());
                                } else {
                                    mIsList = true;
                                    initListViews(mCrtPage.getData());
                                }
                            } else {
                                // Page 1 replaces the adapter contents, so a reload does not
                                // append duplicates; later pages are appended.
                                if (mCrtPage.getPageNo() == 1) {
                                    mAdapter.setNewData(mCrtPage.getData());
                                } else {
                                    mAdapter.addData(mCrtPage.getData());
                                }
                            }

                            // With 20 requested, a page of 13 means the server has no more, so
                            // load-more is closed for good; a full page of 20 keeps load-more
                            // enabled.
                            if (mCrtPage.getData().size() < mCrtPage.getPageSize()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.setEnableLoadMore((mCrtPage.getData().size()
                                        == mCrtPage.getPageSize()));
                            }
                        } else {
                            ToastUtils.showToastResource(R.string.task_list_fetch_failed);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)
                            throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.showToastResource(R.string.task_list_fetch_failed);
                        // Passing false ends the load-more animation as failed.
                        mRefreshLayout.finishLoadMore(false);
                        dismissLoading();
                    }
                });
    }

    /**
     * 初始化Views
     */
    private void initDetailViews(List<TaskDetailEntity> pageData) {
        mTaskListView.setVisibility(View.GONE);
        mTaskDetailView.setVisibility(View.VISIBLE);
        initFragments(pageData);
        // Dots are built after the fragments because initDots sizes itself from mFragments.
        initDots();
    }

    private void initDots() {
        // A single page needs no indicator, so dots appear only for two or more fragments.
        if (mFragments != null && mFragments.size() > 1) {
            mLlDots.setVisibility(View.VISIBLE);
            mDots = new ImageView[mFragments.size()];
            mLlDots.removeAllViews();
            for (int i = 0; i < mFragments.size(); i++) {
                // Every dot starts disabled and only the one at mCurrentIndex is enabled; for
                // example, 3 pages with index 0 light the first dot.
                mDots[i] = getDotImageView(i);
                mDots[i].setEnabled(false);
                mLlDots.addView(mDots[i]);
            }
            mDots[mCurrentIndex].setEnabled(true);
        } else {
            mLlDots.setVisibility(View.GONE);
        }
    }

    private ImageView getDotImageView(int position) {
        ImageView imageView = new ImageView(mContext);
        // Padding and margins are given in pixels.
        imageView.setPadding(10, 10, 10, 10);
        imageView.setImageResource(R.drawable.dot_selector);
        // The tag holds the page index of the dot.
        imageView.setTag(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(6, 0, 6, 0);
        imageView.setLayoutParams(params);
        return imageView;
    }

    private void initFragments(List<TaskDetailEntity> pageData) {
        // On null data the previous fragments and adapter are kept and the dots are built from
        // them.
        if (pageData == null) {
            Logger.warn(TAG, "任务数据为空！");
            return;
        }
        mFragments = new ArrayList<>();
        for (TaskDetailEntity detailEntity : pageData) {
            Fragment fragment = new TaskDetailFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its task under the argument key "taskdetail".
            bundle.putSerializable("taskdetail", detailEntity);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        mFragmentPagerAdapter =
                new TaskFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Removing the listener before adding it keeps repeated rebuilds from registering it
        // twice.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // The pager only ever holds up to 5 tasks, so a limit of 5 pages on each side keeps every
        // page alive while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setPageMargin(26);
    }

    /**
     * 初始化列表视图
     */
    private void initListViews(List<TaskDetailEntity> pageData) {
        mTaskListView.setVisibility(View.VISIBLE);
        mTaskDetailView.setVisibility(View.GONE);
        mAdapter = new TaskListAdapter(pageData);
        mEmptyView = getLayoutInflater()
                .inflate(R.layout.task_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // The empty view shows a guide button that opens the task guide page in CommonWebActivity
        // without a sub-title bar.
        mEmptyView.findViewById(R.id.gotoGuide).setVisibility(View.VISIBLE);
        mEmptyView.findViewById(R.id.gotoGuide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CommonWebActivity.class);
                intent.putExtra("url", JsApp.TASK_GUIDE_URL);
                intent.putExtra("need_subtitlebar", false);
                startActivity(intent);
            }
        });
        mLoadingView = getLayoutInflater()
                .inflate(R.layout.fragment_service_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        // The loading and network-error views are inflated without attaching them to the parent.
        mNetworkErrView = getLayoutInflater().inflate(R.layout.network_failed_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        View reloadBtn = mNetworkErrView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are disabled around the call; getTaskList returns once the request is
                // subscribed, so clicks come back right away.
                view.setClickable(false);
                // Resetting the flag lets the page-1 response choose the layout again.
                mIsList = false;
                getTaskList(1);
                view.setClickable(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                ArrayList<TaskDetailEntity> dataToPassList = new ArrayList<>();
                // The clicked task is sent as a one-item list, which matches the first-element
                // read in onActivityResult.
                dataToPassList.add((TaskDetailEntity) adapter.getItem(position));
                intent.putExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS, dataToPassList);
                startActivityForResult(intent, TASK_DETAIL_REQUEST_CODE);
            }
        });
        // The count label is hidden when the server reports fewer than one task in total.
        if (mCrtPage.getTotalCount() < 1) {
            mTaskCount.setVisibility(View.GONE);
        } else {
            mTaskCount.setVisibility(View.VISIBLE);
            mTaskCount.setText(getString(R.string.all_task, mCrtPage.getTotalCount()));
        }
        // Pull-to-refresh is turned off; the list only loads more pages or is reset by a task
        // message or the reload button.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                // The next page number comes from the last successful page, so a failed request
                // asks for the same page again on the next load-more.
                getTaskList(mCrtPage.getPageNo() + 1);/* End get taskList */
            }   /* End onLoadMore */
        });
    }

    @Override
    protected void titleRightBtnOnClick() {
        super.titleRightBtnOnClick();
        Intent intent = new Intent(mContext, TaskHistoryListActivity.class);
        startActivity(intent);
    }

    private void setCurDot(int position) {
        // Returns early when no dots exist or the page is already the current one.
        if (mDots == null || position < 0 || position > mDots.length || mCurrentIndex == position) {
            return;
        }
        // The new dot is enabled before the old one is disabled, then the new index is stored.
        mDots[position].setEnabled(true);
        mDots[mCurrentIndex].setEnabled(false);
        mCurrentIndex = position;
    }

    /**
     * Only page selection matters here; it moves the lit dot to the selected page.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
