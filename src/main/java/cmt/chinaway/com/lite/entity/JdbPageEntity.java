/*
 * Generic paged reply holding one page of items of type T, with current page, page size, total
 * pages and a result code.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * 分页基类
 */

public class JdbPageEntity<T> {
    public static final int SUCCESS_CODE = 0;

    @JsonProperty("code")
    private int code;
    @JsonProperty("currentPage")
    private int currentPage;
    /**
     * Stays null when the reply has no data key.
     */
    @JsonProperty("data")
    private ArrayList<T> data;
    /**
     * Exposed through getErrorMsg rather than through a getter named after the key.
     */
    @JsonProperty("description")
    private String description;
    @JsonProperty("pageSize")
    private int pageSize;
    @JsonProperty("totalPage")
    private int totalPage;

    public int getCode() {
        return code;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public String getErrorMsg() {
        return description;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Success means code equals SUCCESS_CODE, which is 0.
     */
    public boolean isSusscess() {
        return code == SUCCESS_CODE;
    }
}
