/*
 * Lets the user record one expense entry (amount, expense type, time, address, remark, photos,
 * vehicle and stop point) and submit it. onCreate first asks CashbookFontManager to load its font,
 * and only on success fetches the expense types and their font file; the type grid is built once a
 * font path is known. initView reads the vehicle lists, the selected vehicle, the task code and
 * the date from the launching intent, then starts a stop-point lookup for that date and vehicle.
 * Taps on the vehicle, time and scan controls open other screens, and onActivityResult copies
 * their results back into the shared vehicle and stop-point fields. Saving checks the form, builds
 * a CashbookItemEntity from those fields and submits it, then returns the saved record as JSON in
 * the result intent.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.Manifest;
import android.content.ContentResolver;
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
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeResponse;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.chinaway.com.lite.module.cashbook.input.DecimalInputWatcher;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import cmt.chinaway.com.lite.module.cashbook.view.PagingGridView;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.Md5Utils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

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

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PagingGridView.OnItemClickedListener so taps on the type grid arrive in
 * onItemClicked. The launching intent must carry a selected vehicle under EXTRA_OBJ_SEL_CARNUMS,
 * because initView reads its car number and org name without a null check.
 */
public class CashbookAddActivity extends BaseActivity implements PagingGridView.OnItemClickedListener {

    public static final String EXTRA_STRING_CATEGORY = "category";
    public static final String EXTRA_STRING_DATE = "date";
    public static final String EXTRA_BOOLEAN_MULTI = "multi_carnum";
    /**
     * changeCarnum sends the current lists with literal keys equal to these values, and
     * onActivityResult reads the returned lists with the same literals, so renaming a value here
     * means changing those literals too.
     */
    public static final String EXTRA_OBJ_CARNUMS = "obj_carnums";
    public static final String EXTRA_OBJ_ORGLIST = "obj_orglist";
    public static final String EXTRA_OBJ_SEL_CARNUMS = "obj_select_carnum";
    public static final String EXTRA_STR_CAR_NUM = "car_num";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_BOOLEAN_IS_FROM_TASK = "is_from_task";

    // 保存成功后通过结果intent返回新数据的json
    public static final String EXTRA_STRING_NEW_DATA_JSON = "new_data_json";
    // 指定界面标题
    public static final String EXTRA_STRING_TITLE_TEXT = "title_text";

    private static final boolean DEBUG = true;

    /**
     * 分类格子的行数
     */
    public static final int ROW = 2;
    /**
     * 分类格子的列数
     */
    public static final int COLUMN = 5;

    /**
     * Number of type cells per grid page: 2 rows × 5 columns = 10.
     */
    public static final int PAGE_SIZE = ROW * COLUMN;

    private static final int SCAN_REQUEST_CODE = 160;
    /**
     * The scanner's result is accepted only when it returns this result code (161), not the
     * standard RESULT_OK.
     */
    private static final int SCAN_RESULT_OK = 161;

    private static final int REQUEST_CHANGE_CAR_NUM = 162;

    /**
     * Kept distinct from 160, 162 and the photo codes 1001–1003, since all of them share the one
     * switch in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_TIME = 1;

    /**
     * The vehicle state below is set from the intent in initView and replaced either by the
     * change-vehicle result or by addCarnum after a scan. save, selectTime and
     * searchStopPointByTime all read mCarNumInfoEntity.
     */
    private List<CarNumInfoEntity> mCarNumList;
    private List<OrgInfoEntity> mOrgList;
    private CarNumInfoEntity mCarNumInfoEntity;

    /**
     * Kept so that a second permission denial does not open another dialog while the first is
     * still showing.
     */
    private CustomAlertDialog mPermissionDialog;

    @BindView(R.id.cashbook_add_photo_view)
    AddPhotoView mAddPhotoView;
    @BindView(R.id.cashbook_add_remark)
    EditText mRemark;

    @BindView(R.id.carnumView)
    View mCarnumView;

    @BindView(R.id.scanBtn)
    TextView mScanBtn;

    @BindView(R.id.cashbook_add_address)
    EditText mAddress;

    /**
     * 费用类型选择器
     */
    @BindView(R.id.cashbook_type_selector)
    PagingGridView mTypeSelector;

    /**
     * 金额输入框
     */
    @BindView(R.id.cashbook_add_amount)
    EditText mAmount;

    @BindView(R.id.cashbook_add_time)
    TextView mDate;

    @BindView(R.id.carnum)
    TextView mCarnum;

    @BindView(R.id.cashbook_add_check_in_time)
    TextView mCheckInTime;

    @BindView(R.id.cashbook_add_check_out_time)
    TextView mCheckOutTime;

    @BindView(R.id.orgName)
    TextView mOrgName;

    @BindView(R.id.stop_point_address)
    TextView mStopPointAddressTv;

    @BindView(R.id.cashbook_add_time_container)
    View mTimeSelectContainer;

    @BindView(R.id.cashbook_add_time_select_container)
    View mHotelTimeSelectContainer;

    @BindView(R.id.cashbook_add_address_container)
    View mAddressContainer;

    /**
     * 字体文件存储路径
     */
    private String mFontFilePath = "";

    /**
     * 从别的界面初始化传过来的费用分类code
     */
    private String mCategory = "";

    /**
     * 接口返回的费用类型集合
     */
    private List<CashbookTypeEntity> mTypeItems;

    /**
     * 费用分类的adapter
     */
    private CashbookTypeAdapter mAdapter;

    // 是否来自任务，来自任务时车牌号为只读
    private boolean mIsFromTask;

    /**
     * Set by a successful stop-point lookup or by a stop point chosen on the time screen. A failed
     * lookup does not clear it, so save may still use an earlier stop point.
     */
    private StopPointEntity mSelectedStopPoint;

    /**
     * initView overwrites this default with the task-code extra, which is null when that extra is
     * absent. The value is sent with the entry and used as the tagCache key after a successful
     * save.
     */
    private String mTaskCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cashbook);
        setTitleLeftBtnOnlyTxt(R.string.cancel);
        setTitleRightBtnText(getString(R.string.submit));

        // 字体尚未就绪时显示加载框，就绪后再获取费用分类
        if (!CashbookFontManager.getInstance().isCacheValid()) {
            showLoadingDialog();
        }

        // The type list is requested only from the success callback, so the grid is never filled
        // if font loading fails; the failure path just hides the loading dialog.
        CashbookFontManager.getInstance().loadFontAsync(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                getCashbookTypeList();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                dismissLoading();
            }
        });

        // Runs straight away and does not wait for the font, so the intent data is shown and the
        // stop-point lookup starts while the types are still loading.
        initView();
    }

    @OnClick(R.id.carnumView)
    void changeCarnum() {
        // The result comes back under REQUEST_CHANGE_CAR_NUM, where all three values are replaced
        // together.
        Intent intent = new Intent(this, CashbookChangeCarNumActivity.class);
        intent.putExtra("obj_orglist", (Serializable) mOrgList);
        intent.putExtra("obj_carnums", (Serializable) mCarNumList);
        intent.putExtra("obj_select_carnum", mCarNumInfoEntity);
        startActivityForResult(intent, REQUEST_CHANGE_CAR_NUM);
    }

    /**
     * Tapping any of these field containers focuses its EditText and forces the soft keyboard up,
     * so the whole row acts as the input target.
     */
    @OnClick(R.id.cashbook_add_address_container)
    void editAddress() {
        showInputMethodForEditView(mAddress);
    }

    @OnClick(R.id.cashbook_add_amount_container)
    void editAmount() {
        showInputMethodForEditView(mAmount);
    }

    @OnClick(R.id.cashbook_add_remark_container)
    void editRemark() {
        showInputMethodForEditView(mRemark);
    }

    /**
     * 显示软键盘
     *
     * @param view
     */
    private void showInputMethodForEditView(View view) {
        // Focus is requested first so that the keyboard opened on the next lines types into this
        // field.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the one that follows a successful save, so the screen
        // always slides out toward the bottom.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    /**
     * 获取费用分类列表
     */
    void getCashbookTypeList() {
        // The type request runs on the io scheduler and is bound to the activity lifecycle.
        // doOnComplete sits before flatMap, so the loading dialog closes when the type request
        // completes, which can be before a font download in flatMap has finished.
        RequestUtils.createCashbookService().listTypes(0).compose(this.<BaseResponseEntity<CashbookTypeResponse>>bindToLifecycle()).subscribeOn(Schedulers.io())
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
                .flatMap(new Function<BaseResponseEntity<CashbookTypeResponse>, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> apply(BaseResponseEntity<CashbookTypeResponse> entity) throws Exception {
                        // A null response and a non-zero sub-code both become errors. The error
                        // consumer below only prints the trace and hides the loading dialog, so no
                        // message is shown and the grid is not built.
                        if (entity != null) {
                            if (entity.getSubCode() == 0) {
                                // mTypeItems is assigned here on the io thread and later read on
                                // the main thread by updateTypeView, saveCashbook and
                                // onItemClicked.
                                mTypeItems = entity.getData().getType();
                                String fontFileMD5 = entity.getData().getMd5();

                                // The server's MD5 becomes the file name, so each font version
                                // gets its own file in the fonts directory, named <md5>.ttf.
                                mFontFilePath = FileUtils.getFontsDirectory().getAbsolutePath() + File.separator
                                        + fontFileMD5
                                        + ".ttf";

                                // 本地文件不存在或为空时，用一个不会匹配的串代替其MD5，从而触发下载
                                File fontFile = new File(mFontFilePath);
                                String localMD5 = fontFile.exists() && fontFile.length() > 0
                                        ? Md5Utils.fileMd5(mFontFilePath) : "~!@#$%^&*()";

                                if (fontFileMD5.equals(localMD5)) {
                                    // When the local file already matches, a small placeholder
                                    // body stands in for the download so the map step still runs
                                    // and emits the path.
                                    return Observable.just(ResponseBody.create(MediaType.parse("UTF-8"), "downloaded"));
                                }

                                String fontUrl = entity.getData().getFontUrl();
                                // Otherwise the font is downloaded from the URL given in the same
                                // response.
                                return RequestUtils.createCashbookService().downloadFile(fontUrl);
                            } else {
                                return Observable.error(new Exception(entity.getSubMsg()));
                            }
                        }

                        return Observable.error(new Exception(getString(R.string.network_failed_hint)));
                    }
                })
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // The placeholder body "downloaded" is 10 bytes long, so it fails the > 10
                        // test and nothing is written. A real font body is larger and is saved to
                        // disk, and the path returned by downloadFile replaces mFontFilePath.
                        if (responseBody != null && responseBody.contentLength() > 10) {
                            mFontFilePath = FileUtils.downloadFile(responseBody, mFontFilePath);
                        }

                        return mFontFilePath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // The grid is built only when a path came through. The path matters here
                        // only as a signal, since the adapter is given mTypeItems.
                        if (!TextUtils.isEmpty(path)) {
                            updateTypeView();
                        }

                        Logger.debug(TAG, "成功啦，path->" + path);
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
    protected String getCurrentTitleName() {
        // A caller may set the title through EXTRA_STRING_TITLE_TEXT; when it is missing or empty,
        // the default "addition" string is used.
        String titleText = getIntent().getStringExtra(EXTRA_STRING_TITLE_TEXT);
        if (TextUtils.isEmpty(titleText)) {
            return getString(R.string.addition);
        }

        return titleText;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1003:
                // This result replaces the whole photo list with the returned paths rather than
                // adding to it.
                if (resultCode == RESULT_OK && data != null) {
                    mAddPhotoView.setPhotoList(data.getStringArrayListExtra("photo_list"));
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    // No intent data is read for this code; mAddPhotoView adds the captured photo
                    // on its own.
                    mAddPhotoView.addCapturedPhoto();
                }
                break;
            case 1002:
                // The album URI is turned into a file path by getPhotoPath, which can return null.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    mAddPhotoView.addPhotoFromAlbum(getPhotoPath(data.getData()));
                }
                break;
            case SCAN_REQUEST_CODE:
                if (resultCode == SCAN_RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    String qrResult = bundle.getString("qr_scan_result");
                    Logger.error(TAG, "扫描->" + qrResult);

                    // The text must contain both "carnum" and "orgcode" before it is parsed as a
                    // URI. For example, a query string with carnum=X and orgcode=Y calls
                    // addCarnum("Y", "X", 1). If either parameter is empty, nothing is shown,
                    // because the toast below is only for text missing those words.
                    if (!TextUtils.isEmpty(qrResult) && qrResult.contains("carnum") && qrResult.contains("orgcode")) {
                        Uri uri = Uri.parse(qrResult);
                        if (uri != null) {
                            String carNum = uri.getQueryParameter("carnum");
                            String orgCode = uri.getQueryParameter("orgcode");

                            if (!TextUtils.isEmpty(carNum) && !TextUtils.isEmpty(orgCode)) {
                                addCarnum(orgCode, carNum, 1);
                                // Leaves the switch as soon as the registration request has
                                // started.
                                break;
                            }
                        }
                    } else {
                        ToastUtils.showToastResource(R.string.scan_err_qr);
                    }

                } else {
                    Logger.error(TAG, "扫描 失败!");
                }
                break;
            case REQUEST_CODE_SELECT_TIME:
                if (resultCode == RESULT_OK) {
                    // The time screen returns a stop point in both modes; only its time is used in
                    // picker mode.
                    StopPointEntity entity = data.getParcelableExtra("stop_point");
                    int type = data.getIntExtra("select_type", -1);
                    // 类型为1时按所选时间重新查找经停点
                    if (type == CashBookTimeSelectActivity.SELECT_TYPE_PICKER) {
                        // The lookup is asynchronous, so the stop-point label updates later, while
                        // the date label is set right away below.
                        searchStopPointByTime(entity.getTime());
                    } else {
                        mSelectedStopPoint = entity;
                        mStopPointAddressTv.setText(entity.getAddr());
                    }

                    // In both branches the displayed date takes the returned time, and save reads
                    // that time later.
                    mDate.setText(entity.getTime());
                }
                break;
            case REQUEST_CHANGE_CAR_NUM:
                if (resultCode == RESULT_OK && data != null) {
                    mCarNumList = (ArrayList<CarNumInfoEntity>) data.getSerializableExtra("obj_carnums");
                    mOrgList = (ArrayList<OrgInfoEntity>) data.getSerializableExtra("obj_orglist");
                    mCarNumInfoEntity = (CarNumInfoEntity) data.getSerializableExtra("obj_select_carnum");
                    // The result must include a selected vehicle, since its car number and org
                    // name are read without a null check.
                    mCarnum.setText(mCarNumInfoEntity.getCarnum());
                    mOrgName.setText(mCarNumInfoEntity.getOrgName());
                    // The drop-down arrow appears only when there is more than one vehicle to
                    // choose from; the same rule is used in initView and addCarnum.
                    if (mCarNumList != null && mCarNumList.size() > 1) {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
                    } else {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column of the first row. It returns
     * null when the query gives no cursor, no rows, or has no such column, and the cursor is
     * closed in every non-null case.
     */
    private String getPhotoPath(Uri uri) {
        String img_path;
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null, null);
        if (cursor == null) {
            img_path = null;
        } else {
            img_path = null;
            if (cursor.moveToFirst()) {
                //获取图片的路径：
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0) {
                    img_path = cursor.getString(column_index);
                }
            }
            cursor.close();
        }
        return img_path;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存记一笔
     */
    @OnClick(R.id.cashbook_save_btn)
    void saveCashbook() {
        // The checked position is read first but tested last, so amount and time errors are
        // reported before a missing type.
        int position = mTypeSelector.getCheckedItemPosition(); // 获取选中的类型

        if (TextUtils.isEmpty(mAmount.getText())) {
            AppUtils.showToastById(this, R.string.amount_required);
            return;
        }

        // A value such as "0" or "0.00" parses to 0 and is rejected. Any other value goes on to
        // the time checks.
        if (Double.parseDouble(mAmount.getText().toString()) == 0) {
            AppUtils.showToastById(this, R.string.no_zero_value);
            return;
        }

        // 验证时间
        if (mHotelTimeSelectContainer.getVisibility() == View.VISIBLE) {
            String checkIn = mCheckInTime.getText().toString();
            String checkOut = mCheckOutTime.getText().toString();

            if (!DateUtils.isValidDate(checkIn, DateUtils.DATE_FORMAT)
                    || !DateUtils.isValidDate(checkOut, DateUtils.DATE_FORMAT)) {
                AppUtils.showToastById(this, R.string.valid_time_required);
                return;
            }

            // Check-in may equal check-out; only a check-in later than check-out is rejected.
            if (DateUtils.parseToMillis(DateUtils.DATE_FORMAT, checkIn) > DateUtils.parseToMillis(DateUtils.DATE_FORMAT, checkOut)) {
                AppUtils.showToastById(this, R.string.check_in_time_error_hint);
                return;
            }
        } else if (mTimeSelectContainer.getVisibility() == View.VISIBLE) {
            if (!DateUtils.isValidDate(mDate.getText().toString(), DateUtils.DISPLAY_FORMAT)) {
                AppUtils.showToastById(this, R.string.valid_time_required);
                return;
            }
        }

        // 检查是否选中类型
        if (position < 0) {
            AppUtils.showToastById(this, R.string.cashbook_type_required);
            return;
        }

        // 保存记一笔
        CashbookTypeEntity typeEntity = mTypeItems.get(position);
        try {
            save(typeEntity);
        } catch (SQLException e) {
            // A SQLException from save is only logged; no message is shown to the user.
            Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
        }
    }

    /**
     * 保存记一笔实现
     *
     * @param typeEntity 费用类型实体，{@link CashbookTypeEntity}
     */
    private void save(CashbookTypeEntity typeEntity) throws SQLException {
        // The loading dialog opened here is closed in both callbacks of the submit request.
        showLoadingDialog();

        final CashbookItemEntity entity = new CashbookItemEntity();
        entity.setBillPhoto(mAddPhotoView.getPhotoList());
        // The amount text is converted by AppUtils.yuanToFen before it is stored.
        entity.setAmount(AppUtils.yuanToFen(mAmount.getText().toString()));
        // Start and end time both come from the one displayed date, converted from DISPLAY_FORMAT
        // to UPLOAD_FORMAT, because this form records a single point in time.
        entity.setEndTime(DateUtils.parseDate(DateUtils.DISPLAY_FORMAT, DateUtils.UPLOAD_FORMAT, mDate.getText().toString()));
        entity.setStartTime(DateUtils.parseDate(DateUtils.DISPLAY_FORMAT, DateUtils.UPLOAD_FORMAT, mDate.getText().toString()));

        entity.setAddress(mAddress.getText().toString());
        entity.setRemark(mRemark.getText().toString());
        entity.setCategory(typeEntity.getCode());
        entity.setCarnum(mCarNumInfoEntity.getCarnum());
        entity.setOrgCode(mCarNumInfoEntity.getOrgcode());
        // Coordinates and stop-point address are sent only when a stop point was found or chosen.
        if (mSelectedStopPoint != null) {
            entity.setLat(mSelectedStopPoint.getLat());
            entity.setLng(mSelectedStopPoint.getLng());
            entity.setStopPointAddr(mSelectedStopPoint.getAddr());
        }
        entity.setTaskCode(mTaskCode);
        // Gets mOrmDBHelper from the base activity along with the entity.
        RequestUtils.submitCashbookItem(entity, mOrmDBHelper, new RequestUtils.ResponseCallback<BaseResponseEntity<CashbookItemEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                dismissLoading();
                showNetworkHint();
            }

            @Override
            public void onSuccess(BaseResponseEntity<CashbookItemEntity> responseEntity) {
                dismissLoading();

                // When the top-level code is non-zero and has a message, the callback returns with
                // no toast and the screen stays open. If the code is non-zero but its message is
                // empty (say code 1, empty message, sub-code 0), control falls through and the
                // success test below also fails, so nothing happens.
                if (responseEntity.getCode() != 0 && !TextUtils.isEmpty(responseEntity.getMsg())) {
                    return;
                }

                // A sub-code error is shown to the user only when it comes with a message.
                if (responseEntity.getSubCode() != 0 && !TextUtils.isEmpty(responseEntity.getSubMsg())) {
                    AppUtils.showToast(CashbookAddActivity.this, responseEntity.getSubMsg());
                } else {
                    if (responseEntity.getCode() == 0 && responseEntity.getSubCode() == 0) {
                        try {
                            String json = JsonUtils.toJson(responseEntity.getData());
                            // The result is this activity's own launch intent with the JSON added,
                            // so the caller receives its original extras along with the new
                            // record.
                            setResult(RESULT_OK, getIntent().putExtra(EXTRA_STRING_NEW_DATA_JSON, json));
                        } catch (IOException e) {
                            Logger.errorWithThrowable(TAG, "catch exception in save", e);
                        }
                        AppUtils.showToastById(CashbookAddActivity.this, R.string.cashbook_uplaod_success);
                        // Marks this task code with 1 in the application-wide tagCache after a
                        // successful save.
                        CmtApplication.getInstance().tagCache.put(mTaskCode, 1);

                        // finish is deferred until the guide dialog reports that it is done, so
                        // the success toast and the guide appear before the screen closes.
                        new GuideDialogHelper(CashbookAddActivity.this).showWithListener(new GuideDialogHelper.OnGuideFinishedListener() {
                            @Override
                            public void onFinished() {
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    @OnClick(R.id.scanBtn)
    void scanQrcode() {
        // The scanner opens only after the camera permission is granted. On denial, a dialog
        // explains the permission, and a new one is created only if none is currently showing.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Intent it = new Intent(CashbookAddActivity.this, CaptureActivity.class);
                    startActivityForResult(it, SCAN_REQUEST_CODE);
                } else {
                    if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                        mPermissionDialog = DialogHelper.showUpdateDialog(CashbookAddActivity.this,
                                R.string.permission_camera_desc, R.string.open_camera_permission, false);
                    }
                }
            }
        });
    }

    @Override
    protected void titleLeftBtnOnClick() {
        // The left title button was set to "cancel" in onCreate and acts as back.
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // The right title button ("submit") runs the same checks and save as the save button.
        saveCashbook();
    }

    /**
     * 处理intent传过来的数据。
     */
    private void initView() {
        // The two lists may be absent, and the code below null-checks only the vehicle list.
        mCarNumList = (ArrayList<CarNumInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_CARNUMS);
        mOrgList = (ArrayList<OrgInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_ORGLIST);
        mCarNumInfoEntity = (CarNumInfoEntity) getIntent().getSerializableExtra(EXTRA_OBJ_SEL_CARNUMS);

        mIsFromTask = getIntent().getBooleanExtra(EXTRA_BOOLEAN_IS_FROM_TASK, false);
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
        // In task mode the vehicle cannot be changed or scanned, so the entry stays tied to the
        // task's vehicle.
        if (mIsFromTask) {
            mCarnumView.setClickable(false);
            mCarnumView.setFocusable(false);

            mScanBtn.setVisibility(View.GONE);
        }

        mCarnum.setText(mCarNumInfoEntity.getCarnum());
        mOrgName.setText(mCarNumInfoEntity.getOrgName());
        if (mCarNumList != null && mCarNumList.size() > 1) {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
        } else {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // A date passed by the caller must already be in DISPLAY_FORMAT, since it is displayed,
        // checked and later parsed in that format.
        String dateStr = getIntent().getStringExtra(EXTRA_STRING_DATE);
        if (TextUtils.isEmpty(dateStr)) {
            // With no date extra, the form starts on the current time in DISPLAY_FORMAT.
            dateStr = DateUtils.formatTime(DateUtils.DISPLAY_FORMAT, System.currentTimeMillis());
        }

        // 设置日期
        mDate.setText(dateStr);
        mAddPhotoView.setCanSelectFromGallery(true);

        // 查找经停点
        searchStopPointByTime(dateStr);

        mAmount.addTextChangedListener(new DecimalInputWatcher(mAmount));

        mCategory = getIntent().getStringExtra(EXTRA_STRING_CATEGORY);
        // mCategory is kept because updateTypeView also uses it to pre-select the matching grid
        // cell once the types arrive.
        updateView(mCategory);
    }

    /**
     * 查找经停点
     *
     * @param time
     */
    private void searchStopPointByTime(String time) {
        // The label shows a "searching" text until one of the callbacks replaces it.
        mStopPointAddressTv.setText(R.string.searching_stop_point);

        RequestUtils.requestStopPoint(time, mCarNumInfoEntity.getCarnum(), mCarNumInfoEntity.getOrgcode(), new Consumer<BaseResponseEntity<StopPointEntity>>() {
            @Override
            public void accept(BaseResponseEntity<StopPointEntity> entity) throws Exception {
                // A non-zero sub-code, missing data or an empty address all show "not found" and
                // leave mSelectedStopPoint unchanged. A stop point is stored only when it has an
                // address.
                if (entity.getSubCode() != 0 || entity.getData() == null) {
                    mStopPointAddressTv.setText(R.string.cant_find_stop_point);

                } else {
                    StopPointEntity ent = entity.getData();
                    if (TextUtils.isEmpty(ent.getAddr())) {
                        mStopPointAddressTv.setText(R.string.cant_find_stop_point);
                    } else {
                        mStopPointAddressTv.setText(ent.getAddr());
                        mSelectedStopPoint = ent;
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request shows the same "not found" text and also keeps any earlier stop
                // point.
                mStopPointAddressTv.setText(R.string.cant_find_stop_point);
            }
        });
    }

    /**
     * 初始化费用类型列表
     */
    private void updateTypeView() {
        // Nothing happens until the types have loaded. The first call creates the adapter with 5
        // columns and 2 rows, wires the click listener and pre-selects the category; later calls
        // only swap the list and do not select anything again.
        if (mTypeItems != null) {
            if (mAdapter == null) {
                mAdapter = new CashbookTypeAdapter(mTypeItems, this, COLUMN, ROW);
                mTypeSelector.setAdapter(mAdapter);
                mTypeSelector.setOnItemClickedListener(this);

                // 如果有指定分类，设置被选中
                if (!TextUtils.isEmpty(mCategory)) {
                    // 选中与指定分类对应的条目
                    for (int i = 0; i < mTypeItems.size(); i++) {
                        // Only the first item whose code equals mCategory is checked. If no code
                        // matches, nothing is selected and the user has to pick a type.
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

    @OnClick(R.id.cashbook_add_time_container)
    void selectTime() {
        Intent intent = new Intent(this, CashBookTimeSelectActivity.class);
        // The time screen gets the displayed date, the car number as shown on screen and the
        // selected vehicle's org code, so it can work out stop points for that vehicle.
        intent.putExtra("time", mDate.getText().toString());
        intent.putExtra("car_num", mCarnum.getText().toString());
        intent.putExtra("car_org", mCarNumInfoEntity.getOrgcode());
        startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
    }

    @Override
    public void onItemClicked(int position) {
        // The tapped cell is checked, and the form layout for that type's code is applied.
        mTypeSelector.setItemChecked(position);
        updateView(mTypeItems.get(position).getCode());
    }

    /**
     * 有费用类别时显示地址和日期选择，隐藏酒店时间选择
     *
     * @param typeCode 类别字符串
     */
    private void updateView(String typeCode) {
        // An empty code leaves every container as it was, which matters when the intent carries no
        // category.
        if (TextUtils.isEmpty(typeCode)) {
            return;
        }

        // Any non-empty code gives the same layout: address and single date shown, hotel
        // check-in/out hidden. The value of the code is not examined.
        mAddressContainer.setVisibility(View.VISIBLE);
        mTimeSelectContainer.setVisibility(View.VISIBLE);
        mHotelTimeSelectContainer.setVisibility(View.GONE);
    }

    /**
     * 增加车牌号
     */
    private void addCarnum(final String orgCode, final String carNum, int activeType) {
        // Registers the scanned vehicle under the given org, then, only if that succeeds, reloads
        // the vehicle list. Here too doOnComplete comes before flatMap, so it fires when the
        // registration request completes.
        RequestUtils.createCashbookService().addCarnum(orgCode, carNum, activeType)
                .compose(this.<BaseResponseEntity>bindToLifecycle())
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
                        // A failed registration becomes an error carrying its sub-message, which
                        // the error consumer shows as a toast.
                        if (entity == null || entity.getSubCode() != 0) {
                            return Observable.error(new Exception(entity.getSubMsg()));
                        }
                        return RequestUtils.createCashbookService().listCarnums();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CarnumListResponse>>() {
                    @Override
                    public void accept(BaseResponseEntity<CarnumListResponse> entity) throws Exception {
                        if (entity.getSubCode() == 0) {
                            // The org and vehicle lists are replaced with the reloaded ones even
                            // when the scanned car is not found in them.
                            mOrgList = entity.getData().getOrgList();
                            mCarNumList = entity.getData().getCarnumList();
                            // The previous selection is kept when the list is empty or lacks the
                            // scanned car number.
                            CarNumInfoEntity found = null;
                            if (mCarNumList == null || mCarNumList.isEmpty()) {
                                return;
                            }
                            for (CarNumInfoEntity carNumEntity : mCarNumList) {
                                // The scanned car number must match a listed one exactly, as a
                                // case-sensitive string.
                                if (carNumEntity.getCarnum().equals(carNum)) {
                                    found = carNumEntity;
                                    break;
                                }
                            }
                            if (found != null) {
                                mCarNumInfoEntity = found;
                                UserInfo info = CurrentUserUtils.getCurrentUser();
                                info.setOrgName(mCarNumInfoEntity.getOrgName());
                                info.setOrgcode(mCarNumInfoEntity.getOrgcode());
                                // The current user's org name and code are updated and saved to
                                // the local database, so the scanned vehicle's org becomes the
                                // user's org.
                                OrmDBUtil.updateUserInfo(info, mOrmDBHelper);
                                mCarnum.setText(mCarNumInfoEntity.getCarnum());
                                mOrgName.setText(mCarNumInfoEntity.getOrgName());
                                if (mCarNumList.size() > 1) {
                                    mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
                                } else {
                                    mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                }
                                // The subtitle is updated to the new org name as well as the org
                                // label.
                                setSubTitleName(mCarNumInfoEntity.getOrgName());
                            }

                        } else {
                            // A non-zero sub-code on the reload is shown as a toast, and the
                            // current selection is kept.
                            ToastUtils.showToast(entity.getSubMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Errors from either request close the loading dialog here, since
                        // doOnComplete does not run on error.
                        dismissLoading();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }
}
