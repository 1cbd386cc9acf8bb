/*
 * Shows the user's cashbook as a list of day entries taken from the month groups the server
 * returns. onCreate waits for CashbookFontManager to load its font, and only after that succeeds
 * does initViews build the list and start the first refresh. A refresh fetches the total amount
 * and then the bills for the current date. Loading more asks for the month before the last day
 * shown and appends the result. Refresh and load-more switch each other off while one of them is
 * starting. The add button fetches the car numbers and then opens either the add-entry screen or
 * the add-car-number screen. Results coming back from the add and detail screens start a new
 * refresh.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.component.GuideDialogHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.database.dao.OrgConfigInfoDao;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashBookDayListAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookAmountCountEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayNewEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookMonthNewEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookNewEntity;
import cmt.chinaway.com.lite.module.cashbook.view.DividerItemDecoration;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CashbookNewActivity extends BaseActivity {
  /**
   * Request codes that onActivityResult uses to tell the detail screen's result apart from the add
   * screen's result.
   */
  public static final int REQUEST_CODE_DETAIL = 0;
  public static final int REQUEST_CODE_ADD = 1;

  @BindView(R.id.rvlist)
  RecyclerView mRvlist;

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;

  @BindView(R.id.addCashbook)
  TextView mAddCashbook;

  /**
   * Made visible whenever the adapter holds no days, and hidden otherwise.
   */
  @BindView(R.id.fake_amount_view)
  View mFakeAmountView;

  private CashBookDayListAdapter mAdapter;
  private View mEmptyView;
  private PopupWindow mPopupWindow;
  private View mNetworkErrView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cash_book_new);
    setTitleRightImgResource(R.mipmap.dot_btn);
    // The loading dialog is shown only when the font cache is not valid, but both callbacks
    // dismiss it either way.
    if (!CashbookFontManager.getInstance().isCacheValid()) {
      showLoadingDialog();
    }
    // The views are set up only in the success callback. On failure a network hint is shown, and
    // initViews does not run in this path.
    CashbookFontManager.getInstance()
        .loadFontAsync(
            new Consumer() {
              @Override
              public void accept(Object o) throws Exception {
                dismissLoading();
                initViews();
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showNetworkHint();
              }
            });
  }

  private void initViews() {
    mAdapter = new CashBookDayListAdapter(null);
    // Both extra views are inflated against the list's parent with attachToRoot false, so their
    // layout params resolve without adding them to that parent.
    mEmptyView =
        getLayoutInflater()
            .inflate(
                R.layout.cashbook_empty_view,
                ((ViewGroup) mRvlist.getParent()),
                false);
    mNetworkErrView =
        getLayoutInflater()
            .inflate(
                R.layout.network_failed_view,
                ((ViewGroup) mRvlist.getParent()),
                false);
    mNetworkErrView
        .findViewById(R.id.reload_btn)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The button is made unclickable only while autoRefresh() is called. autoRefresh()
                // reaches pullToRefreshData through the refresh listener below.
                v.setClickable(false);
                mRefreshLayout.autoRefresh();
                v.setClickable(true);
              }
            });

    mRvlist.setLayoutManager(new LinearLayoutManager(mContext));
    mRvlist.addItemDecoration(
        new DividerItemDecoration(mContext, R.color.C_F2F4F4, AppUtils.dpToPx(mContext, 10)));
    mAdapter.setEmptyView(mEmptyView);
    mAdapter.bindToRecyclerView(mRvlist);

    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(true);
    mRefreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            // Refresh is switched off while the next month is worked out, and switched back on as
            // soon as pullUpLoadMoreData returns. The request is subscribed on the io scheduler,
            // so it may still be running at that point.
            mRefreshLayout.setEnableRefresh(false);
            if (mAdapter != null
                && mAdapter.getData() != null
                && !mAdapter.getData().isEmpty()) {
              // load the month before the last loaded day
              CashbookDayNewEntity lastDayItem =
                  mAdapter.getData().get(mAdapter.getItemCount() - 1);
              // The last day's string is parsed with the same DATE_FORMAT that is later used to
              // format the requested month.
              long millis = DateUtils.parseDate(DateUtils.DATE_FORMAT, lastDayItem.getDay());
              Calendar nextCal = Calendar.getInstance();
              nextCal.setTimeInMillis(millis);
              // The day is moved to the 1st before the month is subtracted, so a day such as the
              // 31st is not clamped in a shorter month. For example, any day in month M becomes
              // the 1st of M and then the 1st of M-1.
              nextCal.set(Calendar.DAY_OF_MONTH, 1);
              nextCal.add(Calendar.MONTH, -1);
              String monthStr =
                  DateUtils.formatDate(DateUtils.DATE_FORMAT, nextCal.getTimeInMillis());
              pullUpLoadMoreData(monthStr);
            }
            mRefreshLayout.setEnableRefresh(true);
          }
        });
    mRefreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            mRefreshLayout.setEnableLoadMore(false);
            pullToRefreshData();
          }
        });
    mRefreshLayout.autoRefresh();
  }

  private void pullToRefreshData() {
    // This clears any earlier no-more-data state, so load-more can run again after a refresh.
    mRefreshLayout.setNoMoreData(false);
    // The amount-count request runs first, and flatMap then issues the bill request. The bill
    // request goes out even when the count's subCode is non-zero, in which case the adapter's
    // total amount is left unchanged.
    RequestUtils.createCashbookService()
        .getAmountCount()
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(
            new Consumer<Disposable>() {
              @Override
              public void accept(Disposable disposable) throws Exception {
              }
            })
        .doOnComplete(
            new Action() {
              @Override
              public void run() throws Exception {
                dismissLoading();
              }
            })
        .flatMap(
            new Function<BaseResponseEntity<CashbookAmountCountEntity>, ObservableSource<BaseResponseEntity<CashbookNewEntity>>>() {
              @Override
              public ObservableSource<BaseResponseEntity<CashbookNewEntity>> apply(BaseResponseEntity<CashbookAmountCountEntity> cashbookAmountCountEntityBaseResponseEntity) throws Exception {
                if (cashbookAmountCountEntityBaseResponseEntity != null && cashbookAmountCountEntityBaseResponseEntity.getSubCode() == 0) {
                  mAdapter.setTotalAmount(cashbookAmountCountEntityBaseResponseEntity.getData().getAmountSum());
                }
                // The bill request uses the current time formatted with DATE_FORMAT, and 5 as its
                // second argument. Load-more passes 1 in that position.
                return RequestUtils.createCashbookService().listBillsByTime(DateUtils.formatDate(DateUtils.DATE_FORMAT, System.currentTimeMillis()), 5);
              }
            })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<BaseResponseEntity<CashbookNewEntity>>() {
              @Override
              public void accept(BaseResponseEntity<CashbookNewEntity> cashbookNewEntityBaseResponseEntity)
                  throws Exception {
                if (cashbookNewEntityBaseResponseEntity != null
                    && cashbookNewEntityBaseResponseEntity.getSubCode() == 0) {
                  // The month groups are flattened into one list of days, kept in the order the
                  // server gave.
                  List<CashbookDayNewEntity> dayList = new ArrayList<>();
                  if (cashbookNewEntityBaseResponseEntity.getData() != null
                      && cashbookNewEntityBaseResponseEntity.getData().getMonthList() != null) {
                    for (CashbookMonthNewEntity monthEntity :
                        cashbookNewEntityBaseResponseEntity.getData().getMonthList()) {
                      dayList.addAll(monthEntity.getDayList());
                    }
                  }
                  mAdapter.setNewData(dayList);
                  // The refresh is finished with no delay and marked as successful.
                  mRefreshLayout.finishRefresh(0, true);
                  // Load-more is switched back on only when the refresh returned at least one day.
                  // The failure paths below base this on whatever data the adapter already holds.
                  mRefreshLayout.setEnableLoadMore(!dayList.isEmpty());
                  if (mAdapter.getData().isEmpty()) {
                    mFakeAmountView.setVisibility(View.VISIBLE);
                  } else {
                    mFakeAmountView.setVisibility(View.GONE);
                  }
                } else {
                  mRefreshLayout.finishRefresh(false);
                  mRefreshLayout.setEnableLoadMore(!mAdapter.getData().isEmpty());
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.setEnableLoadMore(!mAdapter.getData().isEmpty());
                dismissLoading();
              }
            });
  }

  private void pullUpLoadMoreData(String dateStr) {
    RequestUtils.createCashbookService()
        .listBillsByTime(dateStr, 1)
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<BaseResponseEntity<CashbookNewEntity>>() {
              @Override
              public void accept(BaseResponseEntity<CashbookNewEntity> cashbookNewEntityBaseResponseEntity)
                  throws Exception {
                if (cashbookNewEntityBaseResponseEntity != null
                    && cashbookNewEntityBaseResponseEntity.getSubCode() == 0) {
                  // A null or empty month list means there is nothing older, so load-more is
                  // marked as having no more data until the next refresh resets that flag.
                  if (cashbookNewEntityBaseResponseEntity.getData() != null
                      && cashbookNewEntityBaseResponseEntity.getData().getMonthList() != null
                      && !cashbookNewEntityBaseResponseEntity.getData().getMonthList().isEmpty()) {
                    List<CashbookDayNewEntity> dayList = new ArrayList<>();
                    for (CashbookMonthNewEntity monthEntity :
                        cashbookNewEntityBaseResponseEntity.getData().getMonthList()) {
                      dayList.addAll(monthEntity.getDayList());
                    }
                    mAdapter.addData(dayList);
                    mRefreshLayout.finishLoadMore(true);
                  } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                  }
                } else {
                  mRefreshLayout.finishLoadMore(false);
                }
                // The placeholder is updated in every branch, including when the server answers
                // with a non-zero subCode.
                if (mAdapter.getData().isEmpty()) {
                  mFakeAmountView.setVisibility(View.VISIBLE);
                } else {
                  mFakeAmountView.setVisibility(View.GONE);
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                // A failed request only ends the load-more as failed. The data already listed and
                // the placeholder are left unchanged.
                throwable.printStackTrace();
                mRefreshLayout.finishLoadMore(false);
              }
            });
  }

  @Override
  protected String getCurrentTitleName() {
    return getString(R.string.cashbook);
  }

  @Override
  protected void titleRightBtnOnClick() {
    showPopupMenu();
  }

  private void showPopupMenu() {
    // A new popup and view are built on every tap of the title button, and mPopupWindow always
    // points to the newest one.
    View popView = getLayoutInflater().inflate(R.layout.layout_pop_menu1, null);
    popView
        .findViewById(R.id.item1)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                mPopupWindow.dismiss();
                UserInfo currentUserInfo = CurrentUserUtils.getCurrentUser();
                OrgConfigInfoDao dao = new OrgConfigInfoDao(mContext);
                OrgConfigInfoEntity configInfoEntity =
                    dao.getOrgConfig(
                        currentUserInfo.getUserId(),
                        currentUserInfo.getOrgcode(),
                        "bill://");
                if (configInfoEntity != null) {
                  Intent intent = new Intent(mContext, CommonWebActivity.class);
                  intent.putExtra("url", configInfoEntity.getGuideUrl());
                  intent.putExtra(
                      "title", CashbookNewActivity.this.getString(R.string.rule_description));
                  intent.putExtra("need_subtitlebar", false);
                  startActivity(intent);
                }
              }
            });
    // The popup is 86 by 74 dp. Its last argument, true, makes it focusable, so it takes touches
    // and the back key while it is open.
    mPopupWindow =
        new PopupWindow(
            popView, AppUtils.dpToPx(this, 86), AppUtils.dpToPx(this, 74), true);
    mPopupWindow.setOutsideTouchable(true);
    if (Build.VERSION.SDK_INT >= 21) {
      mPopupWindow.setElevation(2);
      // Both branches set the same transparent background, and only API 21 and later also get an
      // elevation of 2.
      mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
    } else {
      mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
    }
    // The popup is anchored under the right title image, moved up by 50 px and aligned to its end
    // edge.
    mPopupWindow.showAsDropDown(getTitleRightImg(), 0, -50, Gravity.END);
  }

  @OnClick(R.id.addCashbook)
  void getCarnumList() {
    RequestUtils.createCashbookService()
        .listCarnums()
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(
            new Consumer<Disposable>() {
              @Override
              public void accept(Disposable disposable) throws Exception {
                showLoadingDialog();
              }
            })
        .doOnComplete(
            new Action() {
              @Override
              public void run() throws Exception {
                dismissLoading();
              }
            })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<BaseResponseEntity<CarnumListResponse>>() {
              @Override
              public void accept(BaseResponseEntity<CarnumListResponse> respEntity) throws Exception {
                // The first car number is the default. If the org list contains its org code, the
                // current user's org name and code are switched to that car's org and saved to the
                // database, and the search stops at the first match.
                if (respEntity != null && respEntity.getSubCode() == 0) {
                  List<OrgInfoEntity> orgList = respEntity.getData().getOrgList();
                  List<CarNumInfoEntity> carnums = respEntity.getData().getCarnumList();
                  if (carnums != null && !carnums.isEmpty()) {
                    CarNumInfoEntity defaultCarnum = carnums.get(0);
                    for (OrgInfoEntity org : orgList) {
                      if (org.getOrgcode().equals(defaultCarnum.getOrgcode())) {
                        UserInfo currentUserInfo = CurrentUserUtils.getCurrentUser();
                        currentUserInfo.setOrgName(defaultCarnum.getOrgName());
                        currentUserInfo.setOrgcode(defaultCarnum.getOrgcode());
                        OrmDBUtil.updateUserInfo(currentUserInfo, mOrmDBHelper);
                        break;
                      }
                    }
                    // When car numbers exist, the add screen opens for a result with the org list,
                    // all car numbers and the default car. Otherwise the add-car-number screen
                    // opens without a result and gets the org list only.
                    Intent intent = new Intent(mContext, CashbookAddNewActivity.class);
                    intent.putExtra("obj_orglist", (Serializable) orgList);
                    intent.putExtra("obj_carnums", (Serializable) carnums);
                    intent.putExtra("obj_select_carnum", defaultCarnum);
                    startActivityForResult(intent, REQUEST_CODE_ADD);
                  } else {
                    //增加车号
                    Intent intent = new Intent(mContext, CashbookAddCarNumActivity.class);
                    intent.putExtra("orglist", (Serializable) orgList);
                    startActivity(intent);
                  }

                  // The slide-up transition is applied after either screen is started.
                  overridePendingTransition(
                      R.anim.slide_bottom_in,
                      R.anim.slide_bottom_out);
                } else {
                  // A non-zero subCode shows the server's own message as a toast.
                  ToastUtils.showToast(respEntity.getSubMsg());
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                dismissLoading();
                ToastUtils.showToastResource(R.string.get_carnum_failed);
              }
            });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A successful add refreshes the list and shows the guide dialog. A detail result refreshes
    // only when the entry was deleted or updated, and any other code is ignored.
    switch (requestCode) {
      case REQUEST_CODE_ADD:
        if (resultCode == RESULT_OK) {
          mRefreshLayout.autoRefresh();
          GuideDialogHelper guideDialogHelper = new GuideDialogHelper(this);
          guideDialogHelper.show();
        }
        break;
      case REQUEST_CODE_DETAIL:
        if (resultCode == CashbookDetailNewActivity.RESULT_CODE_DELETED
            || resultCode == CashbookDetailNewActivity.RESULT_CODE_UPDATED) {
          mRefreshLayout.autoRefresh();
        }
        break;
      default:
        break;
    }
  }
}
