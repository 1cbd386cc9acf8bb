/*
 * Shows cashbook records grouped by month and day in an expandable list, with a month picker, a
 * type filter, pull-down loading of newer months and pull-up or scroll-to-end loading of older
 * months. Data starts from the intent extra, or from the server when the adapter reports no
 * groups. The unfiltered months are kept as a JSON snapshot in mDataJson. Every bind and filter
 * reparses that snapshot into a fresh mFilterData, so pruning categories for one type never loses
 * records for another. mMonthPosition maps each month to the flat list row of its header, and the
 * scroll listener uses it to keep the year and month labels in step with the top visible month.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashBookCheckListAdapter;
import cmt.chinaway.com.lite.module.cashbook.dialog.CashbookCheckTypeDialog;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.view.DatePickerDialog;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CashbookCheckActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
	/**
	 * Number of months requested on the first load and on a month jump. bindData also compares the
	 * reply size with it to set mHasMore, and the response handler uses it to decide when the
	 * server list replaces the snapshot.
	 */
	private static final int DEFAULT_MONTH_COUNT = 5;
    public static final String EXT_LIST_MONTH_DATA = "month_data";
    @BindView(R.id.cashbook_check_year)
    TextView mYearLabel;
    @BindView(R.id.cashbook_check_month)
    TextView mMonthLabel;
    @BindView(R.id.cashbook_check_type)
    TextView mTypeLabel;
    @BindView(R.id.cashbook_check_list)
	ExpandableListView mListView;
    @BindView(R.id.cashbook_check_total_count)
    TextView mCountLabel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyview)
    View mEmptyView;
    @BindView(R.id.empty_view_text)
    TextView mEmptyText;
    @BindView(R.id.empty_view_img)
    ImageView mEmptyImg;
    @BindView(R.id.cashbook_check_filter_container)
    View mFilterView;
    private CashBookCheckListAdapter mAdapter;
    private CashbookCheckTypeDialog mTypeSelectDialog;
	private DatePickerDialog mDatePicker;
	/**
	 * Month shown in the header labels; it also seeds the date picker and is moved by scrolling.
	 */
	private Date mSelectedDate;
    /**
     * Last month whose data actually loaded; a month jump that finds no records restores
     * mSelectedDate to it.
     */
    private Date mLastDate;
	/**
	 * Unfiltered JSON snapshot of all loaded months; the source for every filter pass.
	 */
	private String mDataJson;
	/**
	 * Position checked in the type dialog; bindData reapplies the type code at this position after
	 * each load.
	 */
	private int mSelectedIndex = 0;
    private List<CashbookMonthEntity> mFilterData;
    /**
     * Flat row index of each month header, one entry per mFilterData month in the same order; each
     * month takes one header row plus one row per day.
     */
    private List<Integer> mMonthPosition = new ArrayList<>();
    /**
     * Cleared when a pull-up returns no new months or a full load returns fewer than
     * DEFAULT_MONTH_COUNT months; gates scroll-triggered loading.
     */
    private boolean mHasMore = true;
    /**
     * False while a request is in flight, so the scroll listener cannot start a second load.
     */
    private boolean mAllowLoad = true;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cashbook_check);
        ButterKnife.bind(this);
        List<CashbookMonthEntity> data = (List<CashbookMonthEntity>) getIntent().getSerializableExtra(EXT_LIST_MONTH_DATA);
        mFilterData = data;
        if (data != null) {
            try {
            	if(data.size() > 0) {
		            // The first month in the extra becomes both the shown and the last-loaded
		            // month, so a later failed jump has something to fall back to.
		            mSelectedDate = DateUtils.monthFormat.parse(data.get(0).getMonth());
                    mLastDate = mSelectedDate;
		            updateDateLabel();
		            // Without this snapshot, setFilter would have nothing to reparse.
		            mDataJson = JsonUtils.toJson(data);
	            }
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "catch exception when parse json", e);
            } catch (ParseException e) {
	            Logger.errorWithThrowable(TAG, "catch exception when parse date", e);
            }
        }
        initView();
    }

    @OnClick(R.id.cashbook_check_time_selector)
    void selectTime() {
		// Falls back to today when no month has been loaded yet.
		Date selectedDate = new Date();
		if(mSelectedDate != null) {
			selectedDate = mSelectedDate;
		}
		mDatePicker.showAt(selectedDate.getTime());
	}

    @OnClick(R.id.cashbook_check_type_selector)
    void selectType() {
    	showTypeSelectDialog();
    }

	private void initView() {
		// The picker runs from a fixed earliest millisecond bound up to the current time.
		mDatePicker = new DatePickerDialog(this, 1451577600000L, System.currentTimeMillis());
		mDatePicker.setCyclic(false);
        mDatePicker.setShowTitle(false);
		mDatePicker.setupColumns();
		mDatePicker.setSelectedDate(-1);
		mDatePicker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSelected(long millis) {
				mSelectedDate = new Date(millis);
                updateDateLabel();
                showLoadingDialog();
                // A month jump uses request type 4 with resetToTop, so the reply is checked
                // against the chosen month and the list scrolls back to the top.
                loadDataFromServer(DateUtils.dayFormat.format(mSelectedDate), DEFAULT_MONTH_COUNT, 4, true);
			}
		});
		mDatePicker.setDateFormat(DateUtils.monthFormat);
		mAdapter = new CashBookCheckListAdapter(this, mFilterData);
		mListView.setAdapter(mAdapter);
		mListView.setOnGroupClickListener(this);
		mListView.setOnChildClickListener(this);
        mListView.setEmptyView(mEmptyView);
        mEmptyView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button in the empty view goes through autoRefresh, which ends in
                // onRefresh.
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnTotalChangeListener(new CashBookCheckListAdapter.OnTotalChangeListener() {
            @Override
            public void onTotalChanged(long total) {
                // The adapter reports the total as a long, which is passed through
                // AppUtils.fenToYuan before it is formatted into the label.
                mCountLabel.setText(getString(R.string.expand_label2, AppUtils.fenToYuan(total)));
            }
        });
		mTypeSelectDialog = new CashbookCheckTypeDialog(this);
		mTypeSelectDialog.setOnTypeSelectedListener(new CashbookCheckTypeDialog.OnTypeSelectedListener() {
			@Override
			public void onTypeSelected(CashbookTypeEntity type, int position) {
				// Stored so the dialog reopens with this type checked and later loads keep
				// filtering by it.
				mSelectedIndex = position;
				mTypeLabel.setText(type.getName());
                setFilter(type.getCode());
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // previousEnd holds the bottom index recorded at the last idle, so one bottom position
            // triggers only one load. For example, with 12 rows and rows 8 to 11 visible the end
            // is 12; the first idle there loads, previousEnd becomes 12, and reachedEnd stays
            // false until the list grows.
            int previousEnd = 0;
            int currentEnd = 0;
            boolean reachedEnd = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading waits until scrolling stops, not every onScroll call at the bottom.
                if (scrollState == SCROLL_STATE_IDLE) {
                    //load next page data when list view scrolled to the bottom
                    if (reachedEnd && mHasMore && mAllowLoad) {
                        if (mRefreshLayout != null) {
                            onLoadMore(mRefreshLayout);
                        }
                    }
                    previousEnd = currentEnd;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Bottom is reached when the last visible row is the last row and that end differs
                // from the end recorded at the last idle.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount) && ((firstVisibleItem + visibleItemCount) != previousEnd)) {
                    reachedEnd = true;
                } else {
                    reachedEnd = false;
                }
                currentEnd = (firstVisibleItem + visibleItemCount);

                //update title date label when month changed
                String date = null;
                // Only an exact match on a header row changes the label; when the top row is a day
                // row, date stays null and the label keeps its month. For example, months with 3
                // and 2 days give positions 0 and 4, so first row 4 selects the second month.
                for (int i = 0; i < mMonthPosition.size(); i++) {
                    if (firstVisibleItem == mMonthPosition.get(i)) {
                        date = mFilterData.get(i).getMonth();
                    }
                }
                if (!TextUtils.isEmpty(date)) {
                    try {
                        mSelectedDate = DateUtils.monthFormat.parse(date);
                        updateDateLabel();
                    } catch (ParseException e) {
                        Logger.errorWithThrowable(TAG, "catch exception in onScroll", e);
                    }
                }
            }
        });
		// Headers are expanded before positions are counted, since the count assumes one visible
		// row per day under each month.
		expandAll();
        if (mFilterData != null) {
            int position = 0;
            for (int i = 0; i < mFilterData.size(); i++) {
                mMonthPosition.add(position);
                position += mFilterData.get(i).getDayList().size() + 1;
            }
        }
        updateFilterView();
        if (mAdapter.getGroupCount() == 0) {
            // No months came from the intent, so today's base date requests a full first page
            // without scrolling to the top.
            loadDataFromServer(DateUtils.dayFormat.format(new Date()), DEFAULT_MONTH_COUNT, 4, false);
        }
	}

    private void expandAll() {
    	if(mFilterData != null) {
		    for (int i = 0; i < mFilterData.size(); i++) {
			    mListView.expandGroup(i);
		    }
	    }
    }

	private void showTypeSelectDialog() {
		mTypeSelectDialog.setCheckedPosition(mSelectedIndex);
		mTypeSelectDialog.show();
	}

    /**
     * load cashbook data from server
     *
     * @param date:        base date for data request
     * @param monthCount   load how many months data
     * @param requestType: 4   request data when init activity or select a month
     *                     1   request data by pull down
     *                     2   request data by pull up
     */
    private void loadDataFromServer(String date, final int monthCount, final int requestType, final boolean resetToTop) {
        // Reset to true in both callbacks.
        mAllowLoad = false;
        RequestUtils.fetchCashbookMonthAsync(date, monthCount, requestType, new RequestUtils.ResponseCallback<BaseResponseEntity<CashbookEntity>>() {
            @Override
            public void onSuccess(final BaseResponseEntity<CashbookEntity> entity) {
                mAllowLoad = true;
                // An error code that has a message is ignored silently, a sub-error with a message
                // is shown as a toast, and data is processed only when both codes are zero.
                if (entity.getCode() != 0 && !TextUtils.isEmpty(entity.getMsg())) {
                    //do nothing
                } else if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
                    AppUtils.showToast(CashbookCheckActivity.this, entity.getSubMsg());
                } else if (entity.getCode() == 0 && entity.getSubCode() == 0) {
                    // set date and do not load data when there is no data in the specified month
                    if (entity.getData() != null && entity.getData().getMonthList() != null && !entity.getData().getMonthList().isEmpty()) {
                        try {
                            List<CashbookMonthEntity> serverData = entity.getData().getMonthList();
                            // Converts the day-format base date into the month key that the server
                            // uses for each month.
                            String selectedMonthKey = DateUtils.toMonthKey(DateUtils.dayFormat, DateUtils.monthFormat, date);
                            // For a jump, a first returned month other than the requested one
                            // means that month has no records. The shown date then reverts to
                            // mLastDate, which the later updateDateLabel displays.
                            if ((resetToTop && serverData.size() == 0) ||
                                    (resetToTop && serverData.size() > 0 && !serverData.get(0).getMonth().equals(selectedMonthKey))) {
                                AppUtils.showToastById(CashbookCheckActivity.this, R.string.no_data_in_this_month);
                                mSelectedDate = mLastDate;
                            } else {
                                // Only full requests replace the snapshot. Type 4 bindData relies
                                // on this, because it reads the new list from mDataJson, while
                                // one-month requests merge into the old snapshot.
                                if(monthCount == DEFAULT_MONTH_COUNT) {
                                    mDataJson = JsonUtils.toJson(entity.getData().getMonthList());
                                }
                                bindData(entity.getData().getMonthList(), requestType);
                                mLastDate = mSelectedDate;
                            }
                        }catch(IOException e){
                            Logger.errorWithThrowable(TAG, "catch exception when bindData", e);
                        }
                    }
                    if (resetToTop) {
                        // After a jump the list starts at the chosen month, which is the first
                        // group.
                        mListView.setSelection(0);
                    }
                }
                // This cleanup runs whatever the reply codes were: it redraws the header, stops
                // both spinners, sets the no-record empty state, and re-enables refresh, which
                // onLoadMore had disabled.
                updateDateLabel();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                mEmptyText.setText(R.string.no_cashbook_record);
                mEmptyImg.setImageResource(R.mipmap.pic_notask);
                updateFilterView();
                dismissLoading();
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadMore(mHasMore);
            }

            @Override
            public void onError(Throwable error) {
                // Load more is re-enabled here whatever mHasMore is, so the user can retry, and
                // the empty text depends on whether any network is reachable.
                mAllowLoad = true;
                showNetworkHint();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                    if (NetworkUtils.isNetworkAvailable(CashbookCheckActivity.this)) {
                        mEmptyText.setText(R.string.network_error_hint_in_bg);
                    } else {
                        mEmptyText.setText(R.string.no_net_hint_in_bg);
                    }
                    mEmptyImg.setImageResource(R.mipmap.pic_no_network);
                    updateFilterView();
                    dismissLoading();
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.setEnableLoadMore(true);
                }
            }
        });
    }

    /**
     * start data bind process
     *
     * @param data:        data to be bind
     * @param requestType: 4   bind from first page data, load 5 months data
     *                     1   bind from newer data, load 1 month data
     *                     2   bind from older data, load 1 month data
     * @throws IOException
     */
    private void bindData(List<CashbookMonthEntity> data, int requestType) throws IOException {
        // Reparsed from the snapshot because setFilter may have pruned categories from the current
        // mFilterData.
        mFilterData = JsonUtils.fromJsonList(mDataJson, CashbookMonthEntity.class);
        List<CashbookMonthEntity> mergeData = new ArrayList<>();
        //distinct request data by latest data
        if (requestType == 4) {
            mergeData = data;
        } else {
            for (CashbookMonthEntity monthEntity : data) {
                boolean notContains = true;
                for (CashbookMonthEntity month : mFilterData) {
                    if (month.getMonth().equals(monthEntity.getMonth())) {
                        notContains = false;
                    }
                }
                if (notContains) {
                    mergeData.add(monthEntity);
                }
            }
        }
        //bind data to view
        if (requestType == 1) {
            if (mergeData == null || mergeData.size() == 0) {
                AppUtils.showToastById(this, R.string.lastest_data);
                mHasMore = true;
            }
            mFilterData.addAll(0, mergeData);
        } else if (requestType == 2) {
            if (mergeData == null || mergeData.size() == 0) {
                mHasMore = false;
                AppUtils.showToastById(this, R.string.no_more_data);
            }
            mFilterData.addAll(mergeData);
        } else if (requestType == 4) {
            if(data.size() >= DEFAULT_MONTH_COUNT) {
                mHasMore = true;
            }else {
                mHasMore = false;
            }
        } else {
            mFilterData = mergeData;
        }
        // The merged list becomes the new snapshot before the current type filter is applied
        // again.
        mDataJson = JsonUtils.toJson(mFilterData);
        setFilter(mTypeSelectDialog.getTypeCode(mSelectedIndex));
        mRefreshLayout.setEnableLoadMore(mHasMore);
    }

	/**
	 * Parses the snapshot twice: data is read only to walk categories, and mFilterData is the copy
	 * that gets pruned. If parsing fails, data stays empty and mFilterData keeps its old value.
	 */
	private void setFilter(String code) {
        List<CashbookMonthEntity> data = new ArrayList<>();
        try {
            data = JsonUtils.fromJsonList(mDataJson, CashbookMonthEntity.class);
            mFilterData = JsonUtils.fromJsonList(mDataJson, CashbookMonthEntity.class);
        }catch(IOException e){
            Logger.errorWithThrowable(TAG, "catch exception when parse json", e);
        }
        // The code "000" shows every type, so no pruning is done.
        if (!code.equalsIgnoreCase("000")) {
            //remove category which are not selected
            for(int i=data.size() - 1; i>=0; i--){
                CashbookMonthEntity monthEntity = data.get(i);
                for(int j=monthEntity.getDayList().size()-1; j>=0; j--){
                    CashbookDayEntity dayEntity = monthEntity.getDayList().get(j);
                    for(int k=dayEntity.getCategoryList().size()-1; k>=0; k--){
                        if(!dayEntity.getCategoryList().get(k).getCategory().equalsIgnoreCase(code)){
                            mFilterData.get(i).getDayList().get(j).getCategoryList().remove(k);
                        }
                    }
                    if(mFilterData.get(i).getDayList().get(j).getCategoryList().size() == 0){
                        mFilterData.get(i).getDayList().remove(j);
                    }
                }
            }
        }
        mAdapter.setMonths(mFilterData);
        // Positions are rebuilt from the filtered days, because the scroll listener matches header
        // rows against this list.
        mMonthPosition.clear();
        int position = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            mMonthPosition.add(position);
            position += mFilterData.get(i).getDayList().size() + 1;
        }
        expandAll();
    }

	private void updateDateLabel() {
		if(mSelectedDate != null) {
			// Date counts years from 1900 and months from 0, so month index 2 is shown as "03".
			mYearLabel.setText(String.valueOf((mSelectedDate.getYear() + 1900)) + getString(R.string.year));
			String month = "";
			if (mSelectedDate.getMonth() + 1 < 10) {
				month = "0" + (mSelectedDate.getMonth() + 1) + getString(R.string.month);
			} else {
				month = (mSelectedDate.getMonth() + 1) + getString(R.string.month);
			}
			mMonthLabel.setText(month);
		}
	}

	@Override
	protected String getCurrentTitleName() {
		return getString(R.string.cashbook_check);
	}

	@Override
	protected void titleLeftBtnOnClick() {
		onBackPressed();
	}

	@Override
	protected void titleRightBtnOnClick() {
	}

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Returning true consumes the click, so the list's own expand and collapse does not run;
        // the adapter toggles instead.
        mAdapter.toggleMonth(groupPosition);
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        mAdapter.toggleDay(groupPosition, childPosition);
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load more is disabled so a pull-up cannot overlap this request.
        mRefreshLayout.setEnableLoadMore(false);
        String date = null;
        if (mFilterData != null && mFilterData.size() > 0) {
            // The newest loaded month plus "-01" is the base date for fetching one newer month;
            // with no months, a full first page is loaded from today instead.
            date = mFilterData.get(0).getMonth() + "-01";
        }
        if (date == null) {
            loadDataFromServer(DateUtils.dayFormat.format(new Date()), DEFAULT_MONTH_COUNT, 4, false);
        } else {
            loadDataFromServer(date, 1, 1, false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Refresh is disabled while loading; the oldest loaded month is the base date for fetching
        // one older month.
        mRefreshLayout.setEnableRefresh(false);
        String date = null;
        if (mFilterData != null && mFilterData.size() > 0) {
            date = mFilterData.get(mFilterData.size() - 1).getMonth() + "-01";
        }
        loadDataFromServer(date, 1, 2, false);
    }

    private void updateFilterView() {
        // The filter bar is hidden whenever the adapter has no month groups.
        if (mAdapter.getGroupCount() == 0) {
            mFilterView.setVisibility(View.GONE);
        } else {
            mFilterView.setVisibility(View.VISIBLE);
        }
    }
}
