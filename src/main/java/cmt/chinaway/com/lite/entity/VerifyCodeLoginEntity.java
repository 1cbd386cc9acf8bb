package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Login reply of the code and one-tap logins.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VerifyCodeLoginEntity {
    @JsonProperty("token")
    private String mToken;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("phone")
    private String mPhone;

    public String getToken() {
        return mToken;
    }

    public String getId() {
        return mId;
    }

    public String getPhone() {
        return mPhone;
    }
}
