/*
 * Holds a response that carries a list of car-number records and a list of organization records.
 * Jackson maps the JSON keys straight onto the two fields by their @JsonProperty names, because
 * getter and setter detection is switched off. Unknown keys are skipped when reading, and a null
 * list is left out when writing.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * 车列表响应
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CarnumListResponse {

    /**
     * Stays null when the JSON has no "carnumList" key, because no default list is assigned.
     */
    @JsonProperty("carnumList")
    private List<CarNumInfoEntity> mCarnumList;
    @JsonProperty("orgList")
    private List<OrgInfoEntity> mOrgList;

    public List<CarNumInfoEntity> getCarnumList() {
        return mCarnumList;
    }

    public List<OrgInfoEntity> getOrgList() {
        return mOrgList;
    }

    public void setCarnumList(List<CarNumInfoEntity> carnumList) {
        mCarnumList = carnumList;
    }

    public void setOrgList(List<OrgInfoEntity> orgList) {
        mOrgList = orgList;
    }
}
