/*
 * Holds one vehicle plate record as exchanged with the server: the plate, three organization
 * strings, how the record was added and when it was last updated. Jackson reads and writes the
 * private fields directly through their JSON keys, while the plain getters and setters serve
 * application code. Both paths share the same fields, so a value set through a setter is the value
 * that gets serialized.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Only annotated fields bind. Unknown keys are ignored, and nulls are dropped on output.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CarNumInfoEntity implements Serializable {

    /**
     * Values for mOrigin below.
     */
    public interface ORIGIN {
        /**
         * These codes are plain ints that callers compare against getOrigin, so any new origin
         * must take a value other than 0, 1 and 2, because 0 already stands for an absent key.
         */
        public static final int SCAN_ADD = 1;
        public static final int MANUAL_ADD = 2;
    }


    // //////////////////////////////////////////////////////										//
    //									对应服务器上的字段			//

    @JsonProperty("carnum")
    private String mCarnum;

    /**
     * The keys differ in case: "orgName" is camel-cased while "orgcode" and "orgroot" are all
     * lower-case, so each must match the server key exactly or it is silently ignored.
     */
    @JsonProperty("orgName")
    private String mOrgName;

    @JsonProperty("orgcode")
    private String mOrgcode;

    @JsonProperty("orgroot")
    private String mOrgroot;

    /**
     * A missing origin key leaves 0, which matches neither ORIGIN value.
     */
    @JsonProperty("origin")
    private int mOrigin;

    /**
     * Kept as the raw server string; no date parsing is done.
     */
    @JsonProperty("update_time")
    private String mUpdateTime;

    public String getCarnum() {
        return mCarnum;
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

    public int getOrigin() {
        return mOrigin;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setCarnum(String carnum) {
        this.mCarnum = carnum;
    }

    public void setOrgName(String orgName) {
        this.mOrgName = orgName;
    }

    public void setOrgcode(String orgcode) {
        this.mOrgcode = orgcode;
    }

    public void setOrgroot(String orgroot) {
        this.mOrgroot = orgroot;
    }

    /**
     * Because origin is a primitive, NON_NULL inclusion never drops it: it is always written, 0
     * included.
     */
    public void setOrigin(int origin) {
        this.mOrigin = origin;
    }

    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

}
