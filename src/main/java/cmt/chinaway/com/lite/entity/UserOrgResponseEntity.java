/*
 * Binds the user organisation reply. The "orgList", "orgState" and "driver" keys become nested
 * objects of the declared types, and "orgRedDot" becomes an int. Unknown keys are skipped, and
 * null members are left out on write.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserOrgResponseEntity implements Serializable {

    @JsonProperty("orgList")
    List<OrgInfoEntity> mOrgList;
    /**
     * This holds the "add" and "remove" lists of OrgStateInfoEntity.
     */
    @JsonProperty("orgState")
    UserOrgStateEntity mOrgState;
    /**
     * If the "driver" key is absent, this stays null.
     */
    @JsonProperty("driver")
    UserCrtOrgEntity mDriver;
    /**
     * This reads 0 when "orgRedDot" is absent.
     */
    @JsonProperty("orgRedDot")
    private int mOrgRedDot;

    public UserCrtOrgEntity getDriver() {
        return mDriver;
    }

    public List<OrgInfoEntity> getOrgList() {
        return mOrgList;
    }

    public int getOrgRedDot() {
        return mOrgRedDot;
    }

    public UserOrgStateEntity getOrgState() {
        return mOrgState;
    }

    public void setDriver(UserCrtOrgEntity driver) {
        this.mDriver = driver;
    }

    public void setOrgList(List<OrgInfoEntity> orgList) {
        this.mOrgList = orgList;
    }

    public void setOrgRedDot(int orgRedDot) {
        this.mOrgRedDot = orgRedDot;
    }

    public void setOrgState(UserOrgStateEntity orgState) {
        this.mOrgState = orgState;
    }
}
