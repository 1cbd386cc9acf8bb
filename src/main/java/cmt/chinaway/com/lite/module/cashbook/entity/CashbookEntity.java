/*
 * Holds the top level of a cashbook query, made of a time range and a list of months. Each month
 * holds days, each day holds categories, and each category holds items. calculateTotalCount fills
 * the unmapped amount fields bottom-up, from items to categories, days and months. toDaoList then
 * flattens every item into one CashbookDao row and copies those totals into it. For that reason
 * calculateTotalCount has to run on the month list before toDaoList, or every category, day and
 * month amount in the rows will be 0.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import cmt.chinaway.com.lite.database.CashbookDao;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 月记账列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookEntity {

    @JsonProperty("endTime")
    private String mEndTime;
    @JsonProperty("list")
    private List<CashbookMonthEntity> mMonthList;
    @JsonProperty("startTime")
    private String mStartTime;

    public CashbookEntity() { }

    /**
     * Walks the tree once, depth first. It sums item amounts into each category, category totals
     * into each day, and day totals into each month, overwriting any earlier totals. Example:
     * items of 300 and 200 give a category of 500; categories of 500 and 100 give a day of 600;
     * days of 600 and 50 give a month of 650. An empty level yields 0.
     */
    public static void calculateTotalCount(final List<CashbookMonthEntity> list) {
        for (CashbookMonthEntity month : list) {
            long monthAmount = 0;
            for (CashbookDayEntity day : month.getDayList()) {
                long dayAmount = 0;
                for (CashbookCategoryEntity category : day.getCategoryList()) {
                    long categoryAmount = 0;
                    for (CashbookItemEntity item : category.getList()) {
                        categoryAmount += item.getAmount();
                    }
                    category.setAmount(categoryAmount);
                    dayAmount += categoryAmount;
                }
                day.setAmount(dayAmount);
                monthAmount += dayAmount;
            }
            month.setAmount(monthAmount);
        }
    }

    public String getEndTime() {
        return mEndTime;
    }

    public List<CashbookMonthEntity> getMonthList() {
        return mMonthList;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setMonthList(List<CashbookMonthEntity> monthList) {
        mMonthList = monthList;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    /**
     * Emits one DAO per item, in month, day, category, item order. Each row combines the item's
     * own fields with the names and totals of its enclosing category, day and month, and is tagged
     * with the current user id, which is read once before the loops.
     */
    public List<CashbookDao> toDaoList() {
        String userId = CurrentUserUtils.getCurrentUserId();
        List<CashbookDao> daoList = new ArrayList<>();
        try {
            for (CashbookMonthEntity monthEntity : mMonthList) {
                for (CashbookDayEntity dayEntity : monthEntity.getDayList()) {
                    for (CashbookCategoryEntity categoryEntity : dayEntity.getCategoryList()) {
                        for (CashbookItemEntity itemEntity : categoryEntity.getList()) {
                            CashbookDao dao = new CashbookDao();
                            dao.setAmount(itemEntity.getAmount());
                            dao.setCategory(itemEntity.getCategory());
                            dao.setCategoryName(categoryEntity.getCategoryName());
                            dao.setCategoryAmount(categoryEntity.getAmount());
                            dao.setRemark(itemEntity.getRemark());
                            dao.setOrgRoot(itemEntity.getOrgRoot());
                            dao.setAddress(itemEntity.getAddress());
                            dao.setBillId(itemEntity.getBillId());
                            dao.setBillNum(itemEntity.getBillNum());
                            // Stores the photo list as a JSON string. getBillPhoto never returns
                            // null, so an item without photos is written as an empty array.
                            dao.setBillPhoto(JsonUtils.toJson(itemEntity.getBillPhoto()));
                            dao.setDay(dayEntity.getDay());
                            dao.setMonth(monthEntity.getMonth());
                            dao.setEndTime(itemEntity.getEndTime());
                            dao.setStartTime(itemEntity.getStartTime());
                            dao.setDayAmount(dayEntity.getAmount());
                            dao.setMonthAmount(monthEntity.getAmount());
                            dao.setUserId(userId);
                            daoList.add(dao);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Logger.errorWithThrowable("CashbookEntity", "catch exception in toDao", e);
        }
        return daoList;
    }

}
