package cmt.chinaway.com.lite.module.waybill.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer of AppParamsService.getAppParams: the app parameters, RSA-encrypted (see AppParamLoader).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppParamEntity {
    private String appParams;

    public String getAppParams() {
        return appParams;
    }

    public void setAppParams(String appParams) {
        this.appParams = appParams;
    }
}
