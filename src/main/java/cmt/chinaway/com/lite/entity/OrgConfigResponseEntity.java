/*
 * Top-level reply of the organisation configuration request: organisation identity, a config
 * version string and the module list, each entry parsed as an OrgConfigInfoEntity. Only the
 * annotated fields bind, unknown keys are ignored, and null fields are dropped when written.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

/**
 * 机构配置
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class OrgConfigResponseEntity implements Serializable {
    /**
     * Uid and orgcode arrive here at reply level. The module entries have no JSON keys for them,
     * so parsing alone leaves those fields null in each module.
     */
    @JsonProperty("uid")
    private String mUid;
    @JsonProperty("orgcode")
    private String mOrgcode;
    @JsonProperty("orgName")
    private String mOrgName;
    @JsonProperty("orgroot")
    private String mOrgroot;
    /**
     * Null when the reply has no modules key.
     */
    @JsonProperty("modules")
    private List<OrgConfigInfoEntity> mModules;
    /**
     * Kept as a string exactly as sent; nothing here compares or parses versions.
     */
    @JsonProperty("configVersion")
    private String configVersion;

    public String getConfigVersion() {
        return configVersion;
    }

    public List<OrgConfigInfoEntity> getModules() {
        return mModules;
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

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getModules.
     */
    public void setModules(List<OrgConfigInfoEntity> modules) {
        mModules = modules;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public void setOrgcode(String orgcode) {
        mOrgcode = orgcode;
    }

    public void setOrgroot(String orgroot) {
        mOrgroot = orgroot;
    }

    public void setUid(String uid) {
        mUid = uid;
    }
}
