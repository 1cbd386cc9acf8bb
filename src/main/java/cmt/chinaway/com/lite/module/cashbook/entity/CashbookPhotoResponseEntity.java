/*
 * Carries the server's reply for a bill's photos: the bill id, and the photo URLs read from the
 * JSON key "url". Both fields are bound directly by Jackson.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * 图片响应实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookPhotoResponseEntity {

    @JsonProperty("billId")
    private String mBillId;
    /**
     * Stays null when "url" is missing, because no default list is assigned, so callers must check
     * for null.
     */
    @JsonProperty("url")
    private List<String> mUrl;

    public String getBillId() {
        return mBillId;
    }

    public List<String> getUrl() {
        return mUrl;
    }

    public void setBillId(String billId) {
        mBillId = billId;
    }

    public void setUrl(List<String> url) {
        mUrl = url;
    }
}
