/*
 * Carries the "add" and "remove" lists of OrgStateInfoEntity. Jackson builds each element from the
 * declared generic type. Each element's uid stays unset, because that field has no JSON key.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

/**
 * An absent "add" or "remove" key leaves that list null, not empty, so callers must check for
 * null.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserOrgStateEntity implements Serializable {

    @JsonProperty("add")
    private List<OrgStateInfoEntity> mAdd;

    @JsonProperty("remove")
    private List<OrgStateInfoEntity> mRemove;

    public List<OrgStateInfoEntity> getAdd() {
        return mAdd;
    }

    public List<OrgStateInfoEntity> getRemove() {
        return mRemove;
    }

    /**
     * This stores the caller's list itself, so later changes to that list show through getAdd().
     */
    public void setAdd(List<OrgStateInfoEntity> add) {
        this.mAdd = add;
    }

    public void setRemove(List<OrgStateInfoEntity> remove) {
        this.mRemove = remove;
    }

}
