package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 银行卡号对应的银行
 */
public class BankInfoReponse extends BaseResponseEntity<BankInfoReponse.BankInfo> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BankInfo {
        @JsonProperty("name")
        public String name;
    }
}
