/*
 * Shows the user's cash book as an expandable list of months, each month built from days,
 * categories and bill items. Every load follows the same path: a server page is requested through
 * RequestUtils with the shared database helper, and when that request succeeds or fails, the list
 * is rebuilt from the local database and handed to the adapter. Pull-to-refresh, scroll-to-end
 * load-more and results returned from the add and detail screens all start that path. The flags
 * mHasMore, mLoadMoreEnable and mLastDataCount are shared between onLoadMore and the database
 * callback so that paging stops once a page brings no new months. The list is only set up after
 * the cash book font has finished loading.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.database.CashbookDao;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.database.dao.OrgConfigInfoDao;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashBookMonthListAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.chinaway.com.lite.module.cashbook.input.OnItemCheckedListener;
import cmt.chinaway.com.lite.module.cashbook.view.DockingExpandableListView;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 日常账页面
 */
public class CashbookActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        OnLoadMoreListener, OnRefreshListener {
    private static final boolean DEBUG = true;
    /**
     * Request code for the detail screen; onActivityResult reloads data when that screen reports a
     * deletion or an update.
     */
    public static final int REQUEST_CODE_DETAIL = 0;
    /**
     * Request code used when the add screen is started from getCarnumList; a RESULT_OK answer
     * triggers a reload.
     */
    public static final int REQUEST_CODE_ADD = 1;
    /**
     * Minimum number of months that keeps load-more available. For example, a database reload that
     * yields 3 months turns load-more off.
     */
    public static final int DEFAULT_MONTH_COUNT = 5;
    @BindView(R.id.cashbook_list)
    DockingExpandableListView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cashbook_add_btn)
    TextView mAddBtn;

    @BindView(R.id.cashbook_float_container)
    View mFloatContainer;
    @BindView(R.id.cashbook_float_time)
    TextView mFloatTime;
    @BindView(R.id.cashbook_float_count)
    TextView mFloatCount;
    @BindView(R.id.cashbook_float_expend)
    TextView mFloatExpand;
    @BindView(R.id.empty_view_img)
    ImageView mEmptyImg;
    @BindView(R.id.empty_view_text)
    TextView mEmptyText;

    private CashBookMonthListAdapter mAdapter;
    private List<CashbookMonthEntity> mData;
    private PopupWindow mPopupWindow;
    private View mEmptyView;
    private boolean mNeedRefresh = true;
    /**
     * Number of months held when a load-more began. After the following database reload, if the
     * count is unchanged the data is treated as exhausted. Zero means no load-more is pending.
     */
    private int mLastDataCount = 0;
    private boolean mHasMore = true;//判断是否加载到最后一页了
    /**
     * Set to false while a server request is in flight so that the scroll-to-end callback cannot
     * start a second request. It is set back to true in both server callbacks and then narrowed
     * again by the database callback.
     */
    private boolean mLoadMoreEnable = true;

    /**
     * Wires the adapter, the empty view, the refresh and load-more listeners, the docking month
     * header and the add-button gesture. It then fills the list from the local database, so cached
     * rows appear before any server answer arrives.
     */
    private void initListView() {
        mData = new ArrayList<>();
        mAdapter = new CashBookMonthListAdapter(this, mData,mListView);
        mListView.setAdapter(mAdapter);
        if (mAdapter.getGroupCount() > 0) {
            mListView.expandGroup(0);
        }
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
        mEmptyView = findViewById(R.id.emptyview);
        mEmptyView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoRefresh on SmartRefreshLayout runs the refresh listener registered below,
                // which means onRefresh and then a server fetch.
                mRefreshLayout.autoRefresh();
            }
        });
        mListView.setEmptyView(mEmptyView);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        //加载更多
        mListView.setOnLoadMoreListener(new DockingExpandableListView.OnLoadMoreListener() {
            @Override
            public void onScrolledToEnd() {
                // Scrolling to the end only pages when more data is expected and no request is
                // already running. The same onLoadMore used by the refresh layout is reused.
                if(null != mRefreshLayout && mHasMore && mLoadMoreEnable){
                    onLoadMore(mRefreshLayout);
                }
            }
        });
        View floatHeader = getLayoutInflater().inflate(R.layout.cashbook_group_item, mListView, false);
        // The docking header is filled for whichever month group is at the top. It shows the
        // formatted month, the month amount converted by fenToYuan, and a count of every bill item
        // in that month.
        mListView.setFloatingHeader(floatHeader, new OnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int pos, boolean headerItem) {
                CashbookMonthEntity entity = (CashbookMonthEntity) mAdapter.getGroup(pos);
                TextView time = view.findViewById(R.id.cashbook_float_time);
                TextView count = view.findViewById(R.id.cashbook_float_count);
                TextView expend = view.findViewById(R.id.cashbook_float_expend);
                time.setText(DateUtils.format(DateUtils.MONTH_TYPE, new SimpleDateFormat("yyyy年MM月"), entity.getMonth()));
                expend.setText(getString(R.string.expand_label2, AppUtils.fenToYuan(entity.getAmount())));
                List<CashbookDayEntity> list = entity.getDayList();
                // The count sums item list sizes over every category of every day. For example,
                // one day holding categories with 3 and 1 items plus another day with 2 gives 6.
                int sum = 0;
                for (CashbookDayEntity day : list) {
                    List<CashbookCategoryEntity> cateList = day.getCategoryList();
                    for (CashbookCategoryEntity category : cateList) {
                        sum += category.getList().size();
                    }
                }
                count.setText(getString(R.string.child_count_label, sum));
            }
        });
        mListView.setOnTouchListener(new View.OnTouchListener() {
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the finger down, which raises y, shows the add button, and dragging up
                // hides it. lastY is updated on every move, so only the direction of the latest
                // step counts.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getY() - lastY > 0) {
                            setAddBtnVisible(true);
                        } else if (event.getY() - lastY < 0) {
                            setAddBtnVisible(false);
                        }
                        lastY = event.getY();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the list, so scrolling still works normally.
                return false;
            }
        });
        loadDataFromDB();
    }

    /**
     * Reads all cashbook rows on an IO thread and groups them into a month to day to category to
     * item tree. The tree is delivered on the main thread, and the subscription is bound to the
     * activity lifecycle. Because this also ends any running refresh or load-more, both server
     * callbacks finish through here.
     */
    private void loadDataFromDB() {
        Logger.info("Test", "loadDataFromDB()");
        Observable.just(1)
                .map(new Function<Integer, List<CashbookMonthEntity>>() {

                    @Override
                    public List<CashbookMonthEntity> apply(Integer integer) throws Exception {

                        List<CashbookDao> list = null;
                        try {
                            // A query failure is only logged; the null list then produces an empty
                            // result, which shows the empty view.
                            list = OrmDBUtil.queryCashbook(mOrmDBHelper);
                        } catch (SQLException e) {
                            Logger.errorWithThrowable(TAG, "catch exception when query db", e);
                        }

                        List<CashbookMonthEntity> dataList = new ArrayList<>();
                        if (list == null) {
                            return dataList;
                        }
                        // Each flag holds the result of the most recent comparison at its level.
                        // All comparisons are case-insensitive on month, day, category and bill
                        // id. The checks after each inner loop decide whether the row's item is
                        // appended to a matched category or whether a new category, day or month
                        // node is created.
                        for (CashbookDao dao : list) {
                            boolean isFindMonth = false;
                            boolean isFindDay = false;
                            boolean isFindCategory = false;
                            boolean isFindBill = false;
                            for (CashbookMonthEntity entity : dataList) {
                                isFindMonth = entity.getMonth().equalsIgnoreCase(dao.getMonth());
                                for (CashbookDayEntity day : entity.getDayList()) {
                                    isFindDay = day.getDay().equalsIgnoreCase(dao.getDay());
                                    for (CashbookCategoryEntity category : day.getCategoryList()) {
                                        isFindCategory = dao.getCategory().equalsIgnoreCase(category.getCategory());
                                        for (CashbookItemEntity bill : category.getList()) {
                                            isFindBill = bill.getBillId().equalsIgnoreCase(dao.getBillId());
                                        }
                                        // The item is appended only when the last bill compared in
                                        // this category had a different id and month, day and
                                        // category all match; the break then leaves the category
                                        // loop.
                                        if (!isFindBill && isFindCategory && isFindDay && isFindMonth) {
                                            category.getList().add(dao.toEntity());
                                            break;
                                        }
                                    }
                                    if (!isFindCategory && isFindDay && isFindMonth) {//添加Category
                                        CashbookCategoryEntity newCategory = new CashbookCategoryEntity();
                                        // A new node takes its amount from the row's precomputed
                                        // category, day or month amount instead of summing items
                                        // here. The same holds for the day and month branches
                                        // below.
                                        newCategory.setAmount(dao.getCategoryAmount());
                                        newCategory.setCategoryName(dao.getCategoryName());
                                        newCategory.setCategory(dao.getCategory());
                                        newCategory.getList().add(dao.toEntity());
                                        day.getCategoryList().add(newCategory);
                                        break;
                                    }
                                }
                                if (!isFindDay && isFindMonth) {//添加天
                                    CashbookCategoryEntity category = new CashbookCategoryEntity();
                                    category.setAmount(dao.getCategoryAmount());
                                    category.setCategoryName(dao.getCategoryName());
                                    category.setCategory(dao.getCategory());
                                    category.getList().add(dao.toEntity());
                                    CashbookDayEntity newDay = new CashbookDayEntity();
                                    newDay.setAmount(dao.getDayAmount());
                                    newDay.setDay(dao.getDay());
                                    newDay.getCategoryList().add(category);
                                    entity.getDayList().add(newDay);
                                    break;
                                }
                            }
                            // Runs after every existing month was compared, so a row whose month
                            // matched none of them starts a new month group at the end of the
                            // list.
                            if (!isFindMonth) {//添加月份
                                CashbookCategoryEntity category = new CashbookCategoryEntity();
                                category.setCategory(dao.getCategory());
                                category.setCategoryName(dao.getCategoryName());
                                category.setAmount(dao.getCategoryAmount());
                                category.getList().add(dao.toEntity());
                                CashbookDayEntity day = new CashbookDayEntity();
                                day.setDay(dao.getDay());
                                day.setAmount(dao.getDayAmount());
                                day.getCategoryList().add(category);
                                CashbookMonthEntity newMonth = new CashbookMonthEntity();
                                newMonth.setMonth(dao.getMonth());
                                newMonth.setAmount(dao.getMonthAmount());
                                newMonth.getDayList().add(day);
                                dataList.add(newMonth);
                            }
                        }
                        return dataList;
                    }
                })
                .compose(this.<List<CashbookMonthEntity>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CashbookMonthEntity>>() {
                    @Override
                    public void accept(List<CashbookMonthEntity> result) throws Exception {
                        // The result can arrive after the screen starts closing; updating views
                        // then is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        mData = result;
                        mAdapter.setMonths(mData);
                        // Every month group is expanded, so days and items are always visible.
                        // This matches onGroupClick consuming taps, which stops groups from
                        // collapsing.
                        for (int i = 0; i < mData.size(); i++) {
                            mListView.expandGroup(i);
                        }

                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                            // At the end of a refresh, load-more follows mHasMore, which onRefresh
                            // set back to true. The checks below may still turn it off for this
                            // result.
                            mLoadMoreEnable = mHasMore;
                            mRefreshLayout.setEnableLoadMore(mHasMore);
                        }
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.setEnableRefresh(true);
                        }
                        //判断是不是因为加载更多才调用加载
                        if(mLastDataCount != 0 && mLastDataCount == result.size()){
                            mHasMore = false;

                            AppUtils.showToastById(CashbookActivity.this,R.string.no_more_data);
                            mLastDataCount = 0;
                            mLoadMoreEnable = false;
                            mRefreshLayout.setEnableLoadMore(mHasMore);
                        }
                        // Fewer than DEFAULT_MONTH_COUNT months means the data is already short,
                        // so paging is switched off whatever the last action was.
                        if(null == mData || mData.size() < DEFAULT_MONTH_COUNT){
                            mHasMore = false;
                            mLoadMoreEnable = false;
                            mRefreshLayout.setEnableLoadMore(mHasMore);
                        }
                        // Refresh is re-enabled in all cases because onLoadMore disables it while
                        // a page is loading.
                        mRefreshLayout.setEnableRefresh(true);

                    }
                });
    }

    /**
     * Fetches one page of months ending at endMonth and hands it the database helper. Both
     * outcomes then rebuild the list from the database, so the screen always shows local data. A
     * SQLException raised while starting the request is only logged, and the list is left
     * unchanged.
     */
    private void loadDataFromServer(String endMonth, int pageNo, int pageSize) {
        try {
            RequestUtils.fetchCashbookMonth(endMonth, pageNo, pageSize, mOrmDBHelper, new RequestUtils.ResponseCallback<BaseResponseEntity<CashbookEntity>>() {
                @Override
                public void onError(Throwable e) {
                    // A failed page is not the end of the data, so load-more stays available.
                    mLastDataCount = 0;
                    mLoadMoreEnable = true;
                    if (isFinishing()) {
                        return;
                    }
                    // The empty view explains the failure differently depending on whether any
                    // network is reachable. Cached rows, if present, still replace the empty view
                    // after the database reload.
                    if(NetworkUtils.isNetworkAvailable(CashbookActivity.this)) {
                        mEmptyText.setText(R.string.network_error_hint_in_bg);
                    }else{
                        mEmptyText.setText(R.string.no_net_hint_in_bg);
                    }
                    mEmptyImg.setImageResource(R.mipmap.pic_no_network);
                    showNetworkHint();
                    loadDataFromDB();
                }

                @Override
                public void onSuccess(BaseResponseEntity<CashbookEntity> response) {
                    // Re-enabled before the isFinishing check, so the flag is restored even when
                    // the screen is closing.
                    mLoadMoreEnable = true;
                    if (isFinishing()) {
                        return;
                    }
                    // The sub-message is shown only when the main code is 0 or the main message is
                    // empty, and there is a non-zero sub code with a non-empty sub message.
                    if ((response.getCode() == 0 || TextUtils.isEmpty(response.getMsg()))
                            && response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
                        AppUtils.showToast(CashbookActivity.this, response.getSubMsg());
                    }
                    // Once a fetch has succeeded, an empty list means no records rather than a
                    // network problem, so the empty view is switched back.
                    mEmptyText.setText(R.string.no_cashbook_record);
                    mEmptyImg.setImageResource(R.mipmap.pic_notask);
                    loadDataFromDB();
                }
            });
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in loadDataFromServer", e);
        }
    }

    private void loadDefaultDataFromServer() {
        // Used for refreshes and after add or detail results. The end month is today's time
        // formatted with DAY_TYPE, and the page arguments are 5 and 4.
        loadDataFromServer(DateUtils.formatMillis(DateUtils.DAY_TYPE, System.currentTimeMillis()), 5, 4);
    }

    /**
     * Slides the add button in from 200 px below or out to 200 px below over 200 ms. The
     * visibility guards keep the animation from restarting when the button is already in the
     * requested state.
     */
    private void setAddBtnVisible(boolean show) {
        if (show && mAddBtn.getVisibility() != View.VISIBLE) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, 200, 0);
            anim.setDuration(200);
            mAddBtn.startAnimation(anim);
            mAddBtn.setVisibility(View.VISIBLE);
        } else if (!show && mAddBtn.getVisibility() != View.GONE) {
            TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 200);
            anim.setDuration(200);
            mAddBtn.startAnimation(anim);
            if (mAddBtn.getVisibility() != View.GONE) {
                mAddBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new popup on each tap of the title's right icon. The popup holds a rules item and a
     * check item, and each item dismisses the popup before acting.
     */
    private void showPopupMenu() {
        View view = getLayoutInflater().inflate(R.layout.layout_pop_menu, null);
        View ruleItem = view.findViewById(R.id.item1);
        ruleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                UserInfo user = CurrentUserUtils.getCurrentUser();
                OrgConfigInfoEntity entity = new OrgConfigInfoDao(CashbookActivity.this).getOrgConfig(user.getUserId(), user.getOrgcode(), "bill://");
                if (entity != null) {
                    Intent intent = new Intent(CashbookActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", entity.getGuideUrl());
                    intent.putExtra("title", getString(R.string.rule_description));
                    intent.putExtra("need_subtitlebar", false);
                    startActivity(intent);
                }
            }
        });

        ((TextView) view.findViewById(R.id.item2)).setText(R.string.cashbook_check);
        view.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(CashbookActivity.this, CashbookCheckActivity.class);
                // The cast works because mData is always created as an ArrayList, either in
                // initListView or as the list built in loadDataFromDB.
                intent.putExtra("month_data", (ArrayList<CashbookMonthEntity>) mData);
                startActivity(intent);
            }
        });

        // The popup is 86 by 128 dp and focusable. Together with setOutsideTouchable, a tap
        // outside it dismisses it.
        mPopupWindow = new PopupWindow(view, AppUtils.dpToPx(this, 86.0F), AppUtils.dpToPx(this, 128.0F), true);
        mPopupWindow.setOutsideTouchable(true);
        // Elevation can only be set from Lollipop on; both branches set the same transparent
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(2);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }

        // Anchored under the title's right image, shifted 50 px up and aligned to the end edge.
        mPopupWindow.showAsDropDown(getTitleRightImg(), 0, -50, Gravity.END);
    }

    /**
     * Hides the floating month container when the adapter has no month groups and shows it
     * otherwise.
     */
    private void updateFloatView() {
        if (mAdapter.getGroupCount() == 0) {
            mFloatContainer.setVisibility(View.GONE);
        } else {
            mFloatContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the add button first loads the user's orgs and car numbers, then opens the right
     * entry screen. The loading dialog appears on subscribe and is closed on completion or on
     * error.
     */
    @OnClick(R.id.cashbook_add_btn)
    void getCarnumList() {
        RequestUtils.createCashbookService().listCarnums()
                .compose(this.<BaseResponseEntity<CarnumListResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CarnumListResponse>>() {
                    @Override
                    public void accept(BaseResponseEntity<CarnumListResponse> response) throws Exception {
                        // A non-zero sub code stops the flow after showing the server's sub
                        // message.
                        if (null == response || response.getSubCode() != 0) {
                            ToastUtils.showToast(response.getSubMsg());
                            return;
                        }
                        List<OrgInfoEntity> orgInfoEntities = response.getData().getOrgList();
                        List<CarNumInfoEntity> arraySelectCarNum = response.getData().getCarnumList();
                        // With no car numbers, the user is sent to add one first, with the org
                        // list passed along.
                        if (null == arraySelectCarNum || arraySelectCarNum.isEmpty()) {
                            Intent intent = new Intent(CashbookActivity.this, CashbookAddCarNumActivity.class);
                            intent.putExtra("orglist", (Serializable) orgInfoEntities);
                            startActivity(intent);
                        } else {
                            // The first car number becomes the default selection. If its org code
                            // appears in the org list, the current user's org name and code are
                            // switched to it and saved to the database before the add screen
                            // opens.
                            CarNumInfoEntity selectCarNum = arraySelectCarNum.get(0);
                            for (OrgInfoEntity entity : orgInfoEntities) {
                                if (entity.getOrgcode().equals(selectCarNum.getOrgcode())) {
                                    UserInfo userInfo = CurrentUserUtils.getCurrentUser();
                                    userInfo.setOrgName(selectCarNum.getOrgName());
                                    userInfo.setOrgcode(selectCarNum.getOrgcode());
                                    OrmDBUtil.updateUserInfo(userInfo, mOrmDBHelper);
                                    break;
                                }
                            }

                            Intent intent = new Intent(CashbookActivity.this, CashbookAddActivity.class);
                            intent.putExtra("obj_orglist", (Serializable) orgInfoEntities);
                            intent.putExtra("obj_carnums", (Serializable) arraySelectCarNum);
                            intent.putExtra("obj_select_carnum", selectCarNum);
                            // Started for result so that a RESULT_OK from the add screen triggers
                            // a reload in onActivityResult.
                            startActivityForResult(intent, REQUEST_CODE_ADD);
                        }
                        // The slide-from-bottom transition is applied to whichever screen was
                        // opened.
                        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissLoading();
                        ToastUtils.showToastResource(R.string.get_carnum_failed);
                    }
                });
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.cashbook);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a deleted or updated result from detail, or RESULT_OK from add, causes a fresh
        // default fetch. Other results leave the list as it is.
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                if (resultCode == CashbookDetailActivity.RESULT_CODE_DELETED || resultCode == CashbookDetailActivity.RESULT_CODE_UPDATED) {
                    loadDefaultDataFromServer();
                }
                break;
            case REQUEST_CODE_ADD:
                if (resultCode == RESULT_OK) {
                    loadDefaultDataFromServer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbook);
        setTitleRightImgResource(R.mipmap.dot_btn);
        //确保字体先加载完成，再初始化列表
        if (!CashbookFontManager.getInstance().isCacheValid()) {
            showLoadingDialog();
        }
        CashbookFontManager.getInstance().loadFontAsync(new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                dismissLoading();
                // The list is set up only after the font is ready. If the font fails to load,
                // initListView never runs and only the network hint is shown.
                initListView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showNetworkHint();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.setEnableRefresh(false);
        String nowMonth = DateUtils.formatMillis(DateUtils.LOAD_MONTH_TYPE, System.currentTimeMillis());
        int pageNo = 1;
        if (null != mData) {
            pageNo = mData.size() + 1;
        }
        // The month count is recorded so the database callback can tell whether this page added
        // anything.
        mLastDataCount = mData.size();
        mLoadMoreEnable = false;
        loadDataFromServer(nowMonth, pageNo, 4);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh assumes more data again. Load-more stays off until the database callback
        // decides from the new result.
        mHasMore = true;
        mLoadMoreEnable = false;
        mRefreshLayout.setEnableLoadMore(false);
        loadDefaultDataFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, a refresh starts unless one is already running. Returning
        // from the other screens therefore also reloads the list.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        showPopupMenu();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Consuming child clicks means tapping a bill item does nothing on this screen.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true stops the list's default collapse and expand on group taps, so every
        // month group stays expanded.
        return true;
    }
}
