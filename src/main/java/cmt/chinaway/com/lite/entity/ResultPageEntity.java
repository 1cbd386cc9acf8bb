/*
 * Adds paging to the ResultEntity wrapper: Jackson fills the current page, total pages, total item
 * count and a generic "list" payload directly into the annotated fields.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ResultPageEntity<E> extends ResultEntity {

    /**
     * Starts at 1, so a response without "currentPage" still reports the first page rather than 0.
     */
    @JsonProperty("currentPage")
    private int mCurrentPage = 1;

    @JsonProperty("totalPage")
    private long mTotalPage;

    @JsonProperty("totalNumber")
    private long mTotalNumber;

    /**
     * On output only this member can be dropped when it is null, since the three numeric fields
     * are primitives and are always written.
     */
    @JsonProperty("list")
    private E mList;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public E getList() {
        return mList;
    }

    public long getTotalNumber() {
        return mTotalNumber;
    }

    public long getTotalPage() {
        return mTotalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public void setList(E list) {
        this.mList = list;
    }

    public void setTotalNumber(long totalNumber) {
        this.mTotalNumber = totalNumber;
    }

    public void setTotalPage(long totalPage) {
        this.mTotalPage = totalPage;
    }

}
