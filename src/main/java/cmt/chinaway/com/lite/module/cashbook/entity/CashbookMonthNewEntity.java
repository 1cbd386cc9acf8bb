/*
 * Models one month in the flatter cashbook shape, holding day entries whose items sit directly
 * under each day. The month string and day list come from JSON, while the amount is a local field
 * that only setAmount changes, so it stays 0 unless a caller sets it.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 每月记录实体
 */

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookMonthNewEntity implements Serializable {

    /**
     * Not bound to JSON. calculateTotalCount only takes CashbookMonthEntity, so it does not fill
     * this total.
     */
    private long mAmount;
    /**
     * These days hold items directly rather than categories.
     */
    @JsonProperty("list")
    private List<CashbookDayNewEntity> mDayList = new ArrayList<>();
    /**
     * Stored as the raw JSON string; nothing here parses it or checks that the days belong to this
     * month.
     */
    @JsonProperty("month")
    private String mMonth;

    public long getAmount() {
        return mAmount;
    }

    public List<CashbookDayNewEntity> getDayList() {
        return mDayList;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setDayList(List<CashbookDayNewEntity> dayList) {
        mDayList = dayList;
    }

    public void setMonth(String month) {
        mMonth = month;
    }
}
