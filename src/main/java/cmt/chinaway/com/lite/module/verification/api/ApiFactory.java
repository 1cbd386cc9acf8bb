/*
 * Hands out Retrofit service proxies for the verification module. Each getter asks RequestUtils
 * for its Retrofit instance and calls create with one API interface, so all services share that
 * Retrofit's base URL and converters.
 */
package cmt.chinaway.com.lite.module.verification.api;

import cmt.chinaway.com.lite.module.main.api.MainApi;
import cmt.chinaway.com.lite.module.verification.api.request.CarDriverApi;
import cmt.chinaway.com.lite.module.verification.api.request.ContractApi;
import cmt.chinaway.com.lite.module.verification.api.request.FaceApi;
import cmt.chinaway.com.lite.network.RequestUtils;

public class ApiFactory {

    /**
     * Nothing is cached here: every call builds a new proxy, so callers may keep the returned one
     * and reuse it.
     */
    public static MainApi getMainService() {
        return RequestUtils.getRetrofit().create(MainApi.class);
    }

    public static ContractApi getContractService() {
        return RequestUtils.getRetrofit().create(ContractApi.class);
    }

    public static FaceApi getFaceService() {
        // FaceApi's relative "router?method=" paths resolve against getRetrofit's base URL, as the
        // other ntocc-ucenter calls (CarDriverApi.changeRole) do.
        return RequestUtils.getRetrofit().create(FaceApi.class);
    }

    public static CarDriverApi getCarDriverService() {
        return RequestUtils.getRetrofit().create(CarDriverApi.class);
    }
}
