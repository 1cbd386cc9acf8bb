/*
 * Holds a user's login profile as read by Jackson and answers role questions from two fields: the
 * allRole text for every role the user holds and currentRole for the active one.
 */
package cmt.chinaway.com.lite.module.login.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginInfoEntity {

    public static final String ROLE_DRIVER = "DRIVER";
    public static final String ROLE_LEADER = "CAPTAIN";

    @JsonProperty("driverCard")
    public String driverCard;
    @JsonProperty("driverName")
    public String driverName;
    @JsonProperty("nickName")
    public String nickName;
    @JsonProperty("phone")
    public String phone;
    @JsonProperty("allRole")
    private String roles;
    @JsonProperty("currentRole")
    public String role;
    @JsonProperty("weChatBind")
    public boolean weChatBind;
    @JsonProperty("weChatHeadImage")
    public String weChatHeadImage;

    /**
     * 是否有司机身份
     *
     * @return true or false
     */
    public boolean hasDriver() {
        // hasDriver and hasLeader match by substring, so an allRole of "DRIVER,CAPTAIN" makes both
        // return true; a null or empty value returns false.
        if (TextUtils.isEmpty(roles)) {
            return false;
        }
        return roles.contains(ROLE_DRIVER);
    }

    /**
     * 是否有车队长身份
     *
     * @return true or false
     */
    public boolean hasLeader() {
        if (TextUtils.isEmpty(roles)) {
            return false;
        }
        return roles.contains(ROLE_LEADER);
    }

    /**
     * Unlike hasDriver, this compares currentRole exactly, and a null role gives false.
     */
    public boolean isDriver() {
        return ROLE_DRIVER.equals(role);
    }

    /**
     * 是否已经进行身份认证（包含司机和车队长）
     *
     * @return true or false
     */
    public boolean isIdentified() {
        // Any non-empty allRole counts as identified, whatever text it holds.
        return !TextUtils.isEmpty(roles);
    }

    public boolean isLeader() {
        return ROLE_LEADER.equals(role);
    }

}
