/*
 * Holds the reply to a head picture upload. Jackson fills the two private fields from "head" and
 * "uid" directly, skips other keys and leaves nulls out when the object is written back.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * The picture URL comes back under the key "head", not a URL-named key.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UploadHeadPicResponseData {
    @JsonProperty("head")
    private String mPicUrl;
    /**
     * A missing "uid" leaves this null.
     */
    @JsonProperty("uid")
    private String mUid;

    public String getPicUrl() {
        return mPicUrl;
    }

    public String getUid() {
        return mUid;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }
}
