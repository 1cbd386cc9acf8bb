/*
 * Serializable bundle of four image URI strings in public fields, filled either one by one after
 * the empty constructor or all at once by the four-argument one.
 */
package cmt.chinaway.com.lite.module.verification.cache;

import java.io.Serializable;

/**
 * 证件照片预览缓存
 */
public class PreviewCache implements Serializable {

    public String cardFrontUri;
    public String cardBackUri;
    public String driverCardUri;
    public String extraUri;

    public PreviewCache() {
    }

    /**
     * Arguments map one to one onto the fields in the same order, and null values are stored as
     * given.
     */
    public PreviewCache(String cardFrontUri, String cardBackUri, String driverCardUri, String extraUri) {
        this.cardFrontUri = cardFrontUri;
        this.cardBackUri = cardBackUri;
        this.driverCardUri = driverCardUri;
        this.extraUri = extraUri;
    }

    @Override
    public String toString() {
        return "PreviewCache{" +
                "cardFrontUri='" + cardFrontUri + '\'' +
                ", cardBackUri='" + cardBackUri + '\'' +
                ", driverCardUri='" + driverCardUri + '\'' +
                '}';
    }
}
