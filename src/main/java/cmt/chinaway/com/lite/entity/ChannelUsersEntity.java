/*
 * Serializable record linking a user id to a channel id, with member, role, status and modify-time
 * fields that Jackson fills from the JSON keys named on each field. The two boolean flags at the
 * top carry no @JsonProperty.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class ChannelUsersEntity implements Serializable {
	// //////////////////////////////////////////////////////
	// 对应服务器上的字段
	private boolean isGrabing;

	private boolean isKeepAlive;// 在连续位置速报过程中是否已在线

	@JsonProperty("channelId")
	private String mChannelId;

	/**
	 * Boxed Long, so an id missing from the JSON stays null, while the int fields below fall back
	 * to 0.
	 */
	@JsonProperty("id")
	private Long mId;

	@JsonProperty("memberId")
	private int mMemberId;

	@JsonProperty("modifyTime")
	private Date mModifyTime;

	@JsonProperty("userId")
	private String mUserId;

	@JsonProperty("userRole")
	private int mUserRole;

	@JsonProperty("userStatus")
	private int mUserStatus;

	public String getChannelId() {
		return mChannelId;
	}

	public Long getId() {
		return mId;
	}

	public int getMemberId() {
		return mMemberId;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this entity.
	 */
	public Date getModifyTime() {
		return mModifyTime;
	}

	public String getUserId() {
		return mUserId;
	}

	public int getUserRole() {
		return mUserRole;
	}

	/**
	 * Role and status are raw ints; no constants here say which values are valid.
	 */
	public int getUserStatus() {
		return mUserStatus;
	}

	public boolean isGrabing() {
		return isGrabing;
	}

	public boolean isKeepAlive() {
		return isKeepAlive;
	}

	public void setChannelId(String channelId) {
		this.mChannelId = channelId;
	}

	public void setGrabing(boolean isGrabing) {
		this.isGrabing = isGrabing;
	}

	public void setId(Long id) {
		this.mId = id;
	}

	public void setKeepAlive(boolean isKeepAlive) {
		this.isKeepAlive = isKeepAlive;
	}

	public void setMemberId(int memberId) {
		this.mMemberId = memberId;
	}

	public void setModifyTime(Date modifyTime) {
		this.mModifyTime = modifyTime;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public void setUserRole(int userRole) {
		this.mUserRole = userRole;
	}

	public void setUserStatus(int userStatus) {
		this.mUserStatus = userStatus;
	}
}
