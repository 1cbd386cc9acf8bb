package cmt.chinaway.com.lite.module.upgrade.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What is new in a version, parsed from {@link CheckUpdateEntity#getDesc()}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DescEntity {
    private String desc;
    private String versionName;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
