/*
 * Groups a day's cashbook items of one category under the category code and display name. The
 * total of those items is kept alongside them. It sits between CashbookDayEntity and
 * CashbookItemEntity in the month, day, category, item tree that CashbookEntity walks.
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
 * 每天记账同类记录
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookCategoryEntity implements Serializable {

    private long mAmount;
    @JsonProperty("category")
    private String mCategory;
    @JsonProperty("categoryName")
    private String mCategoryName;
    /**
     * Starts as an empty list, so a category whose JSON lacks "list" still loops as zero items in
     * the total and DAO walks.
     */
    @JsonProperty("list")
    private List<CashbookItemEntity> mList = new ArrayList<>();

    public long getAmount() {
        return mAmount;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public List<CashbookItemEntity> getList() {
        return mList;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public void setList(List<CashbookItemEntity> list) {
        mList = list;
    }
}
