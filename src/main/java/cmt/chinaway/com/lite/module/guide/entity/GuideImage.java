/*
 * Carries two image strings, imageInfo and imageStr, which Jackson maps from JSON properties of
 * the same names. Each has a plain getter and setter.
 */
package cmt.chinaway.com.lite.module.guide.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GuideImage {

    @JsonProperty("imageInfo")
    private String imageInfo;
    @JsonProperty("imageStr")
    private String imageStr;

    public String getImageInfo() {
        return imageInfo;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }
}
