package cmt.chinaway.com.lite.module.upgrade.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Upgrade information. needUpgrade and forcible are 1 for yes; desc is itself a JSON text that
 * parses into {@link DescEntity}. md5 is the package's MD5, which the download is checked against.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUpdateEntity {
    private int needUpgrade;
    private int forcible;
    private String desc;
    private String downloadUrl;
    private String md5;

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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
