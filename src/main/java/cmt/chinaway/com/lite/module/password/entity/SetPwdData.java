/*
 * Maps a JSON object carrying a "_TOKEN" string and a "user" object into a token and a UserEntity.
 * As with the other entities here, only the annotated fields are bound, unknown keys are skipped,
 * and null fields are left out when written back.
 */
package cmt.chinaway.com.lite.module.password.entity;

import cmt.chinaway.com.lite.entity.UserEntity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SetPwdData {

    /**
     * The key must match "_TOKEN" exactly, including the underscore and capitals, or the token
     * stays null.
     */
    @JsonProperty("_TOKEN")
    private String mToken;

    @JsonProperty("user")
    private UserEntity mUser;

    public String getToken() {
        return mToken;
    }

    public UserEntity getUser() {
        return mUser;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUser(UserEntity user) {
        mUser = user;
    }
}
