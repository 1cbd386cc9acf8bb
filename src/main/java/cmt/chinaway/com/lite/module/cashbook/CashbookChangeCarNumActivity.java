/*
 * Lets the user switch the car whose cashbook is shown, by picking from lists grouped into tabs,
 * typing a new number, or scanning a QR code. onCreate reads the car list, org list and current
 * car from the intent. updateViews then builds one tab per org, plus a leading scan-history tab
 * when scanned cars exist, and each tab's tag picks, through getCarNumsByOrgInfo, the cars that
 * updateDetailViews shows. A tapped row, or a successful addCarnum call followed by a fresh list
 * request, ends the screen, returning lists and a selected car when there are cars to return.
 * mCrtOrgroot carries the current tab tag between the tab listener, the add and cancel buttons,
 * and typed additions.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.module.cashbook.adapter.CarNumListAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：修改车牌号页面
 */

public class CashbookChangeCarNumActivity extends BaseActivity {

    /**
     * Every car known to the caller; origin 1 is what scanning sends to addCarnum and origin 2
     * what typing sends. getCarNumsByOrgInfo filters it per tab, and it is handed back unchanged
     * in results built here.
     */
    private List<CarNumInfoEntity> mCarnumList;
    /**
     * Orgs that get one tab each; also checked for the chosen car's org code before the stored
     * user is updated.
     */
    private List<OrgInfoEntity> mOrgList;
    /**
     * Car current when the screen opened; its number and org fill the header, and back returns it
     * as the selection. It must be non-null, since updateViews reads it without a check.
     */
    private CarNumInfoEntity mCarNumInfoEntity;
    @BindView(R.id.carnumEt)
    EditText mCarnumEt;
    @BindView(R.id.carnum)
    TextView mCarnum;
    @BindView(R.id.orgName)
    TextView mOrgName;
    @BindView(R.id.scanBtn)
    TextView mScanBtn;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.crtOrgName)
    TextView mCrtOrgName;
    @BindView(R.id.carnumRv)
    RecyclerView mCarnumRv;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.orginfoView)
    LinearLayout mOrginfoView;
    @BindView(R.id.addView)
    LinearLayout mAddView;
    @BindView(R.id.addBtn)
    LinearLayout mAddBtn;

    /**
     * Tag of the selected tab: an org's orgroot, or the scan-history label text for the
     * scan-history tab. Comparing it with that label decides which filter and layout apply.
     */
    private String mCrtOrgroot;

    /**
     * Created on the first non-empty list and reused after that, so the divider and click listener
     * are set only once.
     */
    private CarNumListAdapter mAdapter;
    /**
     * Kept so repeated denials do not stack camera-permission dialogs while one is still showing.
     */
    private CustomAlertDialog mPermissionDialog;
    /**
     * Tab count threshold: with fewer orgs than this the tabs are fixed width, otherwise they
     * scroll. It also divides the screen width to cap each tab's text width.
     */
    public static final int ORG_LIST_SCROLLABLE_LENTH = 4;

    /**
     * Turns on logging of the raw scan text in onActivityResult.
     */
    private static final boolean DEBUG = true;
    /**
     * Request code for the scanner screen; onActivityResult ignores results with any other code.
     */
    private static final int SCAN_REQUEST_CODE = 0xa0;
    /**
     * Result code the scanner must return for its text to be read; any other code only logs a
     * failure.
     */
    private static final int SCAN_RESULT_OK = 0xa1;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.change_carnum);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    /**
     * Returns the current lists with the car shown on entry as the selection.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        intent.putExtra("obj_orglist", (Serializable) mOrgList);
        intent.putExtra("obj_carnums", (Serializable) mCarnumList);
        intent.putExtra("obj_select_carnum", mCarNumInfoEntity);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_carnum);

        // The keys match those written into this screen's result intents.
        mCarnumList = (ArrayList<CarNumInfoEntity>) (getIntent().getSerializableExtra("obj_carnums"));
        mOrgList = (ArrayList<OrgInfoEntity>) getIntent().getSerializableExtra("obj_orglist");
        mCarNumInfoEntity = (CarNumInfoEntity) getIntent().getSerializableExtra("obj_select_carnum");

        updateViews();
    }

    @OnClick(R.id.scanBtn)
    void scanQrcode() {
        // Camera permission is asked each time the scan button is pressed; the scanner opens only
        // once it is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.CAMERA")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {// 权限申请成功
                            Intent intent = new Intent(CashbookChangeCarNumActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, SCAN_REQUEST_CODE);
                        } else {                    // 权限申请失败
                            // On denial a dialog explains the need for the permission, unless the
                            // previous one is still on screen.
                            if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                                mPermissionDialog = DialogHelper.showUpdateDialog(
                                        CashbookChangeCarNumActivity.this, R.string.permission_camera_desc,
                                        R.string.open_camera_permission, false);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Empty input is rejected with a toast; anything else is sent as a typed car
                // (origin 2) under the current tab's tag.
                String carnum = mCarnumEt.getText().toString();
                if (TextUtils.isEmpty(carnum)) {
                    ToastUtils.showToast(getString(R.string.input_carnum_then_to_cashbook));
                    return;
                }

                addCarnum(mCrtOrgroot, carnum, 2);
                break;
        }
    }

    private void updateViews() {
        // The header shows the car current on entry, and its compound drawables are cleared so the
        // label shows no icon.
        mCarnum.setText(mCarNumInfoEntity.getCarnum());
        mOrgName.setText(mCarNumInfoEntity.getOrgName());

        mCrtOrgName.setText(mCarNumInfoEntity.getOrgName());
        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Without an org list no tabs or car list are built, leaving only the header.
        if (mOrgList == null) {
            Logger.warn(TAG, "mOrgList == null");
            return;
        }

        // Only org tabs count here: with three orgs the tabs stay fixed even if a scan-history tab
        // is added, while four or more orgs make them scrollable.
        if (mOrgList.size() < ORG_LIST_SCROLLABLE_LENTH) {
            mTablayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.C_7D57F6));
        mTablayout.setTabTextColors(getResources().getColor(R.color.C_94999D), getResources().getColor(R.color.C_7D57F6));

        // Registered before any tab exists, so the automatic selection of the first added tab also
        // goes through selectTab; reselecting a tab reloads its list as well.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });


        // Scanned cars from every org; the scan-history tab is created only when there is at least
        // one, and it comes first.
        List<CarNumInfoEntity> showList = getCarNumsByOrgInfo(null, 1);
        if (showList != null && !showList.isEmpty()) {
            TabLayout.Tab tabitem = mTablayout.newTab();
            tabitem.setText(R.string.scan_history);
            // The tag holds the label text, which is how selectTab and updateDetailViews tell this
            // tab from org tabs.
            tabitem.setTag(getString(R.string.scan_history));

            mTablayout.addTab(tabitem);
        }

        for (int i = 0; i < mOrgList.size(); i++) {
            TabLayout.Tab tabitem = mTablayout.newTab();

            tabitem.setText(mOrgList.get(i).getOrgName());
            // Org tabs are tagged with the orgroot that getCarNumsByOrgInfo matches against each
            // car.
            tabitem.setTag(mOrgList.get(i).getOrgroot());

            mTablayout.addTab(tabitem);
        }

        setTablayoutIndicator(mTablayout);
        // The first tab is scan history when one exists, otherwise the first org, and its list is
        // shown straight away.
        mTablayout.getTabAt(0).select();
        mCrtOrgroot = mTablayout.getTabAt(0).getTag().toString();
        updateDetailViews(mCrtOrgroot, mCrtOrgroot.equals(getString(R.string.scan_history))
                ? showList : getCarNumsByOrgInfo(mCrtOrgroot, 2));
    }

    /**
     * Header text follows the tab, and the tag decides the filter: scan history gets origin 1 cars
     * from every org, an org tab gets its own origin 2 cars.
     */
    private void selectTab(TabLayout.Tab tab) {
        mCrtOrgName.setText(tab.getText());
        mCrtOrgroot = tab.getTag().toString();

        List<CarNumInfoEntity> showList = null;
        if (mCrtOrgroot.equals(getString(R.string.scan_history))) {
            showList = getCarNumsByOrgInfo(mCrtOrgroot, 1);
        } else {
            showList = getCarNumsByOrgInfo(mCrtOrgroot, 2);
        }

        updateDetailViews(mCrtOrgroot, showList);
    }

    private void setTablayoutIndicator(TabLayout tabs) {
        // Posted so it runs after the tabs added in updateViews have been attached and laid out.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                Field tabStripField;
                try {
                    // Reads TabLayout's private strip and each tab's text view by field name; if
                    // either name is absent, the exception is caught and the tabs keep their
                    // default look.
                    tabStripField = tabs.getClass().getDeclaredField("mTabStrip");
                    tabStripField.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) tabStripField.get(tabs);
                    int width = 0;
                    int padding = AppUtils.dpToPx(getContext(), 16.0F);

                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        final View tabView = tabStrip.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView tabTextView = (TextView) textViewField.get(tabView);
                        // Each tab loses its padding but gets 16dp margins on both sides, and its
                        // text is capped at two lines and a quarter of the screen width, e.g. 270
                        // px on a 1080 px wide screen.
                        tabView.setPadding(0, 0, 0, 0);
                        tabTextView.setEllipsize(TextUtils.TruncateAt.END);
                        tabTextView.setMaxLines(2);
                        tabTextView.setMaxWidth(AppUtils.getScreenWidth(mContext) / ORG_LIST_SCROLLABLE_LENTH);

                        width = tabTextView.getWidth();
                        if (width == 0) {
                            tabTextView.measure(0, 0);
                            width = tabTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * toggleSoftInput shows the keyboard when it is hidden and hides it when shown; the view is
     * focused first so it receives the input.
     */
    private void showInputMethodForEditView(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void updateDetailViews(String orgroot, List<CarNumInfoEntity> list) {
        updateDetailViews(orgroot, list, false);
    }

    /**
     * Shows the given cars, or the typed-entry view when the list is null or empty.
     * forceShowInputView only matters in the empty case, where it reveals a cancel button that
     * returns to the tab's list.
     */
    private void updateDetailViews(String orgroot, List<CarNumInfoEntity> list, boolean forceShowInputView) {
        // Rows show their org name only on the scan-history tab, since that tab mixes origin 1
        // cars from every org.
        boolean showOrgName = orgroot.equals(getString(R.string.scan_history));

        if (list != null && !list.isEmpty()) {
            mCarnumRv.setVisibility(View.VISIBLE);

            // The add button is offered on org tabs only.
            if (orgroot.equals(getString(R.string.scan_history))) {
                mAddBtn.setVisibility(View.GONE);
            } else {
                mAddBtn.setVisibility(View.VISIBLE);
            }

            mAddView.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new CarNumListAdapter(list);
                mAdapter.setShowOrgName(showOrgName);
                mCarnumRv.setLayoutManager(new LinearLayoutManager(CashbookChangeCarNumActivity.this));

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line1));
                mCarnumRv.addItemDecoration(dividerItemDecoration);

                mAdapter.bindToRecyclerView(mCarnumRv);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mAdapter.refresh(position);

                        CarNumInfoEntity newCarNum = (CarNumInfoEntity) adapter.getItem(position);
                        // The stored user's org is switched to the tapped car's org only when that
                        // org code appears in the org list; otherwise the stored user is left as
                        // is.
                        for (OrgInfoEntity org : mOrgList) {
                            if (org.getOrgcode().equals(newCarNum.getOrgcode())) {
                                // 更新数据库中选择的机构
                                UserInfo userInfo = CurrentUserUtils.getCurrentUser();
                                userInfo.setOrgName(newCarNum.getOrgName());
                                userInfo.setOrgcode(newCarNum.getOrgcode());
                                OrmDBUtil.updateUserInfo(userInfo, mOrmDBHelper);
                                break;
                            }
                        }

                        // The result carries the lists unchanged and the tapped car as the new
                        // selection.
                        Intent intent = new Intent();
                        intent.putExtra("obj_orglist", (Serializable) mOrgList);
                        intent.putExtra("obj_carnums", (Serializable) mCarnumList);
                        intent.putExtra("obj_select_carnum", (Serializable) adapter.getItem(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                // Later tab changes reuse the adapter, swapping its data and the org-name flag.
                mAdapter.setShowOrgName(showOrgName);
                mAdapter.setNewData(list);
            }
        } else {
            mCarnumRv.setVisibility(View.GONE);
            mAddBtn.setVisibility(View.GONE);
            mAddView.setVisibility(View.VISIBLE);
            // Cancel is shown only when the add button forced this view; an org with no cars gets
            // the input view without it.
            if (forceShowInputView) {
                mCancel.setVisibility(View.VISIBLE);

            } else {
                mCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Filters mCarnumList, returning null when it is null and otherwise a new list. With origin 1
     * every origin-1 car is taken whatever its org; in both modes an origin-2 car is taken only
     * when its orgroot equals the given one. For cars A (origin 1, org X) and B (origin 2, org X):
     * origin 1 with a null orgroot gives [A], origin 2 with X gives [B].
     */
    private List<CarNumInfoEntity> getCarNumsByOrgInfo(String orgroot, int origin) {
        if (mCarnumList == null) {
            return null;
        }

        List<CarNumInfoEntity> list = new ArrayList<>();
        for (CarNumInfoEntity entity : mCarnumList) {
            // 所有车牌历史的车牌
            if (origin == 1
                    && entity.getOrigin() == 1) {
                list.add(entity);
                continue;
            } else if (entity.getOrgroot().equals(orgroot)
                    && entity.getOrigin() == 2) {
                list.add(entity);
            } else {
                continue;
            }
        }

        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results for the scan request are handled.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == SCAN_RESULT_OK && data != null) {
                String result = data.getExtras().getString("qr_scan_result");
                if (DEBUG) {
                    Logger.warn(TAG, "扫描->" + result);
                }

                // The scan text must contain both "carnum" and "orgcode" as plain substrings
                // before it is parsed; otherwise an invalid-code toast is shown.
                if (TextUtils.isEmpty(result) || !result.contains("carnum") || !result.contains("orgcode")) {
                    ToastUtils.showToastResource(R.string.scan_err_qr);
                    return;
                }

                // The two values come from the URI's query, e.g. a text ending in
                // ?carnum=A1&orgcode=7 gives carnum A1 and orgcode 7; if either is missing or
                // empty the scan is dropped with no message.
                Uri uri = Uri.parse(result);
                if (uri != null) {
                    String carnum = uri.getQueryParameter("carnum");
                    String orgcode = uri.getQueryParameter("orgcode");

                    if (TextUtils.isEmpty(carnum) || TextUtils.isEmpty(orgcode)) {
                        return;
                    }

                    // Scanned cars are added with origin 1, which places them on the scan-history
                    // tab.
                    addCarnum(orgcode, carnum, 1);
                }
            } else {
                Logger.warn(TAG, "扫描 失败!");
            }
        }
    }

    /**
     * Adds a car and then reloads both lists in one chain: the add runs on the io scheduler with a
     * loading dialog shown on subscribe, and only a subCode of 0 triggers listCarnums. Any other
     * subCode becomes an error carrying the server message, and results and errors are handled on
     * the main thread.
     */
    private void addCarnum(String orgcode, String carnum, int origin) {

        RequestUtils.createCashbookService().addCarnum(orgcode, carnum, origin)
                .compose(bindToLifecycle())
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
                        // Dismissed here when the chain completes; the error consumer dismisses it
                        // on failure.
                        dismissLoading();
                    }
                })
                .flatMap(new Function<BaseResponseEntity, ObservableSource<BaseResponseEntity<CarnumListResponse>>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity<CarnumListResponse>> apply(
                            BaseResponseEntity baseResponseEntity) throws Exception {

                        if (baseResponseEntity != null && baseResponseEntity.getSubCode() == 0) {
                            return RequestUtils.createCashbookService().listCarnums();
                        }

                        // A non-zero subCode skips the list request and goes to the error consumer
                        // below.
                        return Observable.error(new Exception(baseResponseEntity.getSubMsg()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CarnumListResponse>>() {
                        @Override
                        public void accept(BaseResponseEntity<CarnumListResponse> response) throws Exception {
                            if (response != null && response.getSubCode() == 0) {
                                List<OrgInfoEntity> orgList = response.getData().getOrgList();
                                List<CarNumInfoEntity> carnumList = response.getData().getCarnumList();

                                // With no cars returned, the add-car screen opens with the org
                                // list and this screen finishes without setting a result.
                                if (carnumList == null || carnumList.isEmpty()) {
                                    Intent intent = new Intent(CashbookChangeCarNumActivity.this, CashbookAddCarNumActivity.class);
                                    intent.putExtra("orglist", (Serializable) orgList);
                                    startActivity(intent);
                                } else {
                                    // If the entered number is in the returned list, the stored
                                    // user's org follows that car and it becomes the result
                                    // selection; otherwise the first entry is selected.
                                    CarNumInfoEntity selected = carnumList.get(0);
                                    for (CarNumInfoEntity saved : carnumList) {
                                        if (saved.getCarnum().equals(carnum)) {
                                            selected = saved;
                                            for (OrgInfoEntity org : orgList) {
                                                if (org.getOrgcode().equals(saved.getOrgcode())) {
                                                    // 更新数据库中选择的机构
                                                    UserInfo userInfo = CurrentUserUtils.getCurrentUser();
                                                    userInfo.setOrgName(saved.getOrgName());
                                                    userInfo.setOrgcode(saved.getOrgcode());
                                                    OrmDBUtil.updateUserInfo(userInfo, mOrmDBHelper);
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }

                                    Intent intent = new Intent();
                                    intent.putExtra("obj_orglist", (Serializable) orgList);
                                    intent.putExtra("obj_carnums", (Serializable) carnumList);
                                    intent.putExtra("obj_select_carnum", selected);
                                    setResult(RESULT_OK, intent);
                                }

                                // 竖幕动画效果
                                overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                                finish();
                            } else {
                                // A failed list response clears the input and shows the server
                                // message, keeping the screen open.
                                mCarnumEt.setText("");
                                mCarnumEt.setSelected(true);
                                ToastUtils.showToast(response.getSubMsg());
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            dismissLoading();

                            // Add or list errors also clear the input, so the user types the
                            // number again.
                            mCarnumEt.setText("");
                            mCarnumEt.setSelected(true);
                            ToastUtils.showToast(throwable.getMessage());
                        }
                    });
    }

    @OnClick(R.id.addBtn)
    void addNewCarnum() {
        // Shows the empty input view on the current tab, with cancel visible.
        updateDetailViews(mCrtOrgroot, null, true);
    }

    @Override
    public void finish() {
        // Applies the fade-in and slide-out transition after each finish call, including back and
        // row taps.
        super.finish();

        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @OnClick(R.id.cancel)
    void clickCancelBtn() {
        // Returns from the input view by reselecting the current tab, which reloads its list
        // through the tab listener. If no tab carries the current tag, the input view is shown
        // again without cancel.
        boolean hit = false;

        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout
                    .getTabAt(i);

            if (tab.getTag().toString().equals(mCrtOrgroot)) {
                hit = true;
                tab.select();
                break;
            }
        }

        if (!hit) {
            Logger.warn(TAG, "未找到对应的信息！");
            updateDetailViews(mCrtOrgroot, null);
        }
    }

}
