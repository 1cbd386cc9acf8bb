/*
 * Adapts Retrofit's asynchronous callback for JdbResultEntity responses into success and error
 * hooks, sending transport failures and empty bodies to onError with fixed messages and offering
 * non-zero codes to handleError first.
 */
package cmt.chinaway.com.lite.network;

import cmt.chinaway.com.lite.entity.JdbResultEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class JdbResultCallback<T> implements Callback<JdbResultEntity<T>>{
    public abstract void onSuccess(T data);

    public abstract void onError(String errorMsg);

    /**
     * Subclasses return true to stop onError for that server code; the default false lets every
     * non-zero code reach onError.
     */
    public boolean handleError(String errorMsg, int code)
    {
        return false;
    }

    @Override
    public void onFailure(Call<JdbResultEntity<T>> call, Throwable t) {
        onError("网络异常，请检查网络连接");
    }

    @Override
    public void onResponse(Call<JdbResultEntity<T>> call, Response<JdbResultEntity<T>> response) {
        JdbResultEntity<T> ent = response.body();

        if (ent == null) {
            onError("网络异常，请稍后再试");
            return;
        }

        if (ent.getCode() == 0) {
            onSuccess(ent.getData());
        } else if (!handleError(ent.getErrorMsg(), ent.getCode()))
            onError(ent.getErrorMsg());
    }

}
