package cmt.chinaway.com.lite.network.interceptor;

import cmt.chinaway.com.lite.config.EnvConfig;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.UrlSigner;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token and the app's access id with the request's HMAC signature.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String token = CurrentUserUtils.getCurrentToken();
        if (token != null) {
            builder.header("token", token);
        }
        EnvConfig config = EnvConfigLoader.getConfig();
        if (config.accessId != null && config.secret != null) {
            HttpUrl url = request.url();
            String signature = new UrlSigner().buildSignedUrl(config.secret, request.method(), url.host(),
                    url.encodedPath().substring(1));
            builder.header("accessid", config.accessId);
            builder.header("signature", signature);
        }
        return chain.proceed(builder.build());
    }
}
