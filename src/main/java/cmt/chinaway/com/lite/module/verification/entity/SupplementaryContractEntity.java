package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 补充协议: whether the driver still has to sign it, and its text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupplementaryContractEntity {

    @JsonProperty("needSign")
    public boolean needSign;

    @JsonProperty("content")
    public String content;
}
