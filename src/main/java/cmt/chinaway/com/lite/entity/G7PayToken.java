/*
 * Holds a pay-token reply: an access token, a numeric result code and a message, with success read
 * from the code alone.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class G7PayToken {
    private String accessToken;

    @JsonProperty("code")
    private int code;

    private String msg;

    public String getAccessToken() {
        return accessToken;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * True only when code is 0.
     */
    public boolean isSusscess() {
        return code == 0;
    }
}
