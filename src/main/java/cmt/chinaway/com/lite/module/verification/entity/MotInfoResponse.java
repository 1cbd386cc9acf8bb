package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 车牌校验结果: the vehicle details sit one level deeper, in data.data.
 */
public class MotInfoResponse extends BaseResponseEntity<MotInfoResponse.MotResult> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MotResult {
        @JsonProperty("data")
        public MotInfo data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MotInfo {
        @JsonProperty("vehicleTonnage")
        public int vehicleTonnage;

        @JsonProperty("vehicleLength")
        public String vehicleLength;

        @JsonProperty("vehicleType")
        public String vehicleType;

        @JsonProperty("certificationUnit")
        public String certificationUnit;

        @JsonProperty("businessState")
        public String businessState;

        @JsonProperty("carOwner")
        public String carOwner;

        @JsonProperty("vin")
        public String vin;
    }
}
