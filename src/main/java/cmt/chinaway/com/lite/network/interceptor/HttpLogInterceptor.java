package cmt.chinaway.com.lite.network.interceptor;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands every request, and every JSON response read as a BaseResponseEntity, to the request log.
 */
public class HttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AppUtils.logRequest(request);
        Response response = chain.proceed(request);
        MediaType type = response.body() != null ? response.body().contentType() : null;
        if (type != null && type.subtype().contains("json")) {
            try {
                BaseResponseEntity entity = RequestUtils.objectMapper.readValue(
                        response.peekBody(Long.MAX_VALUE).string(), BaseResponseEntity.class);
                AppUtils.logResponse(request, response, entity);
            } catch (Exception e) {
                // not an envelope: nothing to log
            }
        }
        return response;
    }
}
