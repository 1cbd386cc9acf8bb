package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Prepay reply of the cash desk: the fields of a WeChat pay request. Only code 0 is success.
 */
public class PaymentParam {
    @JsonProperty("code")
    private int code;

    private String msg;

    private String appId;

    private String partnerId;

    private String prepayId;

    @JsonProperty("package")
    private String packageValue;

    private String nonceStr;

    private String timestamp;

    private String sign;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackage() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public boolean isSusscess() {
        return code == 0;
    }
}
