/*
 * Shows one existing cashbook entry taken from the launching intent, lets the user edit its
 * amount, category, time, stop point, address, remark and bill photos, then syncs the changes to
 * the server or deletes the entry. onCreate waits for CashbookFontManager to load before initView
 * fills the form, because the category grid is built from the types that manager holds. Photo,
 * preview and time-picker screens report back through onActivityResult, which changes
 * mCashbookItemEntity and mSelectedStopPoint in place. On save, the form is checked, copied into
 * the same entity and sent by update(). The caller then gets RESULT_CODE_UPDATED or
 * RESULT_CODE_DELETED.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashbookTypeAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.chinaway.com.lite.module.cashbook.input.DecimalInputWatcher;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import cmt.chinaway.com.lite.module.cashbook.view.PagingGridView;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.CashbookTypeFilter;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 现金条目明细
 */

public class CashbookDetailNewActivity extends BaseActivity implements PagingGridView.OnItemClickedListener {
    /**
     * Intent extra keys: the Serializable CashbookItemEntity to show, whether the screen was
     * opened from a task, and that task's code.
     */
    public static final String EXTRA_OBJ_CASHBOOK_ITEM = "cashbook_item";
    public static final String EXTRA_BOOLEAN_IS_FROM_TASK = "is_from_task";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    /**
     * Result codes this screen sets before finishing, after a successful delete or update.
     */
    public static final int RESULT_CODE_DELETED = 0x2711;
    public static final int RESULT_CODE_UPDATED = 0x2712;
    /**
     * Column and row counts passed to CashbookTypeAdapter for the category grid.
     */
    public static final int COLUMN = 5;//列数
    public static final int ROW = 2;//行数

    @BindView(R.id.scanBtn)
    TextView mScanBtn;
    @BindView(R.id.cashbook_add_amount)
    EditText mAmount;
    @BindView(R.id.cashbook_add_type)
    TextView mAddType;
    @BindView(R.id.cashbook_add_address)
    EditText mAddress;
    @BindView(R.id.cashbook_add_remark)
    EditText mRemark;
    @BindView(R.id.cashbook_type_selector)
    PagingGridView mTypeSelector;
    @BindView(R.id.carnum)
    TextView mCarnum;
    @BindView(R.id.carnumView)
    View mCarnumView;
    @BindView(R.id.cashbook_add_photo_view)
    AddPhotoView mAddPhotoView;
    @BindView(R.id.orgName)
    TextView mOrgName;
    @BindView(R.id.cashbook_add_address_container)
    View mAddressContainer;
    @BindView(R.id.cashbook_add_time_container)
    View mTimeSelectContainer;
    @BindView(R.id.cashbook_add_time)
    TextView mDate;
    @BindView(R.id.stop_point_address)
    TextView mStopPointAddressTv;
    @BindView(R.id.cashbook_add_time_select_container)
    View mHotelTimeSelectContainer;
    @BindView(R.id.cashbook_add_check_in_time)
    TextView mCheckInTime;
    @BindView(R.id.cashbook_add_check_out_time)
    TextView mCheckOutTime;

    /**
     * Created on the first updateTypeView call; later calls only hand it a new type list.
     */
    private CashbookTypeAdapter mAdapter;
    /**
     * Grid positions index straight into this list, so onItemClicked and save read the category by
     * position from here.
     */
    private List<CashbookTypeEntity> mTypeItems = new ArrayList<>();
    private String mFontFilePath = "";
    /**
     * Category code of the entry being edited, used to preselect its cell in the type grid.
     */
    private String mCategory = "";
    private String mTaskCode = "";

    private static final int SCAN_REQUEST_CODE = 0x00a0;
    private static final int SCAN_RESULT_OK = 0x00a1;
    /**
     * Entry being edited. initView reads it from the intent, and it must not be null. Photo
     * uploads, the preview result and save all change this same object, which update() then sends.
     */
    private CashbookItemEntity mCashbookItemEntity;
    private CustomAlertDialog mPermissionDialog;
    private static final int REQUEST_CHANGE_CAR_NUM = 0b1010_0010;
    /**
     * Stop point to write into the entry on save. It stays null until a lookup finds an address or
     * the user picks one in the time screen.
     */
    private StopPointEntity mSelectedStopPoint;
    private boolean mIsFromTask;
    /**
     * Request code for the time and stop-point picker. It differs from the 1001–1003 codes used by
     * the photo flows.
     */
    private static final int REQUEST_CODE_SELECT_TIME = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbook_detail_new);
        // The loading dialog is only shown when the font and type cache has to be refreshed.
        // dismissLoading still runs in both callbacks.
        if (!CashbookFontManager.getInstance().isCacheValid()) {
            showLoadingDialog();
        }
        // initView runs only in the success callback, because updateTypeView needs the types this
        // load provides. If loading fails, the form stays unfilled.
        CashbookFontManager.getInstance().loadFontAsync(new Consumer() {
            @Override
            public void accept(Object data) throws Exception {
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

    private void initView() {
        mCashbookItemEntity = (CashbookItemEntity) getIntent().getSerializableExtra(EXTRA_OBJ_CASHBOOK_ITEM);
        mIsFromTask = getIntent().getBooleanExtra(EXTRA_BOOLEAN_IS_FROM_TASK, false);
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
        // The car number is read-only on this screen, so its row is made unclickable, its drawable
        // is cleared and the scan button is hidden.
        mCarnumView.setClickable(false);
        mCarnumView.setFocusable(false);
        this.mScanBtn.setVisibility(View.GONE);
        // 设置title
        setTitleName(getString(R.string.cashbook_title_label, mCashbookItemEntity.getCategoryName()));
        // 初始化输入框
        this.mCarnum.setText(this.mCashbookItemEntity.getCarnum());
        this.mOrgName.setText(this.mCashbookItemEntity.getOrgName());
        this.mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The entry stores its amount in fen, and the field shows it in yuan. save turns it back
        // with yuanToFen.
        this.mAmount.setText(AppUtils.fenToYuan(this.mCashbookItemEntity.getAmount()));
        mAmount.addTextChangedListener(new DecimalInputWatcher(mAmount));
        // 初始化类型和日期
        this.mAddType.setText(this.mCashbookItemEntity.getCategoryName());
        // mCategory must be set before updateTypeView, which uses it to preselect the matching
        // grid cell.
        this.mCategory = this.mCashbookItemEntity.getCategory();
        updateTypeView();
        updateView(mCategory);
        // The stored end time is changed from standard to display format. An empty result, whether
        // the time is missing or fails to convert, falls back to the current time, and the
        // stop-point lookup then uses the current time too.
        String time = DateUtils.convertFormat(DateUtils.PATTERN_STANDARD, DateUtils.PATTERN_DISPLAY, this.mCashbookItemEntity.getEndTime());
        if (TextUtils.isEmpty(time)) {
            time = DateUtils.formatMillis(DateUtils.PATTERN_DISPLAY, System.currentTimeMillis());
            // 若时间为空, 则按当前时间寻找一次气泡
            searchStopPointByTime(DateUtils.getCurrentTime());
        } else {
            // 寻找一次气泡
            searchStopPointByTime(this.mCashbookItemEntity.getEndTime());
        }
        this.mDate.setText(time);
        // searchStopPointByTime has just set a "searching" text. This replaces it with the stored
        // address until the request's callback overwrites it again.
        if (TextUtils.isEmpty(this.mCashbookItemEntity.getStopPointAddr())) {
            this.mStopPointAddressTv.setText(R.string.cant_find_stop_point);
        } else {
            this.mStopPointAddressTv.setText(this.mCashbookItemEntity.getStopPointAddr());
        }
        // 照片
        this.mAddPhotoView.setPhotoList(this.mCashbookItemEntity.getBillPhoto());
        this.mAddPhotoView.setCanSelectFromGallery(true);
        // 地址和备注
        this.mAddress.setText(mCashbookItemEntity.getAddress());
        this.mRemark.setText(mCashbookItemEntity.getRemark());
    }

    /**
     * 根据时间寻找一次气泡供选择
     *
     * @param targetTime 目标时间, 注意是标准格式
     * @pre 此方法假设非空, 请在发起前进行确保
     */
    private void searchStopPointByTime(String targetTime){
        // Shows a searching placeholder first. Only a response with subCode 0, non-null data and a
        // non-empty address updates mSelectedStopPoint. Every other outcome, errors included,
        // shows "not found" and keeps the earlier selection.
        mStopPointAddressTv.setText(R.string.searching_stop_point);
        RequestUtils.requestStopPoint(targetTime, mCashbookItemEntity.getCarnum(), mCashbookItemEntity.getOrgCode(), new Consumer<BaseResponseEntity<StopPointEntity>>() {
            @Override
            public void accept(BaseResponseEntity<StopPointEntity> entity) throws Exception {
                if(entity.getSubCode() == 0 && entity.getData() != null){
                    StopPointEntity stopPointEntity = entity.getData();
                    if (!TextUtils.isEmpty(stopPointEntity.getAddr())) {
                        mStopPointAddressTv.setText(stopPointEntity.getAddr());
                        mSelectedStopPoint = stopPointEntity;
                    } else {
                        mStopPointAddressTv.setText(R.string.cant_find_stop_point);
                    }
                }else{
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera result: the photo was written to the path AddPhotoView kept in photoPath. It
            // is decoded to fit the screen size, and a null bitmap means the capture could not be
            // read.
            case 1001:
                // 拍照返回
                if (resultCode == RESULT_OK) {
                    Bitmap photo = BitmapUtils.decodeFileToSize(mAddPhotoView.photoPath, AppUtils.getScreenWidth(this), AppUtils.getScreenHeight(this));
                    if (photo == null) {
                        DialogHelper.showHardwareErrorDialog(mContext, R.string.take_picture_failure, R.string.camera_error);
                    } else {
                        compressAndUploadPhoto(photo, mAddPhotoView.photoPath);
                    }
                }
                break;
            // Gallery result: the content Uri is resolved to a file path through MediaStore. A
            // null path leads to a null bitmap and the album error dialog.
            case 1002:
                // 相册选择返回
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    String photoPath = getPhotoPath(data.getData());
                    Bitmap photo = BitmapUtils.decodeFileToSize(photoPath, AppUtils.getScreenWidth(this), AppUtils.getScreenHeight(this));
                    if (photo == null) {
                        DialogHelper.showHardwareErrorDialog(mContext, R.string.cannot_open_album, R.string.cannot_use_album_msg);
                    } else {
                        compressAndUploadPhoto(photo, photoPath);
                    }
                }
                break;
            // The preview screen returns the photo list after any removals, and that list replaces
            // the entry's photos.
            case 1003:
                // 图片预览返回
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> photoList = data.getStringArrayListExtra("photo_list");
                    mCashbookItemEntity.setBillPhoto(photoList);
                    mAddPhotoView.setPhotoList(mCashbookItemEntity.getBillPhoto());
                }
                break;
            // With picker selection the chosen time only gives a new stop-point lookup. Any other
            // selection type uses the returned stop point as it is. In both cases the returned
            // time becomes the displayed date that save later parses.
            case REQUEST_CODE_SELECT_TIME:
                // 接受输出时间
                if(resultCode == RESULT_OK){
                    StopPointEntity stopPointEntity = data.getParcelableExtra("stop_point");
                    int type = data.getIntExtra("select_type", -1);
                    if(type == CashBookTimeSelectActivity.SELECT_TYPE_PICKER){
                        searchStopPointByTime(stopPointEntity.getTime());
                    }else{
                        // 直接使用选中的气泡
                        mSelectedStopPoint = stopPointEntity;
                        mStopPointAddressTv.setText(stopPointEntity.getAddr());
                    }
                    mDate.setText(stopPointEntity.getTime());
                }
                break;

        }
    }

    /**
     * 创建编辑框和消息框的处理逻辑
     *
     * @param view 对应的view
     */
    private void showInputMethodForEditView(View view) {
        // Focus has to move to the field first so the keyboard types into it. toggleSoftInput
        // shows the keyboard when it is hidden and hides it when it is shown.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Wraps the single entry in a list because syncCashbookItems takes a batch.
     */
    private void update(CashbookItemEntity item) throws IOException, SQLException {
        showLoadingDialog();
        List<CashbookItemEntity> items = new ArrayList<>();
        items.add(item);
        RequestUtils.syncCashbookItems(items, new RequestUtils.ResponseCallback<BaseResponseEntity>() {
            @Override
            public void onError(Throwable throwable) {
                showNetworkHint();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponseEntity entity) {
                // A non-zero code with a message gives no toast. A non-zero subCode with a subMsg
                // gives a toast of that subMsg. Only code 0 with subCode 0 sets the result and
                // finishes. For example, code 1 with an empty msg and subCode 0 matches no branch
                // and only dismisses the loading dialog.
                if (entity.getCode() != 0 && !TextUtils.isEmpty(entity.getMsg())) {
                    // 错误码非零时不做提示
                } else if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
                    AppUtils.showToast(mContext, entity.getSubMsg());
                } else if (entity.getCode() == 0 && entity.getSubCode() == 0) {
                    setResult(RESULT_CODE_UPDATED);
                    AppUtils.showToastById(mContext, R.string.update_success);
                    finish();
                }
                dismissLoading();
            }
        });
    }

    /**
     * Returns null when the query gives no cursor, has no rows or lacks the DATA column. The
     * cursor is closed in every case.
     */
    private String getPhotoPath(Uri uri) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String photoPath = null;
        try {
            if (cursor.moveToFirst()) {
                int dataIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (dataIdx >= 0) {
                    photoPath = cursor.getString(dataIdx);
                }
            }
        } finally {
            cursor.close();
        }
        return photoPath;
    }

    /**
     * 压缩并上传图片
     *
     * @param bitmap 图片
     */
    private void compressAndUploadPhoto(final Bitmap bitmap, String photoPath) {
        // Compresses the bitmap and saves it, using the source photo path. A null saved path stops
        // here with a failure toast, before any upload.
        showLoadingDialog();
        String path = FileUtils.saveBitmap(BitmapUtils.compressToLimit(bitmap, 800.0), photoPath);
        if (path == null) {
            dismissLoading();
            Toast.makeText(this, R.string.take_picture_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        // The photo is uploaded against the entry's bill id.
        String billId = mCashbookItemEntity.getBillId();
        try {
            RequestUtils.uploadBillPhoto(path, billId, new RequestUtils.ResponseCallback<BaseResponseEntity<CashbookPhotoResponseEntity>>() {
                @Override
                public void onError(Throwable throwable) {
                    dismissLoading();
                    showNetworkHint();
                }

                @Override
                public void onSuccess(BaseResponseEntity<CashbookPhotoResponseEntity> entity) {
                    if (entity.getCode() != 0 && !TextUtils.isEmpty(entity.getMsg())) {
                        // 错误码非零时不做提示
                    } else if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
                        AppUtils.showToast(mContext, entity.getSubMsg());
                    } else if (entity.getCode() == 0 && entity.getSubCode() == 0) {
                        // Only the first returned URL is appended to the entry's photo list. An
                        // empty or missing URL list changes nothing, but the loading dialog is
                        // still dismissed.
                        if (entity.getData().getUrl() != null && entity.getData().getUrl().size() >= 1) {
                            mCashbookItemEntity.getBillPhoto().add(entity.getData().getUrl().get(0));
                            mAddPhotoView.setPhotoList(mCashbookItemEntity.getBillPhoto());
                        }
                    }
                    dismissLoading();
                }
            });
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch LogUtils when compassAndUploadPhoto", e);
        }
    }

    @OnClick(R.id.scanBtn)
    void scanQrcode() {
        // Opens the scanner only when camera permission is granted. When it is denied, an
        // explanation dialog opens unless one is already showing, so repeated taps do not stack
        // dialogs.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Intent intent = new Intent(CashbookDetailNewActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, SCAN_REQUEST_CODE);
                } else {
                    if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                        mPermissionDialog = DialogHelper.showUpdateDialog(
                                CashbookDetailNewActivity.this,
                                R.string.permission_camera_desc,
                                R.string.open_camera_permission,
                                false
                        );
                    }
                }
            }
        });
    }

    @OnClick(R.id.delBtn)
    void delCashItem() {
        // Deletion waits for the confirmation dialog and does not start from this tap.
        showDeleteDialog();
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

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    /**
     * Deletes the entry on the server by its bill id. The response codes are handled the same way
     * as in update(), and only code 0 with subCode 0 sets RESULT_CODE_DELETED and finishes.
     */
    private void delete() {
        try {
            showLoadingDialog();
            RequestUtils.deleteCashbookItem(mCashbookItemEntity.getBillId(), new RequestUtils.ResponseCallback<BaseResponseEntity>() {
                @Override
                public void onError(Throwable throwable) {
                    showNetworkHint();
                    dismissLoading();
                }

                @Override
                public void onSuccess(BaseResponseEntity entity) {
                    if (entity.getCode() != 0 && !TextUtils.isEmpty(entity.getMsg())) {
                        // 错误码非零时不做提示
                    } else if (entity.getSubCode() != 0 && !TextUtils.isEmpty(entity.getSubMsg())) {
                        AppUtils.showToast(mContext, entity.getSubMsg());
                    } else if (entity.getCode() == 0 && entity.getSubCode() == 0) {
                        setResult(RESULT_CODE_DELETED);
                        AppUtils.showToastById(mContext, R.string.cashbook_delete_success);
                        finish();
                    }
                    dismissLoading();
                }
            });
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in delete", e);
        }
    }

    /**
     * 删除条目对话框
     */
    private void showDeleteDialog() {
        CustomAlertDialog dialog = DialogHelper.showTitleMessageDialog(this,
                R.string.hint,
                R.string.cashbook_delete_confirm
        );
        dialog.setTitleText(getString(R.string.delete_record));
        // delete() runs only from the dialog's right button. Any other way of closing the dialog
        // leaves the entry in place.
        dialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete();
            }
        });
    }

    private void updateTypeView() {
        // Invalid types are removed from the list before the adapter sees it, so grid positions
        // match the filtered list.
        mTypeItems = CashbookFontManager.getInstance().getCashTypes();
        if (mTypeItems != null) {
            CashbookTypeFilter.removeInvalidTypes(mTypeItems);
            if (mAdapter == null) {
                mAdapter = new CashbookTypeAdapter(mTypeItems, this, COLUMN, ROW);
                mTypeSelector.setAdapter(mAdapter);
                mTypeSelector.setOnItemClickedListener(this);
                // Checks the first type whose code equals the entry's category. If that code was
                // filtered out or is missing, no cell is checked, and save later asks the user to
                // choose a type.
                if (!TextUtils.isEmpty(mCategory)) {
                    for (int i = 0; i < mTypeItems.size(); ++i) {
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
        // Updates the label, the checked cell and the visible rows together, so they stay matched
        // to the same position in mTypeItems.
        this.mAddType.setText(this.mTypeItems.get(position).getName());
        this.mTypeSelector.setItemChecked(position);
        this.updateView(this.mTypeItems.get(position).getCode());
    }

    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    /**
     * 根据类型显示对应的View
     *
     * @param typeCode 类型Code
     */
    private void updateView(String typeCode) {
        // An empty code leaves visibility unchanged. Any other code shows the address and
        // single-time rows and hides the check-in/check-out row, so save checks mDate instead of
        // the hotel times.
        if (TextUtils.isEmpty(typeCode)) {
            return;
        }
        this.mAddressContainer.setVisibility(View.VISIBLE);
        this.mTimeSelectContainer.setVisibility(View.VISIBLE);
        this.mHotelTimeSelectContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.cashbook_save_btn)
    public void onViewClicked(View view) {
        // Checks run in order: amount present, amount non-zero, time format for the visible time
        // row, then a selected type. The first failure shows a toast and stops.
        int idx = mTypeSelector.getCheckedItemPosition();
        if (TextUtils.isEmpty(mAmount.getText())) {
            AppUtils.showToastById(this, R.string.amount_required);
            return;
        }
        // Zero is checked after parsing, so "0", "0.0" and "0.00" are all rejected.
        double amount = Double.parseDouble(mAmount.getText().toString());
        if (amount == 0) {
            AppUtils.showToastById(this, R.string.no_zero_value);
            return;
        }
        // When the check-in/check-out row is visible, both times must be in standard format, and
        // check-in must not be later than check-out.
        if (mHotelTimeSelectContainer.getVisibility() == View.VISIBLE) {
            String checkInString = mCheckInTime.getText().toString();
            String checkOutString = mCheckOutTime.getText().toString();
            if (!DateUtils.isValidFormat(checkInString, DateUtils.PATTERN_STANDARD)
                    || !DateUtils.isValidFormat(checkOutString, DateUtils.PATTERN_STANDARD)
                    ) {
                AppUtils.showToastById(this, R.string.valid_time_required);
                return;
            }
            if (DateUtils.parseToMillis(DateUtils.PATTERN_STANDARD, checkInString) >
                    DateUtils.parseToMillis(DateUtils.PATTERN_STANDARD, checkOutString)) {
                AppUtils.showToastById(this, R.string.check_in_time_error_hint);
                return;
            }
        } else if (mTimeSelectContainer.getVisibility() == View.VISIBLE) {
            String timeString = mDate.getText().toString();
            if (!DateUtils.isValidFormat(timeString, DateUtils.PATTERN_DISPLAY)) {
                AppUtils.showToastById(this, R.string.valid_time_required);
                return;
            }
        }
        if (idx < 0) {
            AppUtils.showToastById(this, R.string.cashbook_type_required);
            return;
        }
        // Form values are copied into the entry only after every check passes. Start and end time
        // both come from the single displayed date, changed back to standard format.
        CashbookTypeEntity typeEntity = mTypeItems.get(idx);
        mCashbookItemEntity.setBillPhoto(mAddPhotoView.getPhotoList());
        mCashbookItemEntity.setAmount(AppUtils.yuanToFen(mAmount.getText().toString()));
        mCashbookItemEntity.setEndTime(DateUtils.convertFormat(DateUtils.PATTERN_DISPLAY, DateUtils.PATTERN_STANDARD, mDate.getText().toString()));
        mCashbookItemEntity.setStartTime(DateUtils.convertFormat(DateUtils.PATTERN_DISPLAY, DateUtils.PATTERN_STANDARD, mDate.getText().toString()));
        mCashbookItemEntity.setAddress(mAddress.getText().toString());
        mCashbookItemEntity.setRemark(mRemark.getText().toString());
        mCashbookItemEntity.setCategory(typeEntity.getCode());
        mCashbookItemEntity.setCategoryName(typeEntity.getName());
        // Location fields are replaced only when a stop point was selected. Otherwise the entry
        // keeps its stored latitude, longitude and stop-point address.
        if(mSelectedStopPoint != null){
            mCashbookItemEntity.setLat(mSelectedStopPoint.getLat());
            mCashbookItemEntity.setLng(mSelectedStopPoint.getLng());
            mCashbookItemEntity.setStopPointAddr(mSelectedStopPoint.getAddr());
        }
        try {
            update(mCashbookItemEntity);
        } catch (final Exception e) {
            Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
        }
    }

    @OnClick(R.id.cashbook_add_time_container)
    void selectTime(){
        // Sends the displayed time, car number and org code to the picker. Its result is handled
        // in the REQUEST_CODE_SELECT_TIME case of onActivityResult.
        Intent intent = new Intent(this, CashBookTimeSelectActivity.class);
        intent.putExtra("time", mDate.getText().toString());
        intent.putExtra("car_num", mCashbookItemEntity.getCarnum());
        intent.putExtra("car_org", mCashbookItemEntity.getOrgCode());
        startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
    }
}
