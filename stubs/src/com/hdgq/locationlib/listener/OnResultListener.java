// Stand-in for the national freight tracking SDK (com.hdgq.locationlib): the answer to a request.
package com.hdgq.locationlib.listener;

public interface OnResultListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMsg);
}
