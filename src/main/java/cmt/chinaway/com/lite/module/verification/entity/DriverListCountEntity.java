package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 车队司机个数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverListCountEntity {

    @JsonProperty("invitedCount")
    public int invitedCount;
}
