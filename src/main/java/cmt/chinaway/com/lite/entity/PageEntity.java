/*
 * Holds one page of a paged response; Jackson reads and writes the four keys straight into the
 * annotated private fields, because getter and setter detection is switched off, skips unknown
 * keys on input and leaves null members out on output.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PageEntity<T> implements Serializable {

    @JsonProperty("pageSize")
    private int mPageSize;
    @JsonProperty("pageNo")
    private int mPageNo;
    @JsonProperty("totalCount")
    private int mTotalCount;
    /**
     * The payload under "result" is generic and erased at runtime, so a caller deserializing it
     * must pass the full type, or Jackson fills it with plain maps and lists.
     */
    @JsonProperty("result")
    private T mData;

    public T getData() {
        return mData;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setData(T mData) {
        this.mData = mData;
    }

    public void setPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public void setTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

}
