/*
 * Maps a reply about whether to show a red dot, turning its integer flag into a boolean.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Getters and setters are not auto-detected, so only annotated fields map; unknown keys are
 * ignored and null fields are left out on output.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class GetRedDotResponseEntity {
    private static final int SHOW_RED_DOT = 1;
    @JsonProperty("code")
    private String mCode;
    @JsonProperty("redDot")
    private int mIsShow;

    public String getCode() {
        return mCode;
    }

    /**
     * True only for 1; 0, 2 or a missing key (default 0) all give false.
     */
    public boolean getIsShow() {
        return mIsShow == SHOW_RED_DOT;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setIsShow(int isShow) {
        mIsShow = isShow;
    }
}
