/*
 * Holds one page of stop points as returned in JSON: the page number, page size and total count,
 * and the points under the key "result". Getter and setter detection is off, so only the annotated
 * fields are bound, and unknown keys are ignored.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StopPointDataEntity {
    /**
     * The int fields default to 0 when the JSON omits them, so a missing "pageNo" reads the same
     * as page 0.
     */
    @JsonProperty("pageNo")
    private int mPageNo;
    @JsonProperty("pageSize")
    private int mPageSize;
    /**
     * The JSON array named "result" fills this list; it stays null if the key is missing, and an
     * empty array gives an empty list.
     */
    @JsonProperty("result")
    private List<StopPointEntity> mStopPoints;
    @JsonProperty("totalCount")
    private int mTotalCount;

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public List<StopPointEntity> getStopPoints() {
        return mStopPoints;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setStopPoints(List<StopPointEntity> stopPoints) {
        mStopPoints = stopPoints;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }
}
