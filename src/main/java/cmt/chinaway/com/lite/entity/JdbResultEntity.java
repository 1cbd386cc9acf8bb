package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Envelope of the app backend replies. Only code 0 is success.
 */
public class JdbResultEntity<T> {
    @JsonProperty("code")
    private int code;
    @JsonProperty("errorMsg")
    private String errorMsg;
    @JsonProperty("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    public boolean isSusscess() {
        return code == 0;
    }
}
