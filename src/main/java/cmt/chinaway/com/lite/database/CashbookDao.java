/*
 * Maps one row of the cash_book table through ORMLite, holding a bill entry together with day,
 * month and category totals. ORMLite reads and writes each annotated field under the given column
 * name, and the getters and setters give the rest of the app access. toEntity turns a row into a
 * CashbookItemEntity, copying only the bill fields and parsing the stored photo JSON back into a
 * list.
 */
package cmt.chinaway.com.lite.database;

import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.util.List;

@DatabaseTable(tableName = "cash_book")
public class CashbookDao {
    private static final String TAG = "CashbookDao";
    /**
     * Filled in by the database when a row is created, so a new object holds 0 until it is
     * inserted.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;

    @DatabaseField(columnName = "uid")
    private String mUserId;

    @DatabaseField(columnName = "bill_id")
    private String mBillId;

    @DatabaseField(columnName = "address")
    private String mAddress;

    @DatabaseField(columnName = "bill_num")
    private int mBillNum;

    /**
     * A long column, so it holds whole numbers only; no fractional part survives a round trip.
     */
    @DatabaseField(columnName = "amount")
    private long mAmount;

    @DatabaseField(columnName = "category")
    private String mCategory;

    @DatabaseField(columnName = "org_root")
    private String mOrgRoot;

    @DatabaseField(columnName = "remark")
    private String mRemark;

    /**
     * Holds the photo list as one JSON array string, which toEntity parses back with
     * JsonUtils.fromJsonList.
     */
    @DatabaseField(columnName = "bill_photo")
    private String mBillPhoto;

    @DatabaseField(columnName = "category_name")
    private String mCategoryName;

    /**
     * Like month_amount and category_amount, this total is stored on the row but toEntity never
     * copies it.
     */
    @DatabaseField(columnName = "day_amount")
    private long mDayAmount;

    @DatabaseField(columnName = "day")
    private String mDay;

    @DatabaseField(columnName = "month")
    private String mMonth;

    @DatabaseField(columnName = "start_time")
    private String mStartTime;

    @DatabaseField(columnName = "end_time")
    private String mEndTime;

    @DatabaseField(columnName = "month_amount")
    private long mMonthAmount;

    @DatabaseField(columnName = "category_amount")
    private long mCategoryAmount;

    public String getAddress() {
        return mAddress;
    }

    public long getAmount() {
        return mAmount;
    }

    public String getBillId() {
        return mBillId;
    }

    public int getBillNum() {
        return mBillNum;
    }

    public String getBillPhoto() {
        return mBillPhoto;
    }

    public String getCategory() {
        return mCategory;
    }

    public long getCategoryAmount() {
        return mCategoryAmount;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getDay() {
        return mDay;
    }

    public long getDayAmount() {
        return mDayAmount;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public long getId() {
        return mId;
    }

    public String getMonth() {
        return mMonth;
    }

    public long getMonthAmount() {
        return mMonthAmount;
    }

    public String getOrgRoot() {
        return mOrgRoot;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setBillId(String billId) {
        mBillId = billId;
    }

    public void setBillNum(int billNum) {
        mBillNum = billNum;
    }

    public void setBillPhoto(String billPhoto) {
        mBillPhoto = billPhoto;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCategoryAmount(long categoryAmount) {
        mCategoryAmount = categoryAmount;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public void setDay(String day) {
        mDay = day;
    }

    public void setDayAmount(long dayAmount) {
        mDayAmount = dayAmount;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public void setMonthAmount(long monthAmount) {
        mMonthAmount = monthAmount;
    }

    public void setOrgRoot(String orgRoot) {
        mOrgRoot = orgRoot;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Names for use in queries. Each matches the columnName of mUserId, mBillId or mOrgRoot, so
     * renaming one of those columns means changing both places.
     */
    public final static String COLUMN_UID = "uid";
    public final static String COLUMN_BILL_ID = "bill_id";
    public final static String COLUMN_ORG_ROOT = "org_root";

    /**
     * Builds a fresh CashbookItemEntity on each call. The id, user id, category name, day, month
     * and the three totals are not carried over.
     */
    public CashbookItemEntity toEntity() {
        CashbookItemEntity entity = new CashbookItemEntity();
        entity.setEndTime(mEndTime);
        entity.setStartTime(mStartTime);
        entity.setBillNum(mBillNum);
        entity.setAddress(mAddress);
        entity.setAmount(mAmount);
        entity.setBillId(mBillId);
        entity.setCategory(mCategory);
        entity.setOrgRoot(mOrgRoot);
        entity.setRemark(mRemark);
        // If fromJsonList throws IOException, the error is logged and the entity is still
        // returned, with its photo list never set.
        try {
            List<String> list = JsonUtils.fromJsonList(mBillPhoto, String.class);
            entity.setBillPhoto(list);
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "catch exception in toEntity", e);
        }
        return entity;
    }
}
