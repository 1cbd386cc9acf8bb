/*
 * Represents one day of a cashbook month: the day label, the categories recorded on it, and the
 * day's total. The total is filled in locally from the category totals rather than taken from
 * JSON.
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
 * 每月记录详情实体
 */

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookDayEntity implements Serializable {

    /**
     * Not mapped to JSON. CashbookEntity.calculateTotalCount sets it to the sum of the category
     * amounts, for example 500 + 100 = 600.
     */
    private long mAmount;
    /**
     * Defaults to empty, so a day without a "list" key adds 0 to the month total.
     */
    @JsonProperty("list")
    private List<CashbookCategoryEntity> mCategoryList = new ArrayList<>();
    @JsonProperty("day")
    private String mDay;

    public long getAmount() {
        return mAmount;
    }

    public List<CashbookCategoryEntity> getCategoryList() {
        return mCategoryList;
    }

    public String getDay() {
        return mDay;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setCategoryList(List<CashbookCategoryEntity> categoryList) {
        mCategoryList = categoryList;
    }

    public void setDay(String day) {
        mDay = day;
    }
}
