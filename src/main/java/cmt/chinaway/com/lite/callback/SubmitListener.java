package cmt.chinaway.com.lite.callback;

import app.functional.Provider;

/**
 * 提交的回调
 */

public interface SubmitListener {

    <T> void onSubmit(Provider<T> callBack);

}
