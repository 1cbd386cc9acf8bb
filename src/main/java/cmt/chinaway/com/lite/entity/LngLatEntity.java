/*
 * Carries a latitude and longitude pair as strings between JSON and Java code. With getter and
 * setter detection off, Jackson binds only the annotated lat and lng fields. Unknown keys are
 * skipped, and null coordinates are left out when written.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * Gis信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LngLatEntity implements Serializable {
    @JsonProperty("lat")
    private String mLat;
    @JsonProperty("lng")
    private String mLng;

    /**
     * Values are returned as they were set or parsed; nothing here converts, rounds or
     * range-checks them.
     */
    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public void setLng(String lng) {
        mLng = lng;
    }
}
