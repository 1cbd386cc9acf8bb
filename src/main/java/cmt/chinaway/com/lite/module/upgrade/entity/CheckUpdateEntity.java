package cmt.chinaway.com.lite.module.upgrade.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Upgrade information. needUpgrade and forcible are 1 for yes; desc is itself a JSON text that
 * parses into {@link DescEntity}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUpdateEntity {
    private int needUpgrade;
    private int forcible;
    private String desc;
    private String downloadUrl;

    public int getNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(int needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public int getForcible() {
        return forcible;
    }

    public void setForcible(int forcible) {
        this.forcible = forcible;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
