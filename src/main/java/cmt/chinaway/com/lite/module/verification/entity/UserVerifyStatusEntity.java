/*
 * Carries a user's driver, vehicle, contract and bank review states as Jackson-mapped public
 * fields, plus counts and identity text, and folds the driver and vehicle codes into one overall
 * status. Getter and setter detection is off, so Jackson reads fields directly and getVerifyStatus
 * is not emitted as a property. Unknown JSON keys are ignored, and null fields are left out on
 * output.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserVerifyStatusEntity implements Serializable {

    /**
     * 枚举  未审核:0 审核中:1  审核未通过:2  审核通过:3
     */
    public static final int STATUS_CODE_NONE = 0;

    public static final int STATUS_CODE_CHECKING = 1;

    public static final int STATUS_CODE_FAILED = 2;

    public static final int STATUS_CODE_SUCCESS = 3;

    /**
     * 司机状态 0=未发起 1=审核中 2=审核未通过 3=审核通过
     */
    public int driverStatusCode;

    public String driverStatus;

    /**
     * 合同状态 2：已签署
     */
    public int contractStatusCode;

    public String contractStatus;

    public static final int CONTRACT_STATUS_SIGNED = 2;

    /**
     * 车辆状态 0=未发起 1=审核中 2=审核未通过 3=审核通过
     */
    public int vehicleStatusCode;

    public String vehicleStatus;

    /**
     * 银行卡状态 1: 已提交
     */
    public int bankStatusCode;

    public String bankStatus;

    public static final int BANK_STATUS_EXIST = 1;

    //车辆数量
    public int vehicleNum;

    //车辆验证中数量
    public int vehicleCheckIngNum;

    //未处理邀请数量
    public int untreatedInviteNum;

    /**
     * 司机姓名
     */
    public String driverName;


    /**
     * 司机手机号
     */
    public String driverPhone;

    /**
     * 车牌号
     */
    public String licenseNumber;

    /**
     * 司机身份证信息
     */
    public String driverCard;

    public static final int CONTRACT_STATUS_IDENTITY_FAILED = 10;


    /**
     * A failure on either side wins over a review in progress, which wins over the rest. NONE
     * needs both codes at 0, so driver 3 with vehicle 0 returns SUCCESS, as does any code outside
     * 0 to 3 that reaches the last branch.
     */
    public int getVerifyStatus() {
        if (driverStatusCode == STATUS_CODE_FAILED || vehicleStatusCode == STATUS_CODE_FAILED) {
            return STATUS_CODE_FAILED;
        } else if (driverStatusCode == STATUS_CODE_CHECKING || vehicleStatusCode == STATUS_CODE_CHECKING) {
            return STATUS_CODE_CHECKING;
        } else {
            if (driverStatusCode == STATUS_CODE_NONE && vehicleStatusCode == STATUS_CODE_NONE) {
                return STATUS_CODE_NONE;
            } else {
                return STATUS_CODE_SUCCESS;
            }
        }
    }

    /**
     * Only the four numeric codes are cleared; the status text, counts and driver details keep
     * their values.
     */
    public void resetStatus() {
        driverStatusCode = STATUS_CODE_NONE;
        contractStatusCode = STATUS_CODE_NONE;
        vehicleStatusCode = STATUS_CODE_NONE;
        bankStatusCode = STATUS_CODE_NONE;
    }
}
