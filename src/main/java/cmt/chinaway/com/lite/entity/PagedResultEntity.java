/*
 * Another paged wrapper, holding a status code, the current page, a total page count and a generic
 * "data" payload.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * It carries no autodetect or ignore-unknown annotations, so Jackson also sees the public getters
 * and setters, and unknown keys are handled however the ObjectMapper is configured.
 */
public class PagedResultEntity<T> {
    @JsonProperty("code")
    private int code;

    @JsonProperty("currentPage")
    private int currentPage;

    @JsonProperty("data")
    private T data;

    @JsonProperty("totalPage")
    private int totalPage;

    public int getCode() {
        return code;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public T getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
