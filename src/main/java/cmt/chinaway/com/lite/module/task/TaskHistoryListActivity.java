/*
 * Shows a paged list of past tasks with load-more, an optional time-range filter and a total-count
 * header. getTaskList is the single fetch path. A response for page 1 replaces the adapter
 * contents, later pages append, and mPageNo tracks the last page loaded, stepping back when a
 * load-more fails. Choosing a range resets the list to page 1 and keeps that range for later
 * load-more calls. Tapping a row opens TaskDetailActivity with that one task, and on return its
 * report number is copied onto matching rows. onResume reattaches car info from CarInfoCache,
 * which each successful fetch fills.
 */
package cmt.chinaway.com.lite.module.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.PageEntity;
import cmt.chinaway.com.lite.module.task.adapter.TaskHistoryListAdapter;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.module.task.view.TaskFilterLayout;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.CarInfoCache;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskHistoryListActivity extends BaseActivity {
    @BindView(R.id.task_count)
    TextView mTaskCount;
    @BindView(R.id.task_list)
    ListView mTaskListLv;
    @BindView(R.id.task_filter)
    TaskFilterLayout mTaskFilter;
    @BindView(R.id.empty_view_text)
    TextView mEmptyTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Starts at 1; pre-incremented for each load-more, reset to 1 by a search and decremented when
     * a later page fails.
     */
    private int mPageNo = 1;
    private TaskHistoryListAdapter mAdapter;
    /**
     * The start and end bounds are passed straight into each request; both are null until a range
     * is chosen.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Once set, an empty result no longer hides the filter button, so another range can be picked.
     */
    private boolean mIsFromSearch;
    /**
     * Matched in onActivityResult to recognize results coming back from the detail screen.
     */
    public final int TASK_DETAIL_REQUEST_CODE = 171;
    /**
     * Holds only the most recently received page, not every row shown.
     */
    private List<TaskDetailEntity> mTaskDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history_list);
        initView();
        // This dialog is closed in doOnComplete for page 1 or in the error handler.
        showLoadingDialog();
        getTaskList(mPageNo, null, null);
        setTitleRightBtnText(getString(R.string.filter));
    }

    private void getTaskList(final int pageNo, String startTime, String endTime) {
        // The requested page number is the final parameter pageNo, which the completion and error
        // handlers use to decide how to finish.
        RequestUtils.createUploadService().getTaskList(pageNo, 20, 2, startTime, endTime).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The first page closes the loading dialog; later pages only end the
                        // load-more footer animation.
                        if (pageNo == 1) {
                            dismissLoading();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                })
                .subscribe(new Consumer<BaseResponseEntity<PageEntity<List<TaskDetailEntity>>>>() {
                    @Override
                    public void accept(BaseResponseEntity<PageEntity<List<TaskDetailEntity>>> taskDetailEntityResponseEntity) throws Exception {
                        if (taskDetailEntityResponseEntity != null) {
                            if (taskDetailEntityResponseEntity.getSubCode() == 0) {
                                // Replace-or-append is decided by the page number in the response,
                                // not the one requested.
                                mTaskDetails = taskDetailEntityResponseEntity.getData().getData();
                                // Caches car info so onResume can reattach it to list entries
                                // later.
                                CarInfoCache.cacheCarInfos(mTaskDetails);
                                int pageNo = taskDetailEntityResponseEntity.getData().getPageNo();
                                if (pageNo == 1) {
                                    mAdapter.replaceEntities(mTaskDetails);
                                } else {
                                    mAdapter.appendEntities(mTaskDetails);
                                }
                                // Keeps the local page counter in line with the page the server
                                // returned.
                                mPageNo = pageNo;
                                // Load-more stops once the adapter holds every row. For example,
                                // pages of 20, 20 and 5 against a totalCount of 45 reach 45 and
                                // finish with no more data.
                                if (mAdapter.getCount() == taskDetailEntityResponseEntity.getData().getTotalCount()) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                    mRefreshLayout.setEnableLoadMore(true);
                                }
                                mTaskCount.setText(getString(R.string.all_task, taskDetailEntityResponseEntity.getData().getTotalCount()));
                                // The empty view's text is set here; the filter button is hidden
                                // only when no search has been made.
                                if (mAdapter.getCount() == 0) {
                                    mEmptyTv.setText(R.string.no_history_task);
                                    if (!mIsFromSearch) {
                                        setRightBtnVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A non-zero subCode shows the server message and leaves the list
                                // unchanged.
                                ToastUtils.showToast(taskDetailEntityResponseEntity.getSubMsg());
                            }
                        } else {
                            ToastUtils.showToast(getNetWorkString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The empty view text switches to the network message. For a failed
                        // load-more, mPageNo steps back: from 2 to 1, so the next load-more
                        // requests page 2 again.
                        throwable.printStackTrace();
                        showNetworkHint();
                        mEmptyTv.setText(getNetWorkString());
                        dismissLoading();
                        if (pageNo > 1) {
                            mPageNo--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    private void initView() {
        mAdapter = new TaskHistoryListAdapter(this);
        // The ListView shows mEmptyView by itself whenever the adapter is empty.
        mTaskListLv.setEmptyView(mEmptyView);
        mTaskListLv.setAdapter(mAdapter);
        mTaskFilter.setOnTimeZoneSelectedListener(new TaskFilterLayout.OnTimeZoneSelectedListener() {
            @Override
            public void onRangeSelected(String[] time) {
                // Index 0 is the start time and index 1 the end time; the panel closes after the
                // search starts.
                searchTask(time);
                mTaskFilter.setVisibility(View.GONE);
            }
        });
        // Only load-more at the bottom is enabled; pull-down refresh is off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The pre-increment means mPageNo already holds the page being requested, and the
                // current filter range is reused.
                getTaskList(++mPageNo, mStartTime, mEndTime);
            }
        });
        mTaskListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                // The detail screen expects a list, so the tapped entity is sent as a one-entry
                // serializable ArrayList.
                ArrayList<TaskDetailEntity> taskDetails = new ArrayList<>();
                TaskDetailEntity taskDetail = (TaskDetailEntity) mAdapter.getItem(position);
                taskDetails.add(taskDetail);
                intent.putExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS, taskDetails);
                startActivityForResult(intent, TASK_DETAIL_REQUEST_CODE);
            }
        });
    }

    /**
     * Resets to page 1 so the response replaces the current rows rather than appending to them.
     */
    private void searchTask(String[] time) {
        mIsFromSearch = true;
        mStartTime = time[0];
        mEndTime = time[1];
        mPageNo = 1;
        showLoadingDialog();
        getTaskList(mPageNo, mStartTime, mEndTime);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task_history);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {
        showFilter();
    }

    /**
     * Toggles the filter panel between visible and gone on each right-button press.
     */
    private void showFilter() {
        int taskFilterVisibility = mTaskFilter.getVisibility();
        if (taskFilterVisibility == View.VISIBLE) {
            mTaskFilter.setVisibility(View.GONE);
        } else {
            mTaskFilter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TASK_DETAIL_REQUEST_CODE && resultCode == RESULT_OK
                && mAdapter != null) {
            List<TaskDetailEntity> taskDetails = (List<TaskDetailEntity>) data.getSerializableExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS);
            if (taskDetails != null) {
                // Only the first entry is read because the detail screen was started with a
                // one-entry list.
                TaskDetailEntity taskDetail = taskDetails.get(0);
                for (TaskDetailEntity detail : mAdapter.getEntities()) {
                    // Matches rows by task code; every row with the same code receives the
                    // returned report number.
                    if (detail.getTaskcode().equals(taskDetail.getTaskcode())) {
                        detail.setReportNum(taskDetail.getReportNum());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each row's car info from the cache by car number, so cache updates made while
        // away appear on return.
        for (TaskDetailEntity taskDetailEntity : mAdapter.getEntities()) {
            taskDetailEntity.setCarInfoEntity(CarInfoCache.getCarInfo(taskDetailEntity.getCarnum()));
        }
    }
}
