/*
 * Holds one cashbook record: its cost, bill identifiers and photos, car number, organization,
 * location and time range. It is filled from JSON through the annotated fields only.
 * mIsDataChanged and mTaskCode carry no @JsonProperty, so they exist only locally and are never
 * read from or sent to the server. The class is also its own Comparator, used to put locally
 * changed records ahead of the rest.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 记账详单信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookItemEntity implements Serializable, Comparator<CashbookItemEntity> {

    @JsonProperty("addr")
    private String mAddress;
    /**
     * Read from the JSON key "costPrice". CashbookEntity.calculateTotalCount sums this field for
     * each category.
     */
    @JsonProperty("costPrice")
    private long mAmount;
    @JsonProperty("billId")
    private String mBillId;
    /**
     * A primitive int, so it reads as 0 when the JSON omits it.
     */
    @JsonProperty("billNum")
    private int mBillNum;
    /**
     * Starts empty so that a record without photos never yields null.
     */
    @JsonProperty("billPhoto")
    private List<String> mBillPhoto = new ArrayList<>();
    @JsonProperty("carnum")
    private String mCarnum;
    @JsonProperty("category")
    private String mCategory;
    @JsonProperty("categoryName")
    private String mCategoryName;
    @JsonProperty("endTime")
    private String mEndTime;
    // 本地字段，未从服务器获取，记录数据是否已更改
    private boolean mIsDataChanged;
    /**
     * Latitude and longitude are floats and default to 0 when absent from the JSON.
     */
    @JsonProperty("lat")
    private float mLat;
    @JsonProperty("lng")
    private float mLng;
    @JsonProperty("orgcode")
    private String mOrgCode;
    @JsonProperty("orgName")
    private String mOrgName;
    @JsonProperty("orgroot")
    private String mOrgRoot;
    @JsonProperty("remark")
    private String mRemark;
    @JsonProperty("startTime")
    private String mStartTime;
    /**
     * Maps the snake_case key "stop_addr", unlike the camelCase keys around it.
     */
    @JsonProperty("stop_addr")
    private String mStopPointAddr;
    // 本地字段，记录任务码
    private String mTaskCode;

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

    /**
     * Replaces a null list with a new empty one before returning it. This covers a null from
     * setBillPhoto or an explicit JSON null, so callers such as toDaoList can serialize or loop
     * over it without a null check. The list returned is the live field, so adding to it changes
     * this record.
     */
    public List<String> getBillPhoto() {
        if (mBillPhoto == null) {
            mBillPhoto = new ArrayList<>();
        }
        return mBillPhoto;
    }

    public String getCarnum() {
        return mCarnum;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public float getLat() {
        return mLat;
    }

    public float getLng() {
        return mLng;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getOrgName() {
        return mOrgName;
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

    public String getStopPointAddr() {
        return mStopPointAddr;
    }

    public String getTaskCode() {
        return mTaskCode;
    }

    public boolean isDataChanged() {
        return mIsDataChanged;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setAmount(long amount) {
        this.mAmount = amount;
    }

    public void setBillId(String billId) {
        this.mBillId = billId;
    }

    public void setBillNum(int billNum) {
        this.mBillNum = billNum;
    }

    /**
     * Accepts null; the next getBillPhoto call swaps it for an empty list.
     */
    public void setBillPhoto(List<String> billPhoto) {
        mBillPhoto = billPhoto;
    }

    public void setCarnum(String carnum) {
        this.mCarnum = carnum;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public void setDataChanged(boolean dataChanged) {
        mIsDataChanged = dataChanged;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public void setLat(float lat) {
        this.mLat = lat;
    }

    public void setLng(float lng) {
        this.mLng = lng;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.mOrgName = orgName;
    }

    public void setOrgRoot(String orgRoot) {
        this.mOrgRoot = orgRoot;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public void setStopPointAddr(String stopPointAddr) {
        this.mStopPointAddr = stopPointAddr;
    }

    public void setTaskCode(String taskCode) {
        mTaskCode = taskCode;
    }

    /**
     * Orders only by the changed flag and ignores this instance, so any record can act as the
     * comparator. A changed record sorts before an unchanged one, and records with equal flags
     * compare as 0. With a stable sort such as Collections.sort, the list [A unchanged, B changed,
     * C unchanged] becomes [B, A, C].
     */
    @Override
    public int compare(final CashbookItemEntity lhs, final CashbookItemEntity rhs) {
        if (lhs.isDataChanged() && !rhs.isDataChanged()) {
            return -1;
        } else if (!lhs.isDataChanged() && rhs.isDataChanged()) {
            return 1;
        } else {
            return 0;
        }
    }
}
