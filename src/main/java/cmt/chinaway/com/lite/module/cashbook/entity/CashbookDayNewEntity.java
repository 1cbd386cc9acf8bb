/*
 * Models one day in the flatter cashbook shape, where a day string maps straight to a list of
 * items. Jackson fills the private fields by their JSON names, ignores unknown keys and leaves out
 * null values when writing. The item list starts empty, so walking it needs no null check unless a
 * JSON null or a null setter argument has replaced it.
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
public class CashbookDayNewEntity implements Serializable {

    /**
     * Here the "list" key holds items directly, with no category level between day and item. No
     * per-category totals exist in this shape.
     */
    @JsonProperty("list")
    private List<CashbookItemEntity> mCategoryItemList = new ArrayList<>();
    /**
     * Kept as the raw JSON string; nothing here parses it or checks its format.
     */
    @JsonProperty("day")
    private String mDay;

    public List<CashbookItemEntity> getCategoryItemList() {
        return mCategoryItemList;
    }

    public String getDay() {
        return mDay;
    }

    public void setCategoryItemList(
            List<CashbookItemEntity> categoryItemList) {
        mCategoryItemList = categoryItemList;
    }

    public void setDay(String day) {
        mDay = day;
    }
}
