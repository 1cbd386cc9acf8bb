/*
 * Holds the JSON response that lists every cashbook category, plus the "fontUrl", "md5" and
 * "version" strings sent with it. Unknown keys are ignored, and null fields are left out when the
 * object is written back out.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookTypeResponse {
    /**
     * Only the annotated fields are bound, because getter and setter detection is switched off, so
     * renaming a getter does not change the JSON key.
     */
    @JsonProperty("fontUrl")
    private String mFontUrl;
    @JsonProperty("md5")
    private String mMd5;
    /**
     * The JSON key "type" carries a list of category entries; it stays null when the key is
     * absent, and callers must handle that.
     */
    @JsonProperty("type")
    private List<CashbookTypeEntity> mType;
    @JsonProperty("version")
    private String mVersion;

    public String getFontUrl() {
        return mFontUrl;
    }

    public String getMd5() {
        return mMd5;
    }

    public List<CashbookTypeEntity> getType() {
        return mType;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setFontUrl(String fontUrl) {
        mFontUrl = fontUrl;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }

    public void setType(List<CashbookTypeEntity> type) {
        mType = type;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
