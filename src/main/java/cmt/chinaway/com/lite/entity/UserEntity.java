/*
 * Binds a user reply from JSON by field. The "id" and "mobile" keys fill the two strings, and
 * other keys are ignored. A missing key leaves its field null, and that field is then left out on
 * write.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserEntity {

    /**
     * The server sends the user id under "id", and it lands in mUid.
     */
    @JsonProperty("id")
    private String mUid;

    @JsonProperty("mobile")
    private String mMobile;

    public String getMobile() {
        return mMobile;
    }

    public String getUid() {
        return mUid;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    /**
     * This writes the same field Jackson fills from "id", so on output the value goes out under
     * "id", not "uid".
     */
    public void setUid(String mUid) {
        this.mUid = mUid;
    }

}
