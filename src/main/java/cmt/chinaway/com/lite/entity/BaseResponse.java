/*
 * Common envelope for JSON responses read and written with Jackson. Only fields marked
 * @JsonProperty are mapped, because getter and setter detection is off. Unknown properties are
 * skipped on reading, and null fields are left out on writing. Callers judge the outcome from the
 * two integer codes, code and sub_code, and get a cleaned error text from getErrorMsg.
 */
package cmt.chinaway.com.lite.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
abstract class BaseResponse {
    public static final int SUCCESS_CODE = 0;
    public static final int SUCCESS_SUB_CODE = 0;
    public static final int INTERCEPT_CODE = 10086;

    /**
     * When code or sub_code is absent from the JSON, the int stays 0. A response carrying neither
     * therefore passes isSusscess.
     */
    @JsonProperty("code")
    private int mCode;

    @JsonProperty("message")
    private String mMessage;

    @JsonProperty("msg")
    private String mMsg;

    @JsonProperty("sub_code")
    private int mSubCode;

    @JsonProperty("sub_msg")
    private String mSubMsg;

    private static final int TOEKN_ERROR = 100000;
    private static final int TOEKN_EXPIRED = 4002;
    private static final int ORG_ERROR1 = 50011;
    private static final int ORG_ERROR2 = 50012;
    private static final int ORG_EMPTY_ERROR = 50010;


    public int getCode() {
        return mCode;
    }

    /**
     * A non-zero code wins; otherwise sub_code is returned, which is 0 on success.
     */
    public int getErrorCode(){
        if (mCode != 0){
            return mCode;
        }
        return mSubCode;
    }

    /**
     * Picks msg when code is non-zero and sub_msg otherwise, falling back to message when the
     * chosen one is null. Returns null only if message is null too.
     */
    public String getErrorMsg(){
        String msg = null;
        if(mCode != 0){
            msg = mMsg;
        } else {
            msg = mSubMsg;
        }
        if (msg == null){
            msg = mMessage;
        }
        if (msg == null){
            return null;
        }
        // Removes every bracketed part non-greedily, keeps the text before the first '|', and
        // trims it. For example, "[E1] Bad token | detail" becomes "Bad token".
        return msg.replaceAll("\\[.*?\\]","").split("\\|", -1)[0].trim();
    }

    public String getMessage() {
        return mMessage;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getSubCode(){
        return mSubCode;
    }

    public String getSubMsg(){
        return mSubMsg;
    }

    public boolean isIntercepted(){
        return mCode == INTERCEPT_CODE;
    }

    /**
     * Counts only when code is 0 and sub_code is 50011 or 50012.
     */
    public boolean isOrgCodeErr(){
        return mCode == 0 && (mSubCode == ORG_ERROR1 || mSubCode == ORG_ERROR2);
    }

    /**
     * Both codes must be exactly 0, so a zero code with any non-zero sub_code is not a success.
     */
    public boolean isSusscess(){
        return mCode == SUCCESS_CODE && mSubCode == SUCCESS_SUB_CODE;
    }

    /**
     * Compares code, not sub_code, with the literal 100707.
     */
    public boolean isTokenExpired(){
        return mCode == 100707;
    }

    public boolean isVegaGate(){
        // a response carrying a sub_msg or a non-zero sub_code counts as a Vega gateway response
        return  !TextUtils.isEmpty(mSubMsg) || mSubCode != 0;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setSubCode(int subCode) {
        mSubCode = subCode;
    }

    public void setSubMsg(String subMsg) {
        mSubMsg = subMsg;
    }
}
