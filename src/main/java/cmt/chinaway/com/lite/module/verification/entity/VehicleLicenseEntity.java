/*
 * Vehicle registration data bound to JSON by field name, with the two dates kept as long values
 * where Long.MIN_VALUE marks a missing date.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VehicleLicenseEntity implements InvalidDefine {

    /**
     * 行驶证的品牌型号
     */
    @JsonProperty("brandModel")
    public String brandModel;

    /**
     * 行驶证的车牌号
     */
    @JsonProperty("licenseNumber")
    public String licenseNumber;

    /**
     * 行驶证的使用性质
     */
    @JsonProperty("useCharacter")
    public String useCharacter;

    /**
     * 地址
     */
    @JsonProperty("address")
    public String address;

    /**
     * 车主姓名
     */
    @JsonProperty("owner")
    public String owner;

    /**
     * 发证机构名称
     */
    @JsonProperty("issueUnit")
    public String issueUnit;

    /**
     * Starts at Long.MIN_VALUE so that a JSON payload without this key stays marked as absent
     * instead of reading as epoch 0.
     */
    @JsonProperty("registerDate")
    public long registerDate = Long.MIN_VALUE;

    /**
     * Delegates to InvalidDefineDefaults: Long.MIN_VALUE gives null, and any other value gives its
     * decimal string, e.g. 0 gives "0".
     */
    @Override
    public String filterValidTime(long time) {
        return InvalidDefineDefaults.filterValidTime(this, time);
    }

    @Override
    public boolean isValidTime(long time) {
        return InvalidDefineDefaults.isValidTime(this, time);
    }

    /**
     * Uses the same absent-date marker as registerDate; pass it through filterValidTime before
     * showing or sending it.
     */
    @JsonProperty("issueDate")
    public long issueDate = Long.MIN_VALUE;

    /**
     * 车辆识别代号
     */
    @JsonProperty("identificationCode")
    public String identificationCode;

    /**
     * 车型代号
     */
    @JsonProperty("carModel")
    public String carModel;

    /**
     * 车辆vin
     */
    @JsonProperty("vin")
    public String vin;

    /**
     * 车辆发动机编号
     */
    @JsonProperty("engineNumber")
    public String engineNumber;


    @JsonProperty("loadNumber")
    public String loadNumber;


    /**
     * These numeric fields default to 0 when the key is missing, so unlike the dates an absent
     * value cannot be told apart from a real zero.
     */
    @JsonProperty("vehicleMaximumTractionWeight")
    public int vehicleMaximumTractionWeight;

    @JsonProperty("carLoad")
    public int carLoad;

    @JsonProperty("grossMass")
    public int grossMass;

    @JsonProperty("curbWeight")
    public int curbWeight;

    @JsonProperty("vehicleLicenseSuitability")
    public float vehicleLicenseSuitability;

    /**
     * 车型尺寸
     */
    @JsonProperty("outSideSize")
    public String outSideSize;

    /**
     * 动力类型
     */
    @JsonProperty("energyType")
    public String energyType;

    /**
     * 检车记录
     */
    @JsonProperty("checkRecord")
    public String checkRecord;
}
