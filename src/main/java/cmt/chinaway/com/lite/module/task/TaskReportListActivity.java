/*
 * Shows every report filed under one task and lets the user open each one. onCreate reads the task
 * from the intent and waits for the cashbook icon font to load. It then calls getTaskReportList,
 * which fetches the reports and, on success, rebuilds the whole list through initListViews.
 * Tapping a row opens one of two screens, chosen by report type: a type 2 report is converted into
 * cashbook entities and opened in CashbookDetailActivity for a result, and any other report opens
 * a web event page. If that cashbook screen reports an update or a delete, onActivityResult
 * fetches the list again.
 */
package cmt.chinaway.com.lite.module.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.cashbook.CashbookDetailActivity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.task.adapter.TaskReportListAdapter;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskReportEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskReportItemEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskReportListEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class TaskReportListActivity extends BaseActivity {

    /**
     * Request code for the cashbook screen, matched again in onActivityResult so only its results
     * trigger a refetch.
     */
    private static final int REQUEST_CODE_CASHBOOK = 1001;
    /**
     * Intent extra key. The caller must put a serializable TaskDetailEntity under it, because
     * onCreate casts the value and getTaskReportList reads its task code.
     */
    public static String EXT_OBJ_TASK_INFO = "task_info";

    @BindView(R.id.task_count)
    TextView mTaskCount;
    @BindView(R.id.rvlist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private TaskReportListAdapter mAdapter;
    /**
     * Latest successful response. It is null until the first fetch succeeds, and initListViews
     * checks for that null.
     */
    private TaskReportListEntity mTaskReportListEntity;
    private View mEmptyView;
    private View mLoadingView;
    private View mNetworkErrView;
    private TaskDetailEntity mTaskDetailEntity;

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. The loading
     * dialog is shown at subscribe and dismissed on completion or error. Only a non-null response
     * with subCode 0 counts as success: its data is stored and the list views are rebuilt. Any
     * other response only shows the failure toast.
     */
    private void getTaskReportList() {
        RequestUtils.createUploadService().getTaskReportList(mTaskDetailEntity.getTaskcode())
                .compose(bindToLifecycle())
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
                .subscribe(new Consumer<BaseResponseEntity<TaskReportListEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<TaskReportListEntity> entity) throws Exception {
                        if (entity != null && entity.getSubCode() == 0) {
                            mTaskReportListEntity = entity.getData();
                            initListViews();
                            // The whole list arrives in one response, so the footer is told at
                            // once that there is no more data.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            ToastUtils.showToastResource(R.string.task_report_list_fetch_failed);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.showToastResource(R.string.task_report_list_fetch_failed);
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds a new adapter and new helper views on every call, so a refetch replaces the displayed
     * list rather than merging into it. Pull-to-refresh is turned off. Load more ends at once with
     * no more data, because the list is never paged.
     */
    private void initListViews() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // Passes a null list when no response has been stored yet.
        mAdapter = new TaskReportListAdapter(mTaskReportListEntity == null ? null : mTaskReportListEntity.getTaskReportEntityList());
        mEmptyView = getLayoutInflater().inflate(R.layout.cashbook_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        TextView emptyText = mEmptyView.findViewById(R.id.empty_view_text);
        emptyText.setText(R.string.task_report_empty);
        mLoadingView = getLayoutInflater().inflate(R.layout.fragment_service_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        mNetworkErrView = getLayoutInflater().inflate(R.layout.network_failed_view, (ViewGroup) mRecyclerView.getParent(), false);
        View reloadBtn = mNetworkErrView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                getTaskReportList();
                v.setClickable(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty view is set before binding, so a report list with no entries shows the
        // task_report_empty text.
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's own data, so the cast relies on the
                // adapter holding TaskReportEntity items.
                TaskReportEntity taskReportEntity = (TaskReportEntity) adapter.getItem(position);
                // Type 2 reports carry a cashbook value and line items, so they are rebuilt as a
                // CashbookCategoryEntity for the cashbook detail screen.
                if (taskReportEntity.getType() == 2) {
                    CashbookCategoryEntity categoryEntity = new CashbookCategoryEntity();
                    // The value is a decimal string, scaled to hundredths and rounded to a long.
                    // For example, "12.5" becomes 1250. A null or non-numeric value throws here.
                    categoryEntity.setAmount(Math.round(Double.parseDouble(taskReportEntity.getValue()) * 100.0));
                    categoryEntity.setCategory(taskReportEntity.getCate());
                    categoryEntity.setCategoryName(taskReportEntity.getName());
                    List<CashbookItemEntity> itemEntities = new ArrayList<>();
                    // Copies each report item field by field into a cashbook item. The category
                    // comes from the parent report, not from the item, so every copied item shares
                    // the report's category.
                    for (TaskReportItemEntity entity : taskReportEntity.getTaskReportItemEntityList()) {
                        CashbookItemEntity cashbookItemEntity = new CashbookItemEntity();
                        cashbookItemEntity.setBillId(entity.getBillId());
                        cashbookItemEntity.setStartTime(entity.getStartTime());
                        cashbookItemEntity.setEndTime(entity.getEndTime());
                        cashbookItemEntity.setBillNum(entity.getBillNum());
                        cashbookItemEntity.setAddress(entity.getAddress());
                        cashbookItemEntity.setRemark(entity.getRemark());
                        cashbookItemEntity.setOrgRoot(entity.getOrgRoot());
                        cashbookItemEntity.setOrgCode(entity.getOrgCode());
                        cashbookItemEntity.setBillPhoto(entity.getBillPhoto());
                        cashbookItemEntity.setAmount(entity.getAmount());
                        cashbookItemEntity.setCategory(taskReportEntity.getCate());
                        cashbookItemEntity.setStopPointAddr(entity.getStopPointAddr());
                        itemEntities.add(cashbookItemEntity);
                    }
                    categoryEntity.setList(itemEntities);
                    Intent intent = new Intent(TaskReportListActivity.this, CashbookDetailActivity.class);
                    // The detail screen gets the rebuilt category together with a from_history
                    // flag and the report's time under the key date.
                    intent.putExtra("cashbook", categoryEntity);
                    intent.putExtra("from_history", true);
                    intent.putExtra("date", taskReportEntity.getTime());
                    startActivityForResult(intent, REQUEST_CODE_CASHBOOK);
                } else {
                    // Builds the page address from the report's unique id. For example, an id of
                    // 42 gives EVENT_DETAIL_URL followed by ?eventid=42.
                    String eventDetailUrl = JsApp.EVENT_DETAIL_URL + "?eventid=" + taskReportEntity.getUniqueId();
                    Intent intent = new Intent(TaskReportListActivity.this, CommonWebActivity.class);
                    intent.putExtra("title", getString(R.string.event_detial));
                    intent.putExtra("url", eventDetailUrl);
                    startActivity(intent);
                }
            }
        });
        // The total line is hidden when no response has been stored; otherwise it shows the total
        // reported by the server.
        if (mTaskReportListEntity == null) {
            mTaskCount.setVisibility(View.GONE);
        } else {
            mTaskCount.setVisibility(View.VISIBLE);
            mTaskCount.setText(getString(R.string.all_report_list, mTaskReportListEntity.getTotal()));
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task_report_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when the cashbook screen returns the updated or the deleted result code.
        // Any other result leaves the current list as it is.
        if (requestCode == REQUEST_CODE_CASHBOOK && (resultCode == CashbookDetailActivity.RESULT_CODE_UPDATED || resultCode == CashbookDetailActivity.RESULT_CODE_DELETED)) {
            showLoadingDialog();
            getTaskReportList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_report_list);
        mTaskDetailEntity = (TaskDetailEntity) getIntent().getSerializableExtra(EXT_OBJ_TASK_INFO);
        // The dialog is shown early only when the font cache is not valid, since only then may the
        // font load take time before the fetch starts.
        if (!CashbookFontManager.getInstance().isCacheValid()) {
            showLoadingDialog();
        }
        // The fetch waits for the font because the report adapter draws non-type-1 icons with it.
        // If the font load fails, the dialog is dismissed and no fetch is made.
        CashbookFontManager.getInstance().loadFontAsync(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                getTaskReportList();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
            }
        });
    }

    @Override
    protected void titleRightBtnOnClick() {
        super.titleRightBtnOnClick();
        Intent intent = new Intent(mContext, TaskHistoryListActivity.class);
        startActivity(intent);
    }
}
