package cmt.chinaway.com.lite.module.waybill.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The decrypted app parameters of the national freight tracking SDK (LocationOpenApi.init).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppParam {
    private String appSecurity;
    private String enterpriseSenderCode;
    private String environment;

    public String getAppSecurity() {
        return appSecurity;
    }

    public void setAppSecurity(String appSecurity) {
        this.appSecurity = appSecurity;
    }

    public String getEnterpriseSenderCode() {
        return enterpriseSenderCode;
    }

    public void setEnterpriseSenderCode(String enterpriseSenderCode) {
        this.enterpriseSenderCode = enterpriseSenderCode;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
