package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 银行是否支持
 */
public class BankSupportResponse extends BaseResponseEntity<BankSupportResponse.BankSupport> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BankSupport {
        @JsonProperty("support")
        public boolean support;

        @JsonProperty("message")
        public String message;
    }
}
