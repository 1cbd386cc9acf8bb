/*
 * Holds two long totals bound by Jackson under "amountCheck" and "amountSum", with plain getters
 * and setters and no logic of its own.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 统计数据
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookAmountCountEntity {

    /**
     * Primitive longs cannot be null, so an absent key reads as 0 and both values are always
     * written.
     */
    @JsonProperty("amountCheck")
    private long mAmountCheck;
    /**
     * Nothing here ties this sum to mAmountCheck; each value is set on its own.
     */
    @JsonProperty("amountSum")
    private long mAmountSum;

    public long getAmountCheck() {
        return mAmountCheck;
    }

    public long getAmountSum() {
        return mAmountSum;
    }

    /**
     * Stores the value as given; no range check is made, so negative values are accepted.
     */
    public void setAmountCheck(long amountCheck) {
        mAmountCheck = amountCheck;
    }

    public void setAmountSum(long amountSum) {
        mAmountSum = amountSum;
    }
}
