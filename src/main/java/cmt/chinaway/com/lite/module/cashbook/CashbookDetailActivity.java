/*
 * Shows the bill entries of one cashbook category for one date, and lets the user edit and save
 * them together, delete single entries, attach photos and add new entries. The entries arrive in
 * the launching intent, and a JSON snapshot of them (mDataJson) is kept beside the live list
 * mData. Leaving edit mode without saving rebuilds the list from that snapshot, and each
 * successful save, delete or add updates both. Rows are flagged as changed when edited, and a save
 * sends only flagged rows. Photo capture and album picks go through startActivityForResult, with
 * the target row held in mIndex and the file path in mCurrentFilePath until onActivityResult
 * uploads the image.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashbookDetailAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 分类账明细
 */

public class CashbookDetailActivity extends BaseActivity {

    @BindView(R.id.cashbook_item_date)
    TextView mDateView;

    @BindView(R.id.cashbook_item_count)
    TextView mCountView;

    @BindView(R.id.cashbook_item_total_amount)
    TextView mAmountView;

    @BindView(R.id.cashbook_detail_list_view)
    ListView mListView;

    @BindView(R.id.cashbook_detail_add_btn)
    Button mAddBtn;

    /**
     * Intent extra keys: the category entity with its entry list, the date string matched against
     * entry end times, and whether the screen was opened from history.
     */
    public static final String EXTRA_OBJ_CASHBOOK = "cashbook";
    public static final String EXTRA_STR_DATE = "date";
    public static final String EXTRA_BOOL_IS_FROM_HISTORY = "from_history";


    /**
     * Live entry list shown by the adapter. Saves and restores replace it with a new list rather
     * than changing it in place, so each replacement is passed to the adapter with setEntries.
     */
    private List<CashbookItemEntity> mData = new ArrayList<>();
    /**
     * JSON of the last saved state of mData, kept in the same order as mData so that positions
     * match for deletes and adds.
     */
    private String mDataJson;
    private boolean mEditMode = false; // 编辑模式标识
    private CashbookDetailAdapter mAdapter;
    private String mDate;
    private CashbookCategoryEntity mCashbook;
    private CashbookTypeEntity mCashbookType;

    /**
     * Path returned by the camera or album launcher; the camera result is decoded from it, and the
     * compressed bitmap of either source is saved back to it before upload.
     */
    private String mCurrentFilePath;
    private boolean mIsFromHistory;

    /**
     * Result codes returned to the caller after a delete or a save or add, and request codes that
     * onActivityResult switches on.
     */
    public static final int RESULT_CODE_DELETED = 1001;
    public static final int RESULT_CODE_UPDATED = 1002;
    public static final int REQUEST_CODE_PHOTO_UPDATED = 1003;
    public static final int REQUEST_CODE_PHOTO_ADD = 1004;
    public static final int REQUEST_CODE_PHOTO_SELECT = 1005;
    public static final int REQUEST_CODE_ADD_CASHBOOK = 1006;

    /**
     * Row that is waiting for a photo, set when the picker opens and read when the image result
     * comes back.
     */
    private int mIndex;
    /**
     * Kept so that repeated camera denials do not stack several permission dialogs.
     */
    private CustomAlertDialog mPermissionDialog;

    /**
     * Fetches the org and car number lists, then opens the add screen with the first car
     * preselected and waits for its result; with no car numbers it opens the add-car-number screen
     * instead, without waiting for a result.
     */
    @OnClick(R.id.cashbook_detail_add_btn)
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
                                   // Only a subCode of 0 counts as success; any other subCode
                                   // shows the server's sub message.
                                   if (response != null && response.getSubCode() == 0) {
                                       List<OrgInfoEntity> infoEntities = response.getData().getOrgList();
                                       List<CarNumInfoEntity> carNumInfoEntities = response.getData().getCarnumList();
                                       if (carNumInfoEntities != null && !carNumInfoEntities.isEmpty()) {
                                           Intent intent = new Intent(mContext, CashbookAddActivity.class);
                                           intent.putExtra("obj_orglist", (Serializable) infoEntities);
                                           intent.putExtra("obj_carnums", (Serializable) carNumInfoEntities);
                                           intent.putExtra("obj_select_carnum", carNumInfoEntities.get(0));
                                           // Converts the screen date from DATE_FORMAT to
                                           // DATE_TIME_FORMAT for the add form.
                                           intent.putExtra("date", DateUtils.convertDate(DateUtils.DATE_FORMAT, DateUtils.DATE_TIME_FORMAT,
                                                   mDate));
                                           intent.putExtra("category", mCashbook.getCategory());
                                           intent.putExtra("title_text", getString(R.string.write_a_note));
                                           startActivityForResult(intent, REQUEST_CODE_ADD_CASHBOOK);
                                       } else {
                                           Intent intent = new Intent(mContext, CashbookAddCarNumActivity.class);
                                           intent.putExtra("orglist", (Serializable)
                                                   infoEntities);
                                           startActivity(intent);
                                       }
                                       // The slide-up transition applies to whichever screen was
                                       // started.
                                       CashbookDetailActivity.this.overridePendingTransition(R.anim.slide_bottom_in,
                                               R.anim.slide_bottom_out);
                                   } else {
                                       ToastUtils.showToast(response.getSubMsg());
                                   }
                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Error path: dismisses the loading dialog itself and shows a
                                // generic fetch-failure toast.
                                throwable.printStackTrace();
                                dismissLoading();
                                ToastUtils.showToastResource(R.string.get_carnum_failed);
                            }
                        }
                );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbook_detail);
        setTitleLeftBtnOnlyTxt(R.string.cancel);
        // The intent must carry the category entity; mData starts as that entity's own list.
        mCashbook = (CashbookCategoryEntity) getIntent().getSerializableExtra(EXTRA_OBJ_CASHBOOK);
        mData = mCashbook.getList();
        // Category code is looked up in the font manager's type map to get the display type used
        // in the title.
        mCashbookType = CashbookFontManager.getInstance().getTypeMap().get(mCashbook.getCategory());
        try {
            // Snapshot of the untouched entries, taken before any editing so that a cancel can
            // roll back to it.
            mDataJson = JsonUtils.toJson(mData);
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "catch exception in onCreate", e);
        }
        initView();
    }

    private void initView() {
        // 设置顶部栏的显示内容
        setTitleName(getString(R.string.cashbook_title_label, mCashbookType.getName()));
        // Date strings longer than 20 characters leave the date label blank; shorter ones are
        // reformatted from DATE_FORMAT to a year-month-day pattern.
        mDate = getIntent().getStringExtra(EXTRA_STR_DATE);
        if (mDate.length() > 20) {
            mDateView.setText("");
        } else {
            mDateView.setText(DateUtils.convertDate(DateUtils.DATE_FORMAT, new SimpleDateFormat("yyyy年MM月dd日"), mDate));
        }

        // 设置listview每一项的内容
        mAdapter = new CashbookDetailAdapter(this, mData, mOrmDBHelper);
        // The adapter gets the database helper as well as the list.
        mListView.setAdapter(mAdapter);
        // The adapter's delete callback opens the delete confirmation, and its add-photo callback
        // opens the photo picker for that row.
        mAdapter.setListener(new CashbookDetailAdapter.OnItemActionListener() {
            @Override
            public void onItemDelete(int position) {
                showDeleteDialog(position);
            }

            @Override
            public void onItemAddPhoto(int position) {
                showPhotoSelectDialog(position);
            }
        });
        // May finish the activity at once if the entry list is empty.
        updateTitleView();

        // Applies the initial non-edit state, which also makes the add button visible because
        // mIsFromHistory is still false at this point.
        setEditMode(mEditMode);
        // Read after setEditMode, so the check below has to hide the add button again for history
        // views; setEditMode never shows it afterwards while this flag is set.
        mIsFromHistory = getIntent().getBooleanExtra(EXTRA_BOOL_IS_FROM_HISTORY, false);
        if (mIsFromHistory) {
            mAddBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the title bar between view mode (right button "edit", left image button) and edit
     * mode (right button "save", left text button), hides the add button while editing, and tells
     * the adapter whether rows are editable.
     */
    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        if (mEditMode) {
            setTitleRightBtnText(getString(R.string.save));
            getTitleLeftImageBtn().setVisibility(View.GONE);
            getTitleLeftTextView().setVisibility(View.VISIBLE);
        } else {
            setTitleRightBtnText(getString(R.string.edit));
            getTitleLeftImageBtn().setVisibility(View.VISIBLE);
            getTitleLeftTextView().setVisibility(View.GONE);
        }

        if (!mIsFromHistory) {
            mAddBtn.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        }
        mAdapter.setEditable(mEditMode);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back cancels the edits and stays on the screen; otherwise it closes the
        // screen.
        if (mEditMode) {
            setEditMode(false);
            restoreModify();
        } else {
            finish();
        }
    }

    /**
     * Discards unsaved edits by parsing the snapshot into new entry objects and giving them to the
     * adapter. If parsing fails, mData keeps the edited values.
     */
    private void restoreModify() {
        List<CashbookItemEntity> entries;
        try {
            entries = JsonUtils.fromJsonList(mDataJson, CashbookItemEntity.class);
            mData = entries;
            mAdapter.setEntries(entries);
            for (CashbookItemEntity entity : mData) {
                // Clears change flags so that restored rows are not sent by a later save.
                entity.setDataChanged(false);
            }
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "catch LogUtils when parseToArrayList", e);
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // The right title button saves in edit mode and enters edit mode otherwise; a save runs
        // only if every entry passes checkData.
        if (mEditMode) {
            try {
                if (checkData()) {
                    update();
                }
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "catch IOException when update", e);
            } catch (SQLException e) {
                Logger.errorWithThrowable(TAG, "catch LogUtils in update", e);
            }
        } else {
            setEditMode(true);
        }
    }

    /**
     * Blocks saving when any entry, changed or not, has a zero amount, and shows a toast.
     */
    private boolean checkData() {
        for (CashbookItemEntity entity : mData) {
            if (entity.getAmount() == 0) {
                ToastUtils.showToastResource(R.string.no_zero_value);
                return false;
            }
        }
        return true;
    }

    /**
     * Sends only the entries whose change flag is set; the loading dialog opened here is closed in
     * both callbacks.
     */
    private void update() throws IOException, SQLException {
        showLoadingDialog();
        final List<CashbookItemEntity> updateList = new ArrayList<>();
        for (CashbookItemEntity entity : mData) {
            if (entity.isDataChanged()) {
                updateList.add(entity);
            }
        }
        RequestUtils.syncCashbookItems(updateList, new RequestUtils.ResponseCallback<BaseResponseEntity>() {
            @Override
            public void onError(Throwable throwable) {
                showNetworkHint();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponseEntity response) {
                // Accepts the response when code is 0 or msg is empty. A nonzero subCode with a
                // message is shown as a toast; the list is applied only when code and subCode are
                // both 0. For example, code 1 with an empty msg and subCode 0 matches neither
                // inner branch and only closes the loading dialog.
                if (response.getCode() == 0 || TextUtils.isEmpty(response.getMsg())) {
                    if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
                        AppUtils.showToast(CashbookDetailActivity.this, response.getSubMsg());
                    } else if (response.getCode() == 0 && response.getSubCode() == 0) {
                        // Keeps entries that are still in this category and, unless opened from
                        // history, whose end time contains the screen date, so an entry edited
                        // onto another category or date leaves this screen.
                        List<CashbookItemEntity> itemList = new ArrayList<>();
                        for (CashbookItemEntity item : mData) {
                            if (item.getCategory().equals(mCashbook.getCategory())) {
                                if (mIsFromHistory) {
                                    itemList.add(item);
                                } else {
                                    if (item.getEndTime().contains(mDate)) {
                                        itemList.add(item);
                                    }
                                }
                            }

                            // Flags are cleared on every entry, including the ones just filtered
                            // out.
                            item.setDataChanged(false);
                        }
                        mData = itemList;
                        Collections.sort(mData, new Comparator<CashbookItemEntity>() {
                            @Override
                            public int compare(CashbookItemEntity o1, CashbookItemEntity o2) {
                                if (o1.isDataChanged() && !o2.isDataChanged()) {
                                    return -1;
                                } else if (!o1.isDataChanged() && o2.isDataChanged()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        mAdapter.setEntries(mData);
                        try {
                            // New snapshot, so a later cancel rolls back to the saved state rather
                            // than the opening one.
                            mDataJson = JsonUtils.toJson(mData);
                        } catch (IOException e) {
                            Logger.errorWithThrowable(TAG, "catch exception when parse json", e);
                        }
                        // Tells the caller to refresh its data.
                        setResult(CashbookDetailActivity.RESULT_CODE_UPDATED);
                        setEditMode(false);
                        // Closes the screen if the filter removed every entry.
                        updateTitleView();
                        AppUtils.showToastById(CashbookDetailActivity.this, R.string.update_success);
                    }
                }
                dismissLoading();
            }
        });
    }

    /**
     * Finishes when there are no entries; otherwise fills the header with the entry count and the
     * summed amount, shown through AppUtils.fenToYuan. For example, amounts 1250 and 300 give a
     * total of 1550 before conversion.
     */
    private void updateTitleView() {
        if (mData.size() == 0) {
            finish();
            return;
        }
        long amount = 0L;
        for (CashbookItemEntity t : mData) {
            amount += t.getAmount();
        }

        mAmountView.setText(getString(R.string.expand_label2, AppUtils.fenToYuan(amount)));
        mCountView.setText(getString(R.string.child_count_label, mData.size()));
    }

    /**
     * Deletes one entry on the server by bill id; the local copy is changed only after a response
     * with code and subCode both 0.
     */
    private void delete(final int position) {
        try {
            showLoadingDialog();
            RequestUtils.deleteCashbookItem(mData.get(position).getBillId()
                    , new RequestUtils.ResponseCallback<BaseResponseEntity>() {
                        @Override
                        public void onError(Throwable throwable) {
                            showNetworkHint();
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(BaseResponseEntity response) {
                            if (response.getCode() == 0 || TextUtils.isEmpty(response.getMsg())) {
                                if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
                                    AppUtils.showToast(CashbookDetailActivity.this, response.getSubMsg());
                                } else if (response.getCode() == 0 && response.getSubCode() == 0) {
                                    try {
                                        // The bill id is read here, before the row is removed from
                                        // mData on the next line.
                                        OrmDBUtil.deleteCashbookByBillId(mData.get(position).getBillId(), mOrmDBHelper);
                                    } catch (SQLException e) {
                                        Logger.errorWithThrowable(TAG, "catch exception in showDeleteDialog", e);
                                    }
                                    // Removes the row from the live list and from the snapshot at
                                    // the same position, which relies on both lists sharing order.
                                    mData.remove(position);
                                    mAdapter.setEntries(mData);
                                    try {
                                        List<CashbookItemEntity> entityList = JsonUtils.fromJsonList(mDataJson, CashbookItemEntity
                                                .class);
                                        entityList.remove(position);
                                        mDataJson = JsonUtils.toJson(entityList);
                                    } catch (IOException e) {
                                        Logger.errorWithThrowable(TAG, "catch exception in delete", e);
                                    }
                                    // Tells the caller that an entry was removed; updateTitleView
                                    // closes the screen if this was the last one.
                                    setResult(CashbookDetailActivity.RESULT_CODE_DELETED);
                                    updateTitleView();
                                    AppUtils.showToastById(CashbookDetailActivity.this, R.string.cashbook_delete_success);
                                }
                            }
                            dismissLoading();
                        }
                    });
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in delete", e);
        }

    }

    private void showDeleteDialog(final int position) {
        // Deletion runs only when the confirm (right) button is pressed.
        CustomAlertDialog dialog = DialogHelper.showTitleMessageDialog(this, R.string.hint, R.string.cashbook_delete_confirm);
        dialog.setTitleText(getString(R.string.delete_record));
        dialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete(position);
            }
        });
    }

    /**
     * 展示图片选取弹窗
     */
    private void showPhotoSelectDialog(int index) {
        // Saved for onActivityResult, whose camera and album intents do not carry the row index.
        mIndex = index;
        View v = LayoutInflater.from(this).inflate(R.layout.photo_select_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.time_dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        // Called after setCancelable(false): turning on touch-outside cancel also makes the dialog
        // cancelable again, so the back key closes it too.
        dialog.setCanceledOnTouchOutside(true); // 可取消
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom and stretches it to the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = metrics.widthPixels;
        dialogWindow.setAttributes(lp);

        // 拍照
        View captureBtn = v.findViewById(R.id.capture_opt);
        captureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested when the option is tapped. If granted, the camera
                // opens and its file path is kept; if denied, an explanation dialog is shown
                // unless one is already showing.
                new RxPermissions(CashbookDetailActivity.this).request(Manifest.permission.CAMERA).subscribe(new
                                                                                                              Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            mCurrentFilePath = AppUtils.takePhoto(CashbookDetailActivity.this, REQUEST_CODE_PHOTO_ADD);
                        } else {
                            if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                                mPermissionDialog = DialogHelper.showUpdateDialog(CashbookDetailActivity.this, R.string.permission_camera_desc, R.string.open_camera_permission, false);
                            }
                        }
                    }
                });
                // The sheet closes right away, without waiting for the permission result.
                dialog.dismiss();
            }
        });

        // 从手机相册获取
        View albumBtn = v.findViewById(R.id.gallery_opt);
        albumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album picker also returns a path, which later serves as the save location
                // for the compressed copy.
                mCurrentFilePath = AppUtils.pickAlbumImage(CashbookDetailActivity.this, REQUEST_CODE_PHOTO_SELECT);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result from a photo screen: replaces the row's photo list, sets the photo count to
            // the list size and flags the row for the next save.
            case REQUEST_CODE_PHOTO_UPDATED:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> list = data.getStringArrayListExtra("photo_list");
                    int currentIndex = data.getIntExtra("index", -1);
                    mData.get(currentIndex).setBillPhoto(list);
                    // 更新数据
                    mData.get(currentIndex).setBillNum(list.size());
                    mData.get(currentIndex).setDataChanged(true);
                    mAdapter.setEntries(mData);
                }
                break;
            case REQUEST_CODE_PHOTO_ADD:
                if (resultCode == RESULT_OK) {
                    // Decodes the camera file scaled to the screen size; a null bitmap means no
                    // readable image, so an error dialog is shown instead.
                    final Bitmap originBitmap = BitmapUtils.decodeFileToSize(mCurrentFilePath, AppUtils.getScreenWidth(this),
                            AppUtils.getScreenHeight(this));
                    if (originBitmap == null) {
                        DialogHelper.showHardwareErrorDialog(this, R.string.take_picture_failure, R.string.camera_error);
                        return;
                    }
                    compressAndUploadPhoto(originBitmap, mIndex);
                }
                break;
            case REQUEST_CODE_PHOTO_SELECT:
                // Album result: the content URI is resolved to a file path before decoding.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    String path = getPhotoPath(data.getData());
                    final Bitmap originBitmap = BitmapUtils.decodeFileToSize(path, AppUtils.getScreenWidth(this), AppUtils.getScreenHeight(this));
                    if (originBitmap == null) {
                        DialogHelper.showHardwareErrorDialog(this, R.string.cannot_open_album, R.string.cannot_use_album_msg);
                        return;
                    }
                    compressAndUploadPhoto(originBitmap, mIndex);
                }
                break;
            case REQUEST_CODE_ADD_CASHBOOK:
                if (resultCode == RESULT_OK && data != null) {
                    // Marks the caller for refresh even if the new entry is not shown here.
                    setResult(CashbookDetailActivity.RESULT_CODE_UPDATED);
                    try {
                        String dataJson = data.getStringExtra("new_data_json");
                        if (!TextUtils.isEmpty(dataJson)) {
                            CashbookItemEntity item = JsonUtils.fromJson(dataJson, CashbookItemEntity.class);
                            // Converts the new entry's end time to DATE_FORMAT so that it can be
                            // compared with the screen date; the entry is inserted only if both
                            // date and category match.
                            String dateYearAndMonth = DateUtils.convertDate(DateUtils.DATE_TIME_FORMAT, DateUtils.DATE_FORMAT, item.getEndTime());
                            if (item != null && !TextUtils.isEmpty(item.getEndTime()) && dateYearAndMonth.equals(mDate)
                                    && item.getCategory().equals(mCashbook.getCategory())) {
                                // 新添加的账单显示在列表的头部
                                mData.add(0, item);
                                mAdapter.setEntries(mData);

                                // The snapshot gets the same entry at the head, so positions stay
                                // aligned with mData.
                                List entries = JsonUtils.fromJsonList(mDataJson, CashbookItemEntity.class);
                                entries.add(0, item);
                                mDataJson = JsonUtils.toJson(entries);

                                updateTitleView();
                            }
                        }
                    } catch (IOException e) {
                        Logger.errorWithThrowable(TAG, "catch LogUtils when onActivityResult", e);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 压缩并上传图片
     * @param originBitmap 原图
     * @param index 下标
     */
    private void compressAndUploadPhoto(final Bitmap originBitmap, final int index) {
        // Compresses the decoded image, saves it to mCurrentFilePath and uploads it for the row's
        // bill; if the save fails, the loading dialog closes and a failure toast is shown.
        showLoadingDialog();

        Bitmap bitmap = BitmapUtils.compressToLimit(originBitmap, 800.0);
        String filePath = FileUtils.saveBitmap(bitmap, mCurrentFilePath);
        if (filePath == null) {
            dismissLoading();
            Toast.makeText(this, R.string.take_picture_failure, Toast.LENGTH_SHORT).show();
            return;
        }

        // 设置缓存数据的修改标识
        final String billId = mData.get(index).getBillId();
        // The row is flagged before the upload, so it is included in the next save even if the
        // upload fails.
        mData.get(index).setDataChanged(true);
        try {
            RequestUtils.uploadBillPhoto(filePath, billId, new RequestUtils.ResponseCallback<BaseResponseEntity<CashbookPhotoResponseEntity>>() {
                @Override
                public void onError(Throwable throwable) {
                    dismissLoading();
                    showNetworkHint();
                }

                @Override
                public void onSuccess(BaseResponseEntity<CashbookPhotoResponseEntity> response) {
                    if (response.getCode() == 0 || TextUtils.isEmpty(response.getMsg())) {
                        if (response.getSubCode() != 0 && !TextUtils.isEmpty(response.getSubMsg())) {
                            AppUtils.showToast(CashbookDetailActivity.this, response.getSubMsg());
                        } else if (response.getCode() == 0 && response.getSubCode() == 0) {
                            // Appends only the first returned URL to the row's photo list.
                            if (response.getData().getUrl() != null && response.getData().getUrl().size() >= 1) {
                                // 修改缓存中的照片
                                mData.get(index).getBillPhoto().add(response.getData().getUrl().get(0));
                                mAdapter.setEntries(mData);
                            }
                        }
                    }
                    dismissLoading();
                }
            });
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch LogUtils when compassAndUploadPhoto", e);
        }
    }

    /**
     * 获取图片文件的path
     * @param photoUri 图片的uri
     */
    private String getPhotoPath(Uri photoUri) {
        // 获取图片的运用程序
        ContentResolver resolver = getContentResolver();
        // 获取该图片程序的游标
        Cursor cursor = null;
        // The six-argument query with a cancellation signal exists only from API 16, so on older
        // versions the cursor stays null and the method returns null.
        if (Build.VERSION.SDK_INT >= 16)
            cursor = resolver.query(photoUri, null, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        // This reads the file path from the DATA column of the first row, or null without one.
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
        } finally {
            // The cursor is closed even when the read throws.
            cursor.close();
        }
    }
}
