/*
 * Maps a login response for Jackson: getter and setter detection is off, so only the annotated
 * fields are bound, unknown JSON properties are skipped, and null fields are left out when
 * serializing.
 */
package cmt.chinaway.com.lite.module.login.entity;

import cmt.chinaway.com.lite.entity.UserEntity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LoginDataEntity {

    /**
     * Filled from the "_TOKEN" key, while the user object below comes from the "result" key.
     */
    @JsonProperty("_TOKEN")
    private String mToken;

    @JsonProperty("result")
    private UserEntity mUserEntity;

    public String getToken() {
        return mToken;
    }

    public UserEntity getUserEntity() {
        return mUserEntity;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUserEntity(UserEntity userEntity) {
        mUserEntity = userEntity;
    }
}
