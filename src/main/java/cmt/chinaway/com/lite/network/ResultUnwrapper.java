/*
 * Blocking helpers that execute a Retrofit call on the calling thread and return its data payload,
 * turning every failure into a ServiceException so callers handle one exception type.
 */
package cmt.chinaway.com.lite.network;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.JdbResultEntity;

import java.io.IOException;

import retrofit2.Call;

public class ResultUnwrapper {
    public static <T> T unwrapBaseResponse(Call<BaseResponseEntity<T>> call) throws ServiceException {
        try {
            BaseResponseEntity<T> response = call.execute().body();
            // A null body, which Retrofit returns for non-2xx HTTP responses, becomes a
            // ServiceException whose code stays at 0.
            if (response == null) {
                throw new ServiceException("网络异常，请稍后再试");
            }

            if (!response.isSusscess()) {
                throw new ServiceException(response.getCode(), response.getErrorMsg());
            }

            return response.getData();
        } catch (IOException e) {
            throw new ServiceException("网络异常，请检查网络连接");
        }
    }

    /**
     * 解析APP后台返回的通用报文
     *
     * @throws ServiceException
     */
    public static <T> T unwrapJdbResult(Call<JdbResultEntity<T>> call) throws ServiceException {
        try {
            JdbResultEntity<T> jdbResultEntity = call.execute().body();
            if (jdbResultEntity == null) {
                throw new ServiceException("网络异常，请稍后再试");
            }

            if (!jdbResultEntity.isSusscess()) {
                throw new ServiceException(jdbResultEntity.getCode(), jdbResultEntity.getErrorMsg());
            }

            return jdbResultEntity.getData();
        } catch (IOException e) {
            throw new ServiceException("网络异常，请检查网络连接 ");
        }
    }
}
