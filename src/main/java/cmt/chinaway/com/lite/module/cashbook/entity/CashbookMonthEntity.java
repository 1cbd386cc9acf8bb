/*
 * Represents one month of the cashbook: the month label, its days, and the month's total. The
 * total is not read from JSON; CashbookEntity.calculateTotalCount sums the day totals into it, and
 * toDaoList copies it into each row.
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
public class CashbookMonthEntity implements Serializable {

    private long mAmount;
    /**
     * Defaults to empty, so a month lacking "list" still totals 0.
     */
    @JsonProperty("list")
    private List<CashbookDayEntity> mDayList = new ArrayList<>();
    @JsonProperty("month")
    private String mMonth;

    public long getAmount() {
        return mAmount;
    }

    public List<CashbookDayEntity> getDayList() {
        return mDayList;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setDayList(List<CashbookDayEntity> dayList) {
        mDayList = dayList;
    }

    public void setMonth(String month) {
        mMonth = month;
    }
}
