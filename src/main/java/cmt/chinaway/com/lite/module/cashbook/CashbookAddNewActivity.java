/*
 * Screen for recording one cashbook expense for a vehicle. Nothing is filled in until
 * CashbookFontManager finishes loading asynchronously. Its success callback runs initView, which
 * reads the intent extras, builds the type grid and looks up a stop point for the shown date. A
 * save validates the amount, date and type, builds a CashbookItemEntity and submits it. Success
 * either finishes with RESULT_OK or resets the form for another entry. onActivityResult takes
 * results from the time picker, the car chooser, the QR scanner and the photo screens. The
 * selected car in mCarNumInfoEntity supplies the car number and org code to saving, time selection
 * and stop-point lookup.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.component.GuideDialogHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashbookTypeAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.chinaway.com.lite.module.cashbook.input.DecimalInputWatcher;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import cmt.chinaway.com.lite.module.cashbook.view.PagingGridView;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.CashbookTypeFilter;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PagingGridView.OnItemClickedListener, so taps on the type grid arrive in
 * onItemClicked once updateTypeView registers this activity.
 */
public class CashbookAddNewActivity extends BaseActivity implements PagingGridView.OnItemClickedListener {

    private static final boolean DEBUG = true;

    /**
     * The type grid is COLUMN x ROW = 5 x 2 = 10 cells per page, the same as PAGE_SIZE.
     */
    public final static int COLUMN = 5;
    public final static int ROW = 2;
    public final static int PAGE_SIZE = 10;

    /**
     * Car and org lists first come from the intent extras in initView. They are replaced by a
     * car-change result or by the reloaded lists after a QR scan. Both are handed back to
     * CashbookChangeCarNumActivity, and a car list of more than one entry shows a dropdown arrow
     * on the car number.
     */
    private List<CarNumInfoEntity> mCarNumList;
    private List<OrgInfoEntity> mOrgList;
    /**
     * Request code for CashBookTimeSelectActivity. It shares the value 1 with REQUEST_SAVE, but
     * the two live in different spaces: REQUEST_SAVE is only passed to save and never to
     * startActivityForResult.
     */
    private static final int REQUEST_CODE_SELECT_TIME = 1;

    /**
     * Keys for intent extras. initView reads OBJ_CARNUMS, OBJ_ORGLIST, OBJ_SEL_CARNUMS,
     * IS_FROM_TASK, TASK_CODE, DATE and CATEGORY. The three OBJ keys are also used both ways with
     * CashbookChangeCarNumActivity.
     */
    public static final String EXTRA_OBJ_CASHBOOK_ITEM = "cashbook_item";
    public static final String EXTRA_BOOLEAN_IS_SHOW_DETAIL = "is_show_detail";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_BOOLEAN_IS_FROM_TASK = "is_from_task";
    public static final String EXTRA_STRING_CATEGORY = "category";
    public static final String EXTRA_STRING_DATE = "date";
    public static final String EXTRA_OBJ_SEL_CARNUMS = "obj_select_carnum";
    public static final String EXTRA_STRING_TITLE_TEXT = "title_text";
    public static final String EXTRA_STRING_NEW_DATA_JSON = "new_data_json";
    public static final String EXTRA_BOOLEAN_MULTI = "multi_carnum";
    public static final String EXTRA_OBJ_CARNUMS = "obj_carnums";
    public static final String EXTRA_OBJ_ORGLIST = "obj_orglist";
    public static final String EXTRA_STR_CAR_NUM = "car_num";

    /**
     * Scanner request code. A successful scan is recognised by the result code 161
     * (SCAN_RESULT_OK), not by RESULT_OK.
     */
    private static final int SCAN_REQUEST_CODE = 160;
    private static final int SCAN_RESULT_OK = 161;
    private static final int REQUEST_CHANGE_CAR_NUM = 162;

    /**
     * Second argument of save. It decides whether a successful submit finishes the screen or
     * clears the form for another entry.
     */
    private static final int REQUEST_SAVE = 1;
    private static final int REQUEST_SAVE_AND_NEW = 2;


    @BindView(R.id.cashbook_add_amount)
    EditText mAmount;
    @BindView(R.id.cashbook_add_time)
    TextView mDate;
    @BindView(R.id.cashbook_add_address_container)
    View mAddressContainer;
    @BindView(R.id.cashbook_type_selector)
    PagingGridView mTypeSelector;
    @BindView(R.id.cashbook_add_address)
    EditText mAddress;
    @BindView(R.id.cashbook_add_check_in_time)
    TextView mCheckInTime;
    @BindView(R.id.cashbook_add_check_out_time)
    TextView mCheckOutTime;
    @BindView(R.id.cashbook_add_time_container)
    View mTimeSelectContainer;
    @BindView(R.id.cashbook_add_time_select_container)
    View mHotelTimeSelectContainer;
    @BindView(R.id.cashbook_add_remark)
    EditText mRemark;
    @BindView(R.id.carnumView)
    View mCarnumView;
    @BindView(R.id.carnum)
    TextView mCarnum;
    @BindView(R.id.scanBtn)
    TextView mScanBtn;
    @BindView(R.id.orgName)
    TextView mOrgName;
    @BindView(R.id.cashbook_add_type)
    TextView mAddType;
    @BindView(R.id.stop_point_address)
    TextView mStopPointAddressTv;
    @BindView(R.id.cashbook_add_photo_view)
    AddPhotoView mAddPhotoView;


    /**
     * Backs the type grid. A grid position is used directly as an index here in onViewClicked and
     * onItemClicked, so this list must be the same one the adapter was given.
     */
    private List<CashbookTypeEntity> mTypeItems = new ArrayList<>();
    private CashbookTypeAdapter mAdapter;

    private String mFontFilePath = "";
    /**
     * Category code from the intent. updateTypeView uses it to preselect the matching grid cell.
     */
    private String mCategory = "";
    /**
     * Kept so a repeated camera-permission denial does not open a second dialog while one is
     * showing.
     */
    private CustomAlertDialog mPermissionDialog;
    /**
     * Currently selected car. save, selectTime, changeCarnum and searchStopPointByTime all read
     * its car number and org code, so it must be set before any of them runs.
     */
    private CarNumInfoEntity mCarNumInfoEntity;
    /**
     * Assigned only when a lookup returns a non-empty address or the time picker returns a chosen
     * point. save copies its coordinates and address only when it is non-null.
     */
    private StopPointEntity mSelectedStopPoint;
    /**
     * When true, initView locks the car row and hides the scan button. mTaskCode is sent with the
     * item and keys the per-task counter in tagCache.
     */
    private boolean mIsFromTask;
    private String mTaskCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cashbook_new);
        // The loading dialog is shown only when the font cache is not valid; a cached load skips
        // it.
        if (!CashbookFontManager.getInstance().isCacheValid()) {
            showLoadingDialog();
        }
        // initView runs only in the success callback, so the form is filled in only after font and
        // type data are available. On error the dialog is dismissed and initView is not called.
        CashbookFontManager.getInstance().loadFontAsync(
                new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        dismissLoading();
                        initView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissLoading();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }


    @Override
    protected String getCurrentTitleName() {
        // The caller's title extra is used when present; a null or empty value falls back to
        // R.string.addition.
        String title = getIntent().getStringExtra(EXTRA_STRING_TITLE_TEXT);
        return TextUtils.isEmpty(title) ? getString(R.string.addition) : title;
    }

    @OnClick({R.id.cashbook_save_btn, R.id.cashbook_save_and_new_btn})
    public void onViewClicked(View view) {
        // Checks run in this order: amount present, amount not zero, date text in DISPLAY_FORMAT,
        // type checked. The first failure shows its toast and stops the save. For example, "0.00"
        // parses to 0 and shows no_zero_value.
        int position = mTypeSelector.getCheckedItemPosition();

        if (TextUtils.isEmpty(mAmount.getText())) {
            AppUtils.showToastById(this, R.string.amount_required);
            return;
        }

        if (Double.parseDouble(mAmount.getText().toString()) == 0) {
            AppUtils.showToastById(this, R.string.no_zero_value);
            return;
        }

        if (!DateUtils.isValidDate(mDate.getText().toString(), DateUtils.DISPLAY_FORMAT)) {
            AppUtils.showToastById(this, R.string.valid_time_required);
            return;
        }

        if (position < 0) {
            AppUtils.showToastById(this, R.string.cashbook_type_required);
            return;
        }
        // position is an index into mTypeItems, the list the adapter was built from.
        CashbookTypeEntity type = mTypeItems.get(position);
        switch (view.getId()) {
            case R.id.cashbook_save_btn:
                // A SQLException thrown by save is only logged here.
                try {
                    save(type, REQUEST_SAVE);
                } catch (SQLException e) {
                    Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
                }
                break;
            case R.id.cashbook_save_and_new_btn:
                try {
                    save(type, REQUEST_SAVE_AND_NEW);
                } catch (SQLException e) {
                    Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
                }
                break;
        }
    }

    private void save(final CashbookTypeEntity type, final int saveType) throws SQLException {
        // The loading dialog stays up until one of the submit callbacks dismisses it.
        showLoadingDialog();
        CashbookItemEntity item = new CashbookItemEntity();
        item.setBillPhoto(mAddPhotoView.getPhotoList());
        // The amount text is stored after conversion by AppUtils.yuanToFen.
        item.setAmount(AppUtils.yuanToFen(mAmount.getText().toString()));
        // Start and end time both come from the single displayed date, converted from
        // DISPLAY_FORMAT to UPLOAD_FORMAT, so they are the same value.
        item.setEndTime(DateUtils.convertFormat(DateUtils.DISPLAY_FORMAT, DateUtils.UPLOAD_FORMAT, mDate.getText().toString()));
        item.setStartTime(DateUtils.convertFormat(DateUtils.DISPLAY_FORMAT, DateUtils.UPLOAD_FORMAT, mDate.getText().toString()));
        item.setAddress(mAddress.getText().toString());
        item.setRemark(mRemark.getText().toString());
        item.setCategory(type.getCode());
        item.setCarnum(mCarNumInfoEntity.getCarnum());
        item.setOrgCode(mCarNumInfoEntity.getOrgcode());
        if (mSelectedStopPoint != null) {
            item.setLat(mSelectedStopPoint.getLat());
            item.setLng(mSelectedStopPoint.getLng());
            item.setStopPointAddr(mSelectedStopPoint.getAddr());
        }
        // getStringExtra returns null when the extra is absent, so in that case the task code set
        // here is null, not the "" default.
        item.setTaskCode(mTaskCode);
        // mOrmDBHelper is passed along with the item. Both callbacks run the UI code below,
        // dismissing the loading dialog first.
        RequestUtils.submitCashbookItem(item, mOrmDBHelper, new RequestUtils.ResponseCallback<BaseResponseEntity<CashbookItemEntity>>() {
            @Override
            public void onSuccess(BaseResponseEntity<CashbookItemEntity> entity) {
                dismissLoading();
                // Only a response with code 0 and subCode 0 counts as a success. A non-zero code
                // with a message returns without a toast here. A non-zero subCode with a message
                // toasts that message. Any other non-zero code returns silently.
                if (entity.getCode() != 0 && !TextUtils.isEmpty(entity.getMsg())) {
                    return;
                } else if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
                    AppUtils.showToast(CashbookAddNewActivity.this, entity.getSubMsg());
                    return;
                } else if (entity.getCode() != 0 || entity.getSubCode() != 0) {
                    return;
                }

                // Count the cashbook entries added for this task
                int cashbookCount;
                // Per-task tally kept in the application's tagCache under mTaskCode. A stored 2
                // becomes 3; a missing value or one of 0 or less restarts at 1.
                Integer savedCount = CmtApplication.getInstance().tagCache.get(mTaskCode);
                if (savedCount != null && savedCount > 0) {
                    cashbookCount = savedCount + 1;
                    CmtApplication.getInstance().tagCache.put(mTaskCode, cashbookCount);
                } else {
                    cashbookCount = 1;
                    CmtApplication.getInstance().tagCache.put(mTaskCode, cashbookCount);
                }

                int hint = R.string.cashbook_uplaod_success;
                // Save-and-new keeps the car, org and task but shows a guide dialog. When the
                // guide finishes, the dialog's listener clears the amount, type label, address and
                // remark, resets the date to now, searches a stop point for it, clears the photos
                // and unchecks the grid with -1.
                if (REQUEST_SAVE_AND_NEW == saveType) {
                    hint = R.string.add_another_cashbook_hint;
                    new GuideDialogHelper(CashbookAddNewActivity.this).showWithListener(new GuideDialogHelper.OnGuideFinishedListener() {
                        @Override
                        public void onFinished() {
                            mAmount.setText("");
                            mAddType.setText("");
                            mAddress.setText("");
                            mRemark.setText("");

                            String time = DateUtils.formatTime(DateUtils.DISPLAY_FORMAT, System.currentTimeMillis());
                            mDate.setText(time);
                            searchStopPointByTime(time);

                            mAddPhotoView.setPhotoList(null);
                            mTypeSelector.setItemChecked(-1);
                        }
                    });
                } else {
                    // A plain save reports RESULT_OK to the caller and closes the screen.
                    setResult(RESULT_OK);
                    finish();
                }
                // The toast is shown right away, before the guide dialog finishes, for both save
                // types.
                AppUtils.showToastById(CashbookAddNewActivity.this, hint);
            }

            @Override
            public void onError(Throwable throwable) {
                // On a network failure the form is kept unchanged so the user can retry.
                dismissLoading();
                showNetworkHint();
            }
        });
    }

    @OnClick(R.id.cashbook_add_time_container)
    void selectTime() {
        // The time picker gets the current date text, the displayed car number and the selected
        // car's org code. Its result comes back under REQUEST_CODE_SELECT_TIME.
        Intent timeSelect = new Intent(this, CashBookTimeSelectActivity.class);
        timeSelect.putExtra("time", mDate.getText().toString());
        timeSelect.putExtra("car_num", mCarnum.getText().toString());
        timeSelect.putExtra("car_org", mCarNumInfoEntity.getOrgcode());
        startActivityForResult(timeSelect, REQUEST_CODE_SELECT_TIME);
    }


    @OnClick(R.id.carnumView)
    void changeCarnum() {
        // The full car and org lists and the current selection are passed on. The result under
        // REQUEST_CHANGE_CAR_NUM replaces all three. This row is made unclickable when the screen
        // comes from a task.
        Intent intent = new Intent(this, CashbookChangeCarNumActivity.class);
        intent.putExtra(EXTRA_OBJ_ORGLIST, (Serializable) mOrgList);
        intent.putExtra(EXTRA_OBJ_CARNUMS, (Serializable) mCarNumList);
        intent.putExtra(EXTRA_OBJ_SEL_CARNUMS, mCarNumInfoEntity);
        startActivityForResult(intent, REQUEST_CHANGE_CAR_NUM);
    }


    @OnClick(R.id.cashbook_add_amount_container)
    void editAmount() {
        showInputMethodForEditView(mAmount);
    }


    @OnClick(R.id.cashbook_add_address_container)
    void editAddress() {
        showInputMethodForEditView(mAddress);
    }

    @OnClick(R.id.cashbook_add_remark_container)
    void editRemark() {
        showInputMethodForEditView(mRemark);
    }


    /**
     * Focus is requested first so that toggleSoftInput with SHOW_FORCED opens the keyboard for
     * this field.
     */
    private void showInputMethodForEditView(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }


    private void initView() {
        // The list extras are cast to ArrayList, so callers must put them as ArrayList instances.
        mCarNumList = (ArrayList<CarNumInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_CARNUMS);
        mOrgList = (ArrayList<OrgInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_ORGLIST);
        mCarNumInfoEntity = (CarNumInfoEntity) getIntent().getSerializableExtra(EXTRA_OBJ_SEL_CARNUMS);
        mIsFromTask = getIntent().getBooleanExtra(EXTRA_BOOLEAN_IS_FROM_TASK, false);
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
        // For a task entry the car is fixed: the row ignores taps and the scan button is removed
        // from layout.
        if (mIsFromTask) {
            mCarnumView.setClickable(false);
            mCarnumView.setFocusable(false);
            mScanBtn.setVisibility(View.GONE);
        }

        mCarnum.setText(mCarNumInfoEntity.getCarnum());
        mOrgName.setText(mCarNumInfoEntity.getOrgName());

        // The dropdown arrow appears only when there is more than one car to choose from.
        if (null != mCarNumList && mCarNumList.size() > 1) {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
        } else {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String dateStr = getIntent().getStringExtra(EXTRA_STRING_DATE);
        // With no date extra, the current time in DISPLAY_FORMAT is shown.
        if (TextUtils.isEmpty(dateStr)) {
            dateStr = DateUtils.formatMillis(DateUtils.DISPLAY_FORMAT, System.currentTimeMillis());
        }
        mDate.setText(dateStr);

        mAddPhotoView.setCanSelectFromGallery(true);

        // The initial stop point is looked up for the same date that is displayed.
        searchStopPointByTime(dateStr);

        mAmount.addTextChangedListener(new DecimalInputWatcher(mAmount));
        mCategory = getIntent().getStringExtra(EXTRA_STRING_CATEGORY);
        // The type grid is built before updateView, using the category read on the line above.
        updateTypeView();

        updateView(mCategory);

    }


    /**
     * Shows a searching placeholder, then requests the stop point for this time and the selected
     * car. An answer with subCode 0, data and a non-empty address shows that address and stores
     * the point. Any other answer, or an error, shows cant_find_stop_point.
     */
    private void searchStopPointByTime(String time) {
        mStopPointAddressTv.setText(R.string.searching_stop_point);
        RequestUtils.requestStopPoint(time, mCarNumInfoEntity.getCarnum(), mCarNumInfoEntity.getOrgcode(), new Consumer<BaseResponseEntity<StopPointEntity>>() {
            @Override
            public void accept(BaseResponseEntity<StopPointEntity> entity) throws Exception {
                if (entity.getSubCode() == 0 && entity.getData() != null) {
                    StopPointEntity point = entity.getData();
                    if (TextUtils.isEmpty(point.getAddr())) {
                        mStopPointAddressTv.setText(R.string.cant_find_stop_point);
                    } else {
                        mStopPointAddressTv.setText(point.getAddr());
                        mSelectedStopPoint = point;
                    }
                } else {
                    mStopPointAddressTv.setText(R.string.cant_find_stop_point);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mStopPointAddressTv.setText(R.string.cant_find_stop_point);
            }
        });

    }


    /**
     * An empty category leaves the containers as they are. Any non-empty category shows the
     * address and time rows and hides the hotel time row, whatever the code.
     */
    private void updateView(String category) {

        if (TextUtils.isEmpty(category)) {
            return;
        }

        mAddressContainer.setVisibility(View.VISIBLE);
        mTimeSelectContainer.setVisibility(View.VISIBLE);
        mHotelTimeSelectContainer.setVisibility(View.GONE);
    }

    private void updateTypeView() {
        // Takes the type list from the font manager and lets CashbookTypeFilter remove entries
        // from it in place. The first call creates the adapter, registers the click listener and
        // preselects the first type whose code equals mCategory; no match leaves nothing checked.
        // Later calls only pass the new list to setTypes. A null list changes nothing except
        // mTypeItems.
        mTypeItems = CashbookFontManager.getInstance().getCashTypes();
        if (mTypeItems != null) {
            CashbookTypeFilter.removeInvalidTypes(mTypeItems);
            if (null == mAdapter) {
                mAdapter = new CashbookTypeAdapter(mTypeItems, this, COLUMN, ROW);
                mTypeSelector.setAdapter(mAdapter);
                mTypeSelector.setOnItemClickedListener(this);

                if (!TextUtils.isEmpty(mCategory)) {
                    for (int i = 0; i < mTypeItems.size(); i++) {
                        if (mTypeItems.get(i).getCode().equals(mCategory)) {
                            mTypeSelector.setItemChecked(i);
                            break;
                        }
                    }
                }
            } else {
                mAdapter.setTypes(mTypeItems);
            }
        }
    }

    @Override
    public void onItemClicked(int position) {
        mAddType.setText(mTypeItems.get(position).getName());
        mTypeSelector.setItemChecked(position);
        updateView(mTypeItems.get(position).getCode());
    }

    @OnClick(R.id.scanBtn)
    void scanQrcode() {

        // Asks for the camera permission at runtime. If granted, the scanner opens. If denied, the
        // explanation dialog is shown only when none is already visible.
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(CashbookAddNewActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, SCAN_REQUEST_CODE);
                        } else if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                            mPermissionDialog = DialogHelper.showUpdateDialog(CashbookAddNewActivity.this, R.string.permission_camera_desc,
                                    R.string.open_camera_permission, false);
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_TIME:
                if (resultCode == RESULT_OK) {
                    // The picker returns a StopPointEntity and a select_type. For
                    // SELECT_TYPE_PICKER only the time is used and a new lookup starts. Any other
                    // type, including the -1 default, uses the returned point and its address
                    // directly. The date text is set from the point's time in both cases.
                    StopPointEntity stopPointEntity = data.getParcelableExtra("stop_point");
                    int type = data.getIntExtra("select_type", -1);
                    if (type == CashBookTimeSelectActivity.SELECT_TYPE_PICKER) {
                        searchStopPointByTime(stopPointEntity.getTime());
                    } else {
                        mSelectedStopPoint = stopPointEntity;
                        mStopPointAddressTv.setText(stopPointEntity.getAddr());
                    }
                    mDate.setText(stopPointEntity.getTime());

                }
                break;
            case SCAN_REQUEST_CODE:
                if (resultCode == SCAN_RESULT_OK && data != null) {
                    String result = data.getExtras().getString("qr_scan_result");
                    Logger.warn(TAG, "扫描->" + result);
                    // The QR code carries the car number and org code as query parameters
                    if (!TextUtils.isEmpty(result) && result.contains("carnum") && result.contains("orgcode")) {
                        Uri uri = Uri.parse(result);
                        if (uri != null) {
                            String carnum = uri.getQueryParameter("carnum");
                            String orgCode = uri.getQueryParameter("orgcode");
                            if (!TextUtils.isEmpty(carnum) && !TextUtils.isEmpty(orgCode)) {
                                addCarnum(orgCode, carnum, 1);
                            }
                        }
                    } else {
                        ToastUtils.showToastResource(R.string.scan_err_qr);
                    }

                } else {
                    Logger.warn(TAG, "扫描 失败!");
                }
                break;

            case REQUEST_CHANGE_CAR_NUM:
                // Takes the lists and the selection chosen in CashbookChangeCarNumActivity and
                // refreshes the labels and the arrow the same way initView does.
                if (resultCode == RESULT_OK && data != null) {
                    mCarNumList = (ArrayList<CarNumInfoEntity>) data.getSerializableExtra(EXTRA_OBJ_CARNUMS);
                    mOrgList = (ArrayList<OrgInfoEntity>) data.getSerializableExtra(EXTRA_OBJ_ORGLIST);
                    mCarNumInfoEntity = (CarNumInfoEntity) data.getSerializableExtra(EXTRA_OBJ_SEL_CARNUMS);

                    mCarnum.setText(mCarNumInfoEntity.getCarnum());
                    mOrgName.setText(mCarNumInfoEntity.getOrgName());

                    if (null != mCarNumList && mCarNumList.size() > 1) {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
                    } else {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                break;

            // The photo results are forwarded to AddPhotoView: 1001 adds the captured photo, 1002
            // adds a gallery path, and 1003 replaces the whole list with photo_list.
            case 1001:
                if (resultCode == RESULT_OK) {
                    mAddPhotoView.addCapturedPhoto();
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    // The path may be null when getPhotoPath finds no row or no DATA column.
                    String path = getPhotoPath(data.getData());
                    mAddPhotoView.addPhotoFromAlbum(path);
                }
                break;
            case 1003:
                if (resultCode == RESULT_OK && data != null) {
                    mAddPhotoView.setPhotoList(data.getStringArrayListExtra("photo_list"));
                }
                break;
        }
    }

    /**
     * Resolves a content URI to the MediaStore DATA column of its first row. It returns null when
     * the query gives no cursor, the cursor is empty or the column is absent. The cursor is closed
     * after it has been read.
     */
    private String getPhotoPath(Uri uri) {
        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        String path = null;
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        if (cursor.moveToFirst() && index >= 0) {
            path = cursor.getString(index);
        }
        cursor.close();
        return path;
    }

    private void addCarnum(String orgCode, final String carnum, int type) {
        // Registers the scanned car, then reloads the car and org lists. bindToLifecycle ties the
        // request to this activity's lifecycle. The add request runs on the io scheduler.
        // doOnSubscribe sits after subscribeOn, so the loading dialog is shown on the subscribing
        // thread. doOnComplete is attached to the add request alone, so it fires when that request
        // completes.
        RequestUtils.createCashbookService().addCarnum(orgCode, carnum, type)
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
                        dismissLoading();
                    }
                })
                .flatMap(new Function<BaseResponseEntity, ObservableSource<BaseResponseEntity<CarnumListResponse>>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity<CarnumListResponse>> apply(BaseResponseEntity entity) throws Exception {
                        // Only an add response with subCode 0 goes on to listCarnums. Any other
                        // response becomes an error carrying subMsg, which reaches the error
                        // consumer below.
                        if (entity != null && entity.getSubCode() == 0) {
                            return RequestUtils.createCashbookService().listCarnums();
                        } else {
                            return Observable.error(new Exception(entity.getSubMsg()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CarnumListResponse>>() {
                    @Override
                    public void accept(BaseResponseEntity<CarnumListResponse> entity) throws Exception {
                        // A list response with a non-zero subCode only toasts its subMsg and
                        // leaves the lists unchanged.
                        if (entity.getSubCode() == 0) {
                            CarnumListResponse response = entity.getData();
                            mOrgList = response.getOrgList();
                            mCarNumList = response.getCarnumList();
                            // The selection is set to the entry whose car number equals the
                            // scanned one, or restored when none matches. Only a match updates
                            // the stored user org, the labels, the arrow and the subtitle.
                            CarNumInfoEntity previous = mCarNumInfoEntity;
                            mCarNumInfoEntity = null;
                            if (mCarNumList != null && !mCarNumList.isEmpty()) {
                                for (CarNumInfoEntity carnumEntity : mCarNumList) {
                                    if (carnumEntity.getCarnum().equals(carnum)) {
                                        mCarNumInfoEntity = carnumEntity;
                                        break;
                                    }
                                }

                                if (mCarNumInfoEntity != null) {
                                    // When a match is found, the current user's org name and code
                                    // are changed to the scanned car's and saved through
                                    // OrmDBUtil, so the stored user follows the new selection.
                                    UserInfo userInfo = CurrentUserUtils.getCurrentUser();
                                    userInfo.setOrgName(mCarNumInfoEntity.getOrgName());
                                    userInfo.setOrgcode(mCarNumInfoEntity.getOrgcode());
                                    OrmDBUtil.updateUserInfo(userInfo, mOrmDBHelper);

                                    mCarnum.setText(mCarNumInfoEntity.getCarnum());
                                    mOrgName.setText(mCarNumInfoEntity.getOrgName());
                                    if (mCarNumList.size() > 1) {
                                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
                                    } else {
                                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    }

                                    setSubTitleName(mCarNumInfoEntity.getOrgName());
                                }
                            }
                            if (mCarNumInfoEntity == null) {
                                mCarNumInfoEntity = previous;
                            }
                        } else {
                            ToastUtils.showToast(entity.getSubMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors skip doOnComplete, so the loading dialog is dismissed here before
                        // the error message is toasted.
                        throwable.printStackTrace();
                        dismissLoading();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });

    }
}
