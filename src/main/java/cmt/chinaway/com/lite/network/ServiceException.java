/*
 * Unchecked exception carrying a server error code and message for the network layer.
 */
package cmt.chinaway.com.lite.network;

public class ServiceException extends RuntimeException {
    private int code;
    private String errorMsg;

    public ServiceException(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Leaves code at its default 0 for failures that have no server code.
     */
    public ServiceException(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
