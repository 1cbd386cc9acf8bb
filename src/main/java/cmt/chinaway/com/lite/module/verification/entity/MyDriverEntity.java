package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 车队司机: inviteStatus takes the DriverStatusType values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyDriverEntity {

    @JsonProperty("driverName")
    public String name;

    @JsonProperty("licensePlateColor")
    public String plateColor;

    @JsonProperty("licenseNumber")
    public String carNo;

    @JsonProperty("driverCard")
    public String idNo;

    @JsonProperty("checkStatus")
    public int checkStatus;

    @JsonProperty("inviteStatus")
    public int inviteStatus;
}
