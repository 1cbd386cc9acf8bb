package cmt.chinaway.com.lite.callback;

import app.functional.e_2;

/**
 * 提交的回调
 */

public interface SubmitListener {

    <T> void onSubmit(e_2<T> callBack);

}
