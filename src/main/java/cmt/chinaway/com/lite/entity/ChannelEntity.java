/*
 * Carries one channel record from the server: its id, creator, name, detail, owning organization
 * codes, a password, and integer status and type. Jackson binds the annotated private fields by
 * their keys, and the getters and setters read and write those same fields for application code.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Jackson sees only the annotated fields. Unknown keys are ignored, and null fields are not
 * written.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ChannelEntity implements Serializable {

    // //////////////////////////////////////////////////////										//
    //									对应服务器上的字段			//

    @JsonProperty("channelId")
    private String mChannelId;

    @JsonProperty("creator")
    private String mCreator;

    @JsonProperty("detail")
    private String mDetail;

    @JsonProperty("name")
    private String mName;

    /**
     * These keys are camel-cased as "orgCode" and "orgRoot", unlike the lower-case "orgcode" and
     * "orgroot" in CarNumInfoEntity. A server key in any other case would be dropped without
     * error, because unknown keys are ignored.
     */
    @JsonProperty("orgCode")
    private String mOrgCode;

    @JsonProperty("orgRoot")
    private String mOrgRoot;

    /**
     * Serialized like every other field whenever it is non-null, so any JSON written from this
     * object includes it.
     */
    @JsonProperty("password")
    private String mPassword;

    /**
     * status and type are ints, so absent keys read as 0 rather than null.
     */
    @JsonProperty("status")
    private int mStatus;

	/**
	 * Primitive ints are never null, so NON_NULL does not suppress them: status and type are
	 * always written, even when they are 0.
	 */
	@JsonProperty("type")
	private int mType;

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public String getCreator() {
        return mCreator;
    }

    public void setCreator(String creator) {
        this.mCreator = creator;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        this.mDetail = detail;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
    }

    public String getOrgRoot() {
        return mOrgRoot;
    }

    public void setOrgRoot(String orgRoot) {
        this.mOrgRoot = orgRoot;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Setting null leaves password out of any JSON written from this object, since null fields are
     * skipped.
     */
    public void setPassword(String password) {
        this.mPassword = password;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}


}
