/*
 * Carries the two strings of a splash advertisement, read from "adPic" and "adUrl" into fields
 * whose Java names differ from those keys.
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
public class SplashAdDataEntity {

    /**
     * The JSON key comes only from the annotation, so renaming the field or its accessors leaves
     * the wire format unchanged; a missing key leaves the field null.
     */
    @JsonProperty("adPic")
    private String mPicUrl;

    @JsonProperty("adUrl")
    private String mJumpUrl;

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }
}
