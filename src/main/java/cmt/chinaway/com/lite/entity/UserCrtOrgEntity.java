/*
 * Holds a user's identity and organisation details as bound from JSON, and is Serializable so it
 * can also travel through Java serialization. Jackson uses only the annotated fields, ignoring
 * getters, setters and unknown keys, and writes no null members back out.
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
public class UserCrtOrgEntity implements Serializable {

    @JsonProperty("uid")
    private String mUid;
    @JsonProperty("orgcode")
    private String mOrgcode;
    /**
     * The key is "phone" while the field and accessors say mobile, so code and JSON use different
     * names for the same value.
     */
    @JsonProperty("phone")
    private String mMobile;
    @JsonProperty("orgroot")
    private String mOrgroot;
    /**
     * Snake case here, unlike the other keys; the annotation must match the incoming key exactly
     * or the field stays null.
     */
    @JsonProperty("org_name")
    private String mOrgName;
    /**
     * Read from "head" and kept as given, with no check that it is a usable address.
     */
    @JsonProperty("head")
    private String mHeadUrl;

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public String getOrgcode() {
        return mOrgcode;
    }

    public String getOrgroot() {
        return mOrgroot;
    }

    public String getUid() {
        return mUid;
    }

    public void setHeadUrl(String mHeadUrl) {
        this.mHeadUrl = mHeadUrl;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public void setOrgName(String mOrgName) {
        this.mOrgName = mOrgName;
    }

    public void setOrgcode(String mOrgcode) {
        this.mOrgcode = mOrgcode;
    }

    public void setOrgroot(String mOrgroot) {
        this.mOrgroot = mOrgroot;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }
}
