/*
 * Lets the user choose a time either freely in a date-time picker or by picking one of a vehicle's
 * stop points from a paged server list, and returns the choice to the caller as an activity
 * result. onCreate builds the picker and list in initView, then requests page 1 for the car number
 * and org taken from the intent. The first page replaces the list and opens the picker, later
 * pages from load-more are appended, and a failed request also opens the picker. Either selection
 * path puts a StopPointEntity and its select type in the result intent and finishes.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.adapter.StopPointListAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointDataEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.chinaway.com.lite.module.cashbook.view.DateTimePickerDialog;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

/**
 * {@link #EXTRA_SELECT_TYPE}
 * 当值为{@link #SELECT_TYPE_STOP_POINT}时，{@link #EXTRA_SELECTED_STOP_POINT}为{@link StopPointEntity}，位置点数据
 * 当值为{@link #SELECT_TYPE_PICKER}时，{@link #EXTRA_SELECTED_STOP_POINT}为仅含用户选择时间的{@link StopPointEntity}
 */
public class CashBookTimeSelectActivity extends BaseActivity {
    public static final String EXTRA_STR_CAR_ORG = "car_org";
    public static final String EXTRA_STR_CAR_NUM = "car_num";
    /**
     * Result extra holding SELECT_TYPE_PICKER for a time picked in the dialog, or
     * SELECT_TYPE_STOP_POINT for a chosen list item.
     */
    public static final String EXTRA_SELECT_TYPE = "select_type";
    public static final String EXTRA_STR_TIME = "time";
    public static final String EXTRA_SELECTED_STOP_POINT = "stop_point";
    public static final int SELECT_TYPE_PICKER = 1;
    public static final int SELECT_TYPE_STOP_POINT = 2;

    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.stop_point_lv)
    ListView mStopPointLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private DateTimePickerDialog mDatePicker;
    private StopPointListAdapter mAdapter;
    /**
     * Number of the last page loaded successfully; starts at 1 before the first request.
     */
    private int mPageNo = 1;

    /**
     * Parsed from the time passed in; while it is 0 the picker is never opened.
     */
    private long mSelectedTimeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_book_time_select);
        setRightBtnVisibility(View.GONE);

        initView();

        // initView must run before the first request, since the response callbacks use the
        // adapter, picker and refresh layout it sets up.
        showLoadingDialog();
        getData(mPageNo);
    }

    /**
     * Requests one page of stop points; a response page number of 1 resets the list, and any other
     * page number appends to it.
     */
    private void getData(int pageNo) {
        RequestUtils.requestStopPointData(getIntent().getStringExtra(EXTRA_STR_CAR_NUM),
                getIntent().getStringExtra(EXTRA_STR_CAR_ORG), pageNo, new Consumer<BaseResponseEntity<StopPointDataEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<StopPointDataEntity> respData) throws Exception {
                        dismissLoading();
                        if (respData.getSubCode() == 0) {
                            StopPointDataEntity data = respData.getData();
                            if (data.getPageNo() == 1) {
                                mAdapter.setStopPoints(data.getStopPoints());
                                onTimeSelectClicked();
                            } else {
                                mAdapter.addStopPoints(data.getStopPoints());
                            }
                            mPageNo = data.getPageNo();
                            // Loading stops once the list holds totalCount items: with 25 in
                            // total, a first page of 20 and a second of 5 reach 25 and disable
                            // further load-more.
                            if (mAdapter.getCount() == data.getTotalCount()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A non-zero subCode shows the server message and falls back to the
                            // picker; mPageNo is left unchanged, so the next load-more asks for
                            // the same page again.
                            ToastUtils.showToast(respData.getSubMsg());
                            onTimeSelectClicked();
                            mRefreshLayout.finishLoadMore(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any error from the request ends the load-more as failed, shows the
                        // network hint and also falls back to the picker.
                        dismissLoading();
                        mRefreshLayout.finishLoadMore(false);
                        showNetworkHint();
                        onTimeSelectClicked();
                    }
                });
    }

    private void initView() {
        // The incoming time is shown as text and parsed in DISPLAY_FORMAT to preselect the picker.
        String time = getIntent().getStringExtra(EXTRA_STR_TIME);
        mTime.setText(time);
        mSelectedTimeStamp = DateUtils.parseTime(DateUtils.DISPLAY_FORMAT, time);
        // The picker only offers times from six months before now up to the current moment.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -6);
        long startTime = calendar.getTimeInMillis();
        long endTime = System.currentTimeMillis();

        mDatePicker = new DateTimePickerDialog(this, startTime, endTime);
        mDatePicker.setLoop(false);
        mDatePicker.setTitle("");
        mDatePicker.setListener(new DateTimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(long timeStamp) {
                // A picked time returns a StopPointEntity holding only the formatted time, with
                // select type SELECT_TYPE_PICKER.
                String timeStr = DateUtils.formatTimestamp(DateUtils.DISPLAY_FORMAT, timeStamp);
                mTime.setText(timeStr);
                StopPointEntity stopPoint = new StopPointEntity();
                stopPoint.setTime(timeStr);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECTED_STOP_POINT, stopPoint);
                intent.putExtra(EXTRA_SELECT_TYPE, SELECT_TYPE_PICKER);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mAdapter = new StopPointListAdapter(this);
        mStopPointLv.setAdapter(mAdapter);
        // Pull-to-refresh is off; only load-more at the bottom fetches further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded; the counter moves only on success.
                getData(mPageNo + 1);
            }
        });

        mStopPointLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StopPointEntity stopPoint = mAdapter.getItem(position);
                // The item's time is reparsed from its list form and rewritten in DISPLAY_FORMAT,
                // changing the adapter's item in place, before it is returned with
                // SELECT_TYPE_STOP_POINT.
                stopPoint.setTime(DateUtils.formatTimestamp(DateUtils.DISPLAY_FORMAT, DateUtils.parseDateTime(stopPoint.getTime())));

                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECTED_STOP_POINT, stopPoint);
                intent.putExtra(EXTRA_SELECT_TYPE, SELECT_TYPE_STOP_POINT);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.change_time);
    }

    /**
     * Bound to taps on the time text and also called after every first-page response or failure,
     * so the picker opens by itself once loading ends.
     */
    @OnClick(R.id.time)
    void onTimeSelectClicked() {
        if (mSelectedTimeStamp != 0) {
            mDatePicker.show(mSelectedTimeStamp);
        }
    }

    /**
     * Back in the title bar finishes without setting a result, so the caller receives
     * RESULT_CANCELED.
     */
    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    /**
     * Left empty; the right title button is hidden in onCreate.
     */
    @Override
    protected void titleRightBtnOnClick() {
    }
}
