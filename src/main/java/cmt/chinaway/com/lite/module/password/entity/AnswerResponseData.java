package cmt.chinaway.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Reply of the security answer check: result is "success" when the answers match.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerResponseData {

    @JsonProperty("result")
    private String mResult;

    public String getResult() {
        return mResult;
    }

    /** The ticket that lets SetPwdActivity set the new password, given with a "success" result. */
    @JsonProperty("ticket")
    private String mTicket;

    public String getTicket() {
        return mTicket;
    }
}
