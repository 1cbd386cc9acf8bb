/*
 * Carries web top-bar settings read from JSON: whether to hide the back button, the right button's
 * text, and the callback names for both buttons.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Getter and setter detection is off, so only the four annotated fields take part; extra keys are
 * skipped and null strings are omitted when written.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class InitWebTopBarEntity {
    @JsonProperty("backCallbackFunc")
    private String mBackBtnFunc;
    /**
     * A missing hideBackBtn key leaves this false.
     */
    @JsonProperty("hideBackBtn")
    private boolean mIsHideBackBtn;
    /**
     * Stored as given; nothing here checks that the name is present or non-empty.
     */
    @JsonProperty("rightBtnCallbackFunc")
    private String mRightBtnFunc;
    @JsonProperty("rightBtnValue")
    private String mRightBtnText;

    public String getBackBtnFunc() {
        return mBackBtnFunc;
    }

    public String getRightBtnFunc() {
        return mRightBtnFunc;
    }

    public String getRightBtnText() {
        return mRightBtnText;
    }

    public boolean isHideBackBtn() {
        return mIsHideBackBtn;
    }

    public void setBackBtnFunc(String backBtnFunc) {
        mBackBtnFunc = backBtnFunc;
    }

    public void setHideBackBtn(boolean hideBackBtn) {
        mIsHideBackBtn = hideBackBtn;
    }

    public void setRightBtnFunc(String rightBtnFunc) {
        mRightBtnFunc = rightBtnFunc;
    }

    public void setRightBtnText(String rightBtnText) {
        mRightBtnText = rightBtnText;
    }
}
