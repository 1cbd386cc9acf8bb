/*
 * Shows one waybill's details and lets the user file or withdraw a carrier complaint, open the
 * cancel flow, or change the waybill's fleet. Startup is fixed: onCreate binds views and calls
 * loadLoginInfo, which stores the user's role. Only then does it render a parcelled waybill or
 * call loadData to fetch one by id and flag. initView pushes the waybill and role into a bottom
 * fragment and sets each button from the waybill's fields. Fleet edits, complaints and EventBus
 * update events all end in loadData(true), which re-runs initView; a cancel event closes the
 * screen.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.api.LoginApi;
import cmt.chinaway.com.lite.module.login.entity.LoginInfoResponse;
import cmt.chinaway.com.lite.module.waybill.entity.FleetItemEntity;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;
import cmt.chinaway.com.lite.module.waybill.event.WaybillCancelEvent;
import cmt.chinaway.com.lite.module.waybill.event.WaybillScoreEvent;
import cmt.chinaway.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillDetailBottomFragment;
import cmt.chinaway.com.lite.module.waybill.view.SelectFleetDialog;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.MoneyFormatter;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaybillDetailActivity extends BaseActivity {
    /**
     * onCreate reads this extra, but none of this class's start helpers or getIntent put it, so
     * with them mWaybill starts null and the waybill is fetched by id.
     */
    private static final String ARG_WAYBILL = "waybill";

    private static final String ARG_WAYBILL_ID = "waybill_id";

    private static final String ARG_INVOICE_FLAG = "invoice_flag";

    private static final String EXTRA_BOOL_IS_NEED_HINT = "is_need_hint";

    /**
     * Used when the launch intent has no flag, and always by the start overload that takes a hint
     * flag.
     */
    private static final int DEFAULT_INVOICE_FLAG = 1;

    @BindView(R.id.waybill_id_text)
    TextView mWaybillIdText;

    @BindView(R.id.sender_text)
    TextView mSenderText;

    @BindView(R.id.receiver_text)
    TextView mReceiverText;

    @BindView(R.id.goods_name_text)
    TextView mGoodsNameText;

    @BindView(R.id.unit_price_text)
    TextView mUnitPriceText;

    @BindView(R.id.from_area_text)
    TextView mFromAreaText;

    @BindView(R.id.from_place_text)
    TextView mFromPlaceText;

    @BindView(R.id.to_area_text)
    TextView mToAreaText;

    @BindView(R.id.to_place_text)
    TextView mToPlaceText;

    @BindView(R.id.driver_text)
    TextView mDriverText;

    @BindView(R.id.plan_date_text)
    TextView mPlanDateText;

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;

    @BindView(R.id.hint_bg)
    View mHintBg;

    @BindView(R.id.arrive_hint_iv)
    ImageView mHintIv;

    @BindView(R.id.fleet_name_tv)
    TextView mFleetNameTv;

    @BindView(R.id.deny_btn)
    TextView mDenyBtn;

    @BindView(R.id.second_pay_row)
    View mSecondPayRow;

    @BindView(R.id.second_pay_status_tv)
    TextView mSecondPayStatusTv;

    @BindView(R.id.payee_info_tv)
    TextView mSecondPayeeInfo;

    @BindView(R.id.timeLabel)
    TextView mTimeLabel;

    /**
     * Overlay inside mFrameLayout shared by loadLoginInfo, loadData and denyOrder; each request
     * shows it and hides it on both success and error.
     */
    private View mLoadingView;

    /**
     * Null until a parcel arrives or a fetch succeeds; each successful loadData replaces it.
     */
    private Waybill mWaybill;

    private String mWaybillId;

    private int mInvoiceFlag;

    private boolean mIsNeedHint;

    /**
     * Set only when loadLoginInfo succeeds, which happens before the first initView because
     * initView hands it to the fragment.
     */
    private String mRole;

    private WaybillDetailBottomFragment mFragment;

    /**
     * Passes only the id and flag, not the parcel, so the screen always fetches fresh details.
     */
    public static void start(Context context, Waybill waybill) {
        Intent intent = new Intent(context, WaybillDetailActivity.class);
        intent.putExtra(ARG_WAYBILL_ID, waybill.getWaybillId());
        intent.putExtra(ARG_INVOICE_FLAG, waybill.getInvoiceFlag());
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.title_waybill_detail);
    }

    /**
     * Fetches the waybill for mWaybillId and mInvoiceFlag and re-renders on success; showLoading
     * decides whether the overlay is shown and hidden around the request.
     */
    public void loadData(final boolean showLoading) {
        if (showLoading) {
            showLoadingView();
        }
        RxUtils.subscribeData(RequestUtils.createMapService().getWaybillDetail(mWaybillId, mInvoiceFlag), new Consumer<Waybill>() {
            @Override
            public void accept(Waybill waybill) {
                if (showLoading) {
                    hideLoadingView();
                }
                // A null result still replaces mWaybill but skips initView, so the screen keeps
                // the last rendered values.
                mWaybill = waybill;
                if (mWaybill != null) {
                    // Copies the launch flag onto the fetched waybill, because initView hides the
                    // complaint button when getInvoiceFlag() is 0.
                    mWaybill.setInvoiceFlag(mInvoiceFlag);
                    initView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (showLoading) {
                    hideLoadingView();
                }
                // Service errors show the server's message; any other failure shows a fixed
                // network hint.
                if (throwable instanceof ServiceException) {
                    ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
                } else {
                    ToastUtils.showToast("运单加载异常，请检查网络连接");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views are bound and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // getIntent() here is Activity's own method; the static getIntent below takes different
        // arguments.
        mWaybill = getIntent().getParcelableExtra(ARG_WAYBILL);
        mWaybillId = getIntent().getStringExtra(ARG_WAYBILL_ID);
        // Falls back to 1 when the launcher gave no flag.
        mInvoiceFlag = getIntent().getIntExtra(ARG_INVOICE_FLAG, DEFAULT_INVOICE_FLAG);
        mIsNeedHint = getIntent().getBooleanExtra(EXTRA_BOOL_IS_NEED_HINT, false);

        setContentView(R.layout.activity_waybill_detail);

        ButterKnife.bind(this);
        // Hidden until initView reads the waybill's cancel flag.
        mCancelBtn.setVisibility(View.GONE);
        // Inflated without attaching, then added by hand and hidden at once, so it only appears
        // once loadLoginInfo shows it.
        mLoadingView = getLayoutInflater().inflate(R.layout.loading_view, mFrameLayout, false);
        mFrameLayout.addView(mLoadingView);
        hideLoadingView();
        // The role must be loaded before the waybill is rendered, so every startup path goes
        // through this call.
        loadLoginInfo();
    }

    /**
     * Runs after every successful load, rewriting the same views in place, and reuses the bottom
     * fragment rather than adding another.
     */
    private void initView() {
        mWaybillIdText.setText("运单号： " + mWaybill.getWaybillId());
        mSenderText.setText("发货人： " + mWaybill.getSender() + " (" + mWaybill.getSenderTel() + ")");
        mReceiverText.setText("收货人： " + mWaybill.getConsignee() + " (" + mWaybill.getConsigneeTel() + ")");

        mGoodsNameText.setText(mWaybill.getGoodsName());
        // Price text: a hidden price shows the placeholder; a non-null, non-zero bill type shows
        // the converted cost per vehicle when it is 1 and hides the view otherwise; with no bill
        // type, a null freight cost makes the view invisible but keeps its space; otherwise it
        // shows the cost per sales unit.
        if (mWaybill.isHidePrice()) {
            mUnitPriceText.setText(mWaybill.getHidePricePlaceholder());
        } else if (mWaybill.getBillType() != null && mWaybill.getBillType() != 0) {
            if (mWaybill.getBillType() == 1) {
                mUnitPriceText.setVisibility(View.VISIBLE);
                mUnitPriceText.setText(MoneyFormatter.toYuanString(mWaybill.getConvertFreightCost()) + "元/车");
            } else {
                mUnitPriceText.setVisibility(View.GONE);
            }
        } else if (mWaybill.getFreightCost() == null) {
            mUnitPriceText.setVisibility(View.INVISIBLE);
        } else {
            mUnitPriceText.setVisibility(View.VISIBLE);
            mUnitPriceText.setText(MoneyFormatter.toYuanString(mWaybill.getConvertFreightCost()) + "元/" + mWaybill
                    .getConvertSalesUnit());
        }

        mFromAreaText.setText(mWaybill.getStartNameFromRoute());
        mFromPlaceText.setText(mWaybill.getStartPlace());

        mToAreaText.setText(mWaybill.getToNameFromRoute());
        mToPlaceText.setText(mWaybill.getToPlace());

        mDriverText.setText(mWaybill.getDriverName() + " (" + mWaybill.getLicenseNumber() + ")");
        // When getAppShow() is 20 the row shows an arrival window; in every other case it shows
        // the planned departure date.
        if (mWaybill.getAppShow() == 20) {
            mTimeLabel.setText("计划到达");
            long preArriveStart = mWaybill.getPreArriveTimeStart();
            long preArriveEnd = mWaybill.getPreArriveTimeEnd();
            // A window needs both ends, so a zero at either end hides the row.
            if (preArriveStart == 0 || preArriveEnd == 0) {
                mPlanDateText.setVisibility(View.GONE);
            } else {
                mPlanDateText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                String startStr =
                        DateUtils.formatDateTime(DateUtils.DATE_TIME_PATTERN, preArriveStart);

                String endStr =
                        DateUtils.formatDateTime(DateUtils.DATE_TIME_PATTERN, preArriveEnd);
                // Only the time part of the end is appended to the start
                String[] endStrArr = endStr.split(" ");
                // With start text S and end text "D T", the row reads "S - T"; an end text with no
                // space shows only S.
                if (endStrArr.length > 1) {
                    builder.append(startStr).append(" - ").append(endStrArr[1]);
                } else {
                    builder.append(startStr);
                }
                mPlanDateText.setText(builder.toString());
            }
        } else {
            // A null planned date leaves the text and label exactly as the layout or a previous
            // render set them.
            if (mWaybill.getPlannedDepartureDate() != null) {
                mPlanDateText.setText(DateUtils.formatDate(DateUtils.DATE_PATTERN, mWaybill.getPlannedDepartureDate()));
            }
        }

        // Looks up an existing fragment first, so reloads and restored instances update it instead
        // of stacking a second one.
        mFragment = (WaybillDetailBottomFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mFragment == null) {
            mFragment = WaybillDetailBottomFragment.newInstance(mWaybill);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, mFragment);
            // This runs inside a network callback that may arrive after the state is saved, when
            // commit() would throw.
            transaction.commitAllowingStateLoss();
        } else {
            mFragment.setWaybill(mWaybill);
        }

        mFragment.setRole(mRole);
        if (mIsNeedHint) {
            mHintBg.setVisibility(View.VISIBLE);
            // The flag can only be true here, so the fragment is told only when the hint is
            // wanted.
            mFragment.setArrived(mIsNeedHint);
        }

        // The first touch on the overlay hides it and the fragment's arrival hint; returning false
        // leaves the touch unconsumed.
        mHintBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHintBg.setVisibility(View.GONE);
                mFragment.hideArriveHint();
                return false;
            }
        });

        // The complaint button is hidden for bill status 2 or 3, discarded waybills, or invoice
        // flag 0; otherwise its label, color and icon follow isDenied().
        if (mWaybill.billStatus == 3 || mWaybill.billStatus == 2
                || WaybillType.DISCARDED == mWaybill.getWaybillTypeEnum()
                || mWaybill.getInvoiceFlag() == 0) {
            mDenyBtn.setVisibility(View.GONE);
        } else {
            mDenyBtn.setVisibility(View.VISIBLE);
            // The cast needs the button's background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) mDenyBtn.getBackground();
            if (mWaybill.isDenied()) {
                mDenyBtn.setText("取消投诉");
                drawable.setColor(getResources().getColor(R.color.C_F2F2F4));
                mDenyBtn.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.ic_little_gray_cross), null,
                        null, null);
                mDenyBtn.setTextColor(Color.BLACK);
            } else {
                mDenyBtn.setText("承运投诉");
                drawable.setColor(getResources().getColor(R.color.C_B100BC));
                mDenyBtn.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.ic_white_warning), null, null,
                        null);
                mDenyBtn.setTextColor(Color.WHITE);
            }
        }

        // A true cancel flag shows the cancel button and hides the complaint button, overriding
        // the step above.
        if (mWaybill.getCancelFlag() != null && mWaybill.getCancelFlag()) {
            mCancelBtn.setVisibility(View.VISIBLE);
            mDenyBtn.setVisibility(View.GONE);
        } else {
            mCancelBtn.setVisibility(View.GONE);
        }

        // Checked after the cancel flag, so appShow 20 always hides the cancel button, while the
        // complaint button stays hidden if the cancel flag hid it.
        if (mWaybill.getAppShow() == 20) {
            mCancelBtn.setVisibility(View.GONE);
        }

        mFleetNameTv.setText(mWaybill.getFleetName() == null ? "" : mWaybill.getFleetName());

        // A settlement way of 1 hides the second-payee row; 2 marks it active; any other value
        // marks it cancelled.
        if (mWaybill.getSettlementWay() != 1) {
            mSecondPayRow.setVisibility(View.VISIBLE);

            if (mWaybill.getSettlementWay() == 2) {
                mSecondPayStatusTv.setText("生效中");
                mSecondPayStatusTv.setTextColor(getResources().getColor(R.color.C_FE8600));
            } else {
                mSecondPayStatusTv.setText("已取消");
                mSecondPayStatusTv.setTextColor(getResources().getColor(R.color.C_ABADB7));
            }

            // Mask the middle of the bank card number
            String bankCardStr = mWaybill.getBankCardNumber();
            // Keeps the first four and last three characters, so "1234567890123456" becomes
            // "1234******456".
            bankCardStr = bankCardStr.substring(0, 4) + "******" + bankCardStr
                .substring(bankCardStr.length() - 3);

            mSecondPayeeInfo.setText(mWaybill.getPayeeName() + "(" + mWaybill.getPayeeBankName() + bankCardStr + ")");

        } else {
            mSecondPayRow.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the current user's role, then either fetches the waybill or renders the parcelled one;
     * login failures hide the overlay and show the error.
     */
    private void loadLoginInfo() {
        showLoadingView();

        // 获得用户信息
        RxUtils.subscribeRaw(RequestUtils.getMapRetrofit().create(LoginApi.class)
                        .getLoginInfo(CurrentUserUtils.getCurrentUserId()),
                new Consumer<LoginInfoResponse>() {
                    @Override
                    public void accept(LoginInfoResponse response) {
                        if (response.isSusscess()) {
                            mRole = response.getData().role;
                            // When loadData runs, it shows the already visible overlay again and
                            // hides it when the fetch ends, so the overlay stays up between the
                            // two requests.
                            if (mWaybill == null) {
                                loadData(true);
                            } else {
                                hideLoadingView();
                                // Later requests use mWaybillId, so it is taken from the parcel
                                // when the waybill was not fetched.
                                mWaybillId = mWaybill.getWaybillId();
                                initView();
                            }

                        } else {
                            hideLoadingView();
                            ToastUtils.showToast(response.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingView();
                        showNetworkHint(throwable);
                    }
                });
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Passes the flag as given, unlike the hint overload, which always uses the default.
     */
    public static void start(Context context, String waybillId, int invoiceFlag) {
        Intent intent = new Intent(context, WaybillDetailActivity.class);
        intent.putExtra(ARG_WAYBILL_ID, waybillId);
        intent.putExtra(ARG_INVOICE_FLAG, invoiceFlag);
        context.startActivity(intent);
    }

    public static void start(Context context, String waybillId, boolean isNeedHint) {
        Intent intent = new Intent(context, WaybillDetailActivity.class);
        intent.putExtra(ARG_WAYBILL_ID, waybillId);
        intent.putExtra(ARG_INVOICE_FLAG, DEFAULT_INVOICE_FLAG);
        intent.putExtra(EXTRA_BOOL_IS_NEED_HINT, isNeedHint);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as the start overload above for callers that launch it themselves.
     */
    public static Intent getIntent(Context context, String waybillId, int invoiceFlag) {
        Intent intent = new Intent(context, WaybillDetailActivity.class);
        intent.putExtra(ARG_WAYBILL_ID, waybillId);
        intent.putExtra(ARG_INVOICE_FLAG, invoiceFlag);
        return intent;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any waybill update reloads with the overlay shown, re-running initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillUpdate(WaybillUpdateEvent event) {
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillScoreUpdate(WaybillScoreEvent event) {
        loadData(true);
    }

    /**
     * A cancel event closes this screen instead of reloading it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillCancel(WaybillCancelEvent event) {
        finish();
    }

    @OnClick(R.id.cancel_btn)
    void cancelWaybill() {
        // Ignores taps before any waybill has loaded.
        if (null == mWaybill) {
            return;
        }

        WaybillCancelActivity.start(this, mWaybill);
    }

    @OnClick(R.id.deny_btn)
    void onDenyClicked() {
        // Withdraws an existing complaint at once with 1, while a new complaint first needs
        // confirmation and sends 0.
        if (mWaybill.isDenied()) {
            denyOrder(1);
        } else {
            showDenyDialog();
        }
    }

    @OnClick(R.id.fleet_row)
    void showFleetList() {
        getFleetInfo();
    }

    private void getFleetInfo() {
        // Uses the base class's loading dialog, not mLoadingView, and dismisses it on both
        // outcomes.
        showLoadingDialog();
        // The argument 20 is passed to the service as is.
        RxUtils.subscribeData(RequestUtils.createMapService().getCaptainDriverList(20), new Consumer<List<FleetItemEntity>>() {
            @Override
            public void accept(List<FleetItemEntity> fleetItemEntities) {
                dismissLoading();
                showFleetDialog(fleetItemEntities);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                if (throwable instanceof ServiceException) {
                    ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
                } else {
                    showNetworkHint();
                }
            }
        });
    }

    private void showDenyDialog() {
        CustomAlertDialog dialog = DialogHelper.showTitleMessageDialog(this, R.string.hint, R.string
                .deny_order_hint);
        // Only the right button sends the complaint; the left one just gets its label, and its
        // click has no handler here.
        dialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                denyOrder(0);
            }
        });
        dialog.setLeftTextRes(R.string.wrong_click);
        dialog.setRightTextRes(R.string.not_my_cargo);
    }

    private void showFleetDialog(List<FleetItemEntity> data) {
        final SelectFleetDialog fleetDialog = new SelectFleetDialog(getContext());
        fleetDialog.setFleetData(data);
        fleetDialog.setNotSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fleetDialog.dismiss();
            }
        });

        fleetDialog.setSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FleetItemEntity selectedFleet = fleetDialog.getSelectedFleet();
                // With nothing selected, the dialog stays open and shows a prompt.
                if (selectedFleet == null) {
                    ToastUtils.showToast(getString(R.string.plz_select_fleet));
                } else {
                    editFleetInfo(selectedFleet.fleetId);
                    fleetDialog.dismiss();
                }
            }
        });

        // The no-selection button sends a null fleet id and closes the dialog.
        fleetDialog.setNotSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editFleetInfo(null);
                fleetDialog.dismiss();
                dismissLoading();
            }
        });
        fleetDialog.show();
    }

    private void editFleetInfo(String fleetId) {
        // On success, the loadData reload refreshes the fleet name; on failure, it dismisses the
        // loading dialog and shows the error.
        RxUtils.subscribeData(RequestUtils.createMapService().editWaybillCaptain(mWaybillId, fleetId), new Consumer<JsonNode>() {
            @Override
            public void accept(JsonNode waybillResponse) {
                loadData(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                if (throwable instanceof ServiceException) {
                    ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
                } else {
                    showNetworkHint();
                }
            }
        });
    }

    /**
     * Sends confirmCarrier with the fixed source value "FROM_S", reloads the waybill on success,
     * and hides the overlay and shows a network hint on failure.
     */
    private void denyOrder(int confirmCarrier) {
        showLoadingView();
        RxUtils.subscribeData(RequestUtils.createMapService().confirmOrRepudiateCarrier(mWaybillId, confirmCarrier, "FROM_S"), new Consumer<JsonNode>() {
            @Override
            public void accept(JsonNode node) {
                loadData(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoadingView();
                showNetworkHint(throwable);
            }
        });
    }
}
