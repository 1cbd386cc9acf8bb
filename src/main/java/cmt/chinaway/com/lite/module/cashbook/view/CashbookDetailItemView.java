/*
 * Shows one cashbook entry as an editable row. setData stores the entry and the editing flag, then
 * refreshViews copies the entry's type, amount, time, address, remark, stop address and up to
 * three bill photos into the bound views. The text watchers installed at construction write user
 * edits straight back into that same entry and raise its changed flag. The type and time pickers
 * do the same and then call refreshViews again. Adding photos and deleting the entry are handed
 * out through OnItemModifiedListener, and viewing photos starts DisplayPhotoActivity for a result.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.module.DisplayPhotoActivity;
import cmt.chinaway.com.lite.module.cashbook.dialog.CashbookCheckTypeDialog;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CashbookDetailItemView extends LinearLayout {
    @BindView(R.id.cashbook_detail_type)
    TextView mType;
    @BindView(R.id.cashbook_detail_type_icon)
    TextView mTypeIcon;
    @BindView(R.id.cashbook_detail_amount)
    EditText mAmount;
    @BindView(R.id.cashbook_detail_item_checkin_time_container)
    LinearLayout mStartTimeContainer;
    @BindView(R.id.cashbook_detail_item_checkout_time_container)
    LinearLayout mCheckOutTimeContainer;
    @BindView(R.id.cashbook_detail_item_address_container)
    LinearLayout mAddressContainer;
    @BindView(R.id.cashbook_detail_item_remark_container)
    LinearLayout mRemarkContainer;

    @BindView(R.id.cashbook_detail_item_start_time)
    TextView mStartTime;
    @BindView(R.id.cashbook_detail_item_end_time)
    TextView mEndTime;
    @BindView(R.id.cashbook_detail_item_address)
    EditText mAddress;
    @BindView(R.id.cashbook_detail_item_remark)
    EditText mRemark;

    @BindView(R.id.cashbook_detail_item_photo)
    ImageView mAddButton;
    @BindView(R.id.cashbook_item_img_1)
    ImageView mImg1;
    @BindView(R.id.cashbook_item_img_2)
    ImageView mImg2;
    @BindView(R.id.cashbook_item_img_3)
    ImageView mImg3;

    @BindView(R.id.cashbook_delete_btn)
    View mDeleteBtn;
    @BindView(R.id.cashbook_detail_item_end_time_label)
    TextView mEndTimeLabel;
    @BindView(R.id.stop_address)
    TextView mStopAddr;

    /**
     * The entry being shown and edited in place; setData stores the caller's reference, so the
     * watchers and pickers change the caller's object and every handler needs it set before it
     * runs.
     */
    private CashbookItemEntity data;
    /**
     * Position given at construction; its only use is the "index" extra sent to
     * DisplayPhotoActivity.
     */
    private int index;
    private Context context;
    /**
     * Built once in setupListeners and reused by every pickTime call, each of which only swaps its
     * title and listener.
     */
    private DateTimePickerDialog datePicker;
    private OnItemModifiedListener itemListener;
    /**
     * Starts false, so the three EditTexts are disabled until setData passes true; it also gates
     * the click and touch handlers.
     */
    private boolean editing = false;
    /**
     * Last amount text that passed the pattern check, restored when a new input is rejected.
     */
    private String lastAmountText = "";

    public CashbookDetailItemView(Context context, int index, final OrmDBHelper helper) {
        super(context);
        this.context = context;
        this.index = index;
        LayoutInflater.from(context).inflate(R.layout.cashbook_detail_item_view, this);
        // Binding must follow inflation so the generated binding finds the inflated child views,
        // and setupListeners needs those bound fields.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        new LoadingDialog(context);

        // The picker is created with the times six months before construction and at construction;
        // both are fixed at that moment, not when the picker opens.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.MONTH, -6);
        datePicker = new DateTimePickerDialog(context, startCalendar.getTimeInMillis(), System.currentTimeMillis());
        datePicker.setLoop(false);
        mAddress.setEnabled(editing);
        mRemark.setEnabled(editing);
        mAmount.setEnabled(editing);

        mAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptied field: the text is replaced with "0", which fires this watcher again
                // with "0" and takes the pattern branch, so lastAmountText ends up as "0".
                if(TextUtils.isEmpty(s.toString())){
                    lastAmountText = s.toString();
                    mAmount.setText("0");
                    // The flag is raised only when the stored amount was not already zero, so
                    // clearing an unchanged zero amount leaves the entry unflagged.
                    if(data.getAmount() != 0) {
                        data.setAmount(0);
                        data.setDataChanged(true);
                    }
                    return;
                }

                // Allows up to seven integer digits plus an optional point with up to two
                // decimals: "1234567.89" and "5." pass, while "12.345" and "12345678" fail. A
                // failed input makes the field revert to lastAmountText with the cursor at its
                // end, and that revert re-enters this watcher with the accepted text.
                if(!s.toString().matches("[0-9]{0,7}([.]{1}[0-9]{0,2})?")){
                    mAmount.setText(lastAmountText);
                    mAmount.setSelection(lastAmountText.length());
                } else{
                    lastAmountText = s.toString();
                    long amountInCent = AppUtils.yuanToFen(s.toString().trim());
                    // Only a differing value sets the changed flag, so refreshViews writing the
                    // stored amount back through fenToYuan does not flag the entry as long as
                    // yuanToFen returns the same number.
                    if(data.getAmount() != amountInCent) {
                        data.setDataChanged(true);
                        data.setAmount(amountInCent);
                    }
                }
            }
        });

        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares against the stored address as it is, so a null address counts as
                // different from the empty text the field shows. The remark watcher below treats
                // null as empty instead.
                if (!s.toString().equals(data.getAddress())) {
                    data.setDataChanged(true);
                }
                data.setAddress(s.toString());
            }
        });

        mRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null remark is compared as "", matching the empty text that refreshViews puts
                // in the field.
                if (!s.toString().equals(TextUtils.isEmpty(data.getRemark()) ? "" : data.getRemark())) {
                    data.setDataChanged(true);
                }
                data.setRemark(s.toString());
            }
        });
    }

    /**
     * Makes the field focusable, focuses it and opens the soft keyboard; the cast requires that
     * this view was created with an Activity context.
     */
    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
        AppUtils.toggleSoftInput((Activity)context, editText, true);
    }

    /**
     * Opens the shared picker at the time shown in timeText, or at the current time when the text
     * is empty. The chosen time is written as both start and end time in DateUtils.formatTime's
     * form, the stop-point address is cleared and hidden, and the row is redrawn.
     */
    private void pickTime(final TextView timeText, final int field) {
        DateTimePickerDialog.OnTimeSelectListener listener = new DateTimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(long timeMillis) {
                String timeString = DateUtils.formatTime(timeMillis);
                data.setStartTime(timeString);
                data.setEndTime(timeString);
                data.setDataChanged(true);
                data.setStopPointAddr("");
                mStopAddr.setVisibility(View.GONE);
                refreshViews();
            }
        };

        datePicker.setTitle("");
        datePicker.setListener(listener);
        String timeStr = timeText.getText().toString();
        if (TextUtils.isEmpty(timeStr)) {
            datePicker.show(System.currentTimeMillis());
        } else {
            // The shown text is in DISPLAY_FORMAT, so it is parsed back with that same format.
            datePicker.show(DateUtils.parseTime(DateUtils.DISPLAY_FORMAT, timeStr));
        }
    }

    /**
     * Preselects the dialog entry whose code equals the entry's category and falls back to
     * position 0 when none matches; the category must be non-null for the equals call.
     */
    private void pickType() {
        int selection = 0;
        CashbookCheckTypeDialog dialog = new CashbookCheckTypeDialog(context, false, true);
        List<CashbookTypeEntity> typeList = dialog.getTypes();
        for (int i = 0; i < typeList.size(); i ++) {
            if (data.getCategory().equals(typeList.get(i).getCode())) {
                selection = i;
                break;
            }
        }
        dialog.setCheckedPosition(selection);
        dialog.setOnTypeSelectedListener(new CashbookCheckTypeDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(CashbookTypeEntity type, int position) {
                mType.setText(type.getName());
                data.setCategory(type.getCode());
                // For category code "104" the start time is set equal to the end time before the
                // redraw.
                if (data.getCategory().equalsIgnoreCase("104")) {
                    data.setStartTime(data.getEndTime());
                }
                data.setDataChanged(true);
                refreshViews();
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds every child view from data and the editing flag. Each setText here fires the text
     * watchers, which write the same values back into data. The entry's category must be a key in
     * the font manager's type map, or the lookups return null.
     */
    private void refreshViews() {
        Map<String, CashbookTypeEntity> maps = CashbookFontManager.getInstance().getTypeMap();
        mType.setText(maps.get(data.getCategory()).getName());
        CashbookFontManager.getInstance().setIconFont(mTypeIcon, maps.get(data.getCategory()).getCode());
        mAmount.setText(AppUtils.fenToYuan(data.getAmount()));

        // hide start time and relabel end time
        mStartTimeContainer.setVisibility(View.GONE);
        mEndTimeLabel.setText(R.string.occur_time);
        // Times are stored in STORE_FORMAT and displayed in DISPLAY_FORMAT; only the end time is
        // displayed, under the occur-time label.
        mEndTime.setText(DateUtils.convertFormat(DateUtils.STORE_FORMAT, DateUtils.DISPLAY_FORMAT, data.getEndTime()));

        mAddress.setText(data.getAddress());
        mAddressContainer.setVisibility(View.VISIBLE);

        mRemark.setText(TextUtils.isEmpty(data.getRemark()) ? "" : data.getRemark());

        mImg1.setVisibility(View.GONE);
        mImg2.setVisibility(View.GONE);
        mImg3.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.getStopPointAddr())) {
            mStopAddr.setVisibility(View.GONE);
        } else {
            mStopAddr.setVisibility(View.VISIBLE);
            mStopAddr.setText(data.getStopPointAddr());
        }
        // The cases fall through. Three photos show img3, then img2, then img1, and two photos
        // show img2 and img1. Any size outside one to three leaves all thumbnails hidden.
        switch (data.getBillPhoto().size()) {
            default:
            case 0:
                break;
            case 3:
                mImg3.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.getBillPhoto().get(2)).into(mImg3);
            case 2:
                mImg2.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.getBillPhoto().get(1)).into(mImg2);
            case 1:
                mImg1.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.getBillPhoto().get(0)).into(mImg1);
                break;
        }

        mDeleteBtn.setVisibility(editing ? View.VISIBLE : View.GONE);
        // The add button appears only while editing and with fewer than three photos, matching the
        // three thumbnail slots.
        mAddButton.setVisibility(editing && data.getBillPhoto().size() < 3 ? View.VISIBLE : View.GONE);
        mAmount.setEnabled(editing);
        mAddress.setEnabled(editing);
        mRemark.setEnabled(editing);
        findViewById(R.id.cashbook_detail_type_ic).setVisibility(editing ? View.VISIBLE : View.GONE);
        findViewById(R.id.cashbook_detail_item_start_time_ic).setVisibility(editing ? View.VISIBLE : View.GONE);
        findViewById(R.id.cashbook_detail_item_end_time_ic).setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.cashbook_detail_item_photo)
    public void addNewPhoto() {
        // With no listener set, the click does nothing.
        if (itemListener != null) {
            itemListener.onAddPhoto();
        }
    }

    @OnClick(R.id.cashbook_delete_btn)
    public void deleteCashbook() {
        if (itemListener != null) {
            itemListener.onDelete();
        }
    }

    /**
     * Replaces the shown entry and redraws; calling it again with a different flag is how the row
     * switches between viewing and editing.
     */
    public void setData(CashbookItemEntity item, boolean editable) {
        data = item;
        editing = editable;
        refreshViews();
    }

    @OnClick(R.id.cashbook_item_img_container)
    public void onImgClicked() {
        if (data.getBillPhoto().size() == 0) {
            return; // No image.
        }

        // The photo list is cast to ArrayList for the extra, so getBillPhoto must return an
        // ArrayList. The viewer opens at the first photo, may delete only while editing, and its
        // result returns to the hosting Activity under request code 1003.
        Intent intent = new Intent(context, DisplayPhotoActivity.class);
        intent.putExtra("photo_list", (ArrayList<String>)data.getBillPhoto());
        intent.putExtra("current_index", 0);
        intent.putExtra("can_delete", editing);
        intent.putExtra("index", index);
        intent.putExtra("title_prefix", context.getString(R.string.bill_photo));
        ((Activity)context).startActivityForResult(intent, 1003);
    }

    /**
     * Returns true for every touch, so both rows consume their touch events even when not editing.
     * While editing, the touched row also focuses its field and raises the keyboard.
     */
    @OnTouch({R.id.address_row, R.id.remark_row})
    boolean onItemTouched(View v) {
        if (editing) {
            switch (v.getId()) {
                case R.id.address_row:
                    focusEditText(mAddress);
                    break;
                case R.id.remark_row:
                    focusEditText(mRemark);
                    break;
            }
        }

        return true;
    }

    @OnClick({R.id.cashbook_detail_item_checkin_time_container,
            R.id.cashbook_detail_item_checkout_time_container,
            R.id.cashbook_detail_item_remark_container,
            R.id.cashbook_detail_item_photo,
            R.id.cashbook_detail_item_type_container})
    public void onViewClicked(View view) {
        // Nothing opens outside edit mode. Clicks on the remark container and the photo button
        // also arrive here but match no case below.
        if (!editing) {
            return;
        }

        switch (view.getId()) {
            case R.id.cashbook_detail_item_checkin_time_container:
                pickTime(mStartTime, 1);
                break;
            case R.id.cashbook_detail_item_checkout_time_container:
                pickTime(mEndTime, 2);
                break;
            case R.id.cashbook_detail_item_type_container:
                pickType();
                break;
        }
    }

    public void setOnItemModifiedListener(OnItemModifiedListener listener) {
        itemListener = listener;
    }

    /**
     * Actions the row cannot perform itself; the host decides how a photo is added or the entry
     * removed.
     */
    public interface OnItemModifiedListener {
        void onAddPhoto();
        void onDelete();
    }
}
