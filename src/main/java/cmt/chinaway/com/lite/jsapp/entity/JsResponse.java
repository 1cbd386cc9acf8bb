/*
 * Defines the result sent back to the H5 page, a numeric code and a content object, along with the
 * error codes it may carry. createErrorResponse stores any code and content unchanged, while
 * getErrorResultEntity maps the code onto the known error set and fills in a default message.
 */
package cmt.chinaway.com.lite.jsapp.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JsResponse {
    /**
     *  参数非法状态码
     */
    public static final int INVALID_PARAM_ERROR = -10002;

    /**
     * 没有权限的状态码
     */
    public static final int NO_PERMISSION_ERROR = -10001;

    /**
     * 普通操作过程中的异常状态码
     */
    public static final int NORMAL_ERROR = -10000;

    /**
     * 成功的状态码
     */
    public static final int SUCCESS = 0;

    /**
     * 操作取消
     */
    public static final int CANCELED_ERROR = -10003;

    /**
     * 结果码
     */
    @JsonProperty("code")
    public int code;

    /**
     * 结果内容
     */
    @JsonProperty("content")
    public Object content;

    public static JsResponse createErrorResponse(int code, Object content) {
        JsResponse response = new JsResponse();
        response.code = code;
        response.content = content;
        return response;
    }

    public static JsResponse getErrorResultEntity(int errorCode, Object message) {
        JsResponse result = new JsResponse();

        // Only an empty String counts here; a null reference fails the instanceof test, so a null
        // message is stored as null with no default text.
        boolean isNullOrNullStr = (message instanceof String) && TextUtils.isEmpty((String) message);
        if (isNullOrNullStr) {
            message = "call method failed!";
        }

        switch (errorCode) {
            case INVALID_PARAM_ERROR:
                result.code = INVALID_PARAM_ERROR;
                if (isNullOrNullStr) {
                    message = "parameter invalid!";
                }
                break;
            case NO_PERMISSION_ERROR:
                result.code = NO_PERMISSION_ERROR;
                if (isNullOrNullStr) {
                    message = "no permission!";
                }
                break;
            case CANCELED_ERROR:
                result.code = CANCELED_ERROR;
                if (isNullOrNullStr) {
                    message = "operation canceled!";
                }
                break;
            // Any other code, SUCCESS included, becomes NORMAL_ERROR: getErrorResultEntity(5, "")
            // gives code -10000 with "call method failed!", while (-10001, "") gives -10001 with
            // "no permission!".
            default:
                result.code = NORMAL_ERROR;
                break;
        }
        result.content = message;
        return result;
    }
}
