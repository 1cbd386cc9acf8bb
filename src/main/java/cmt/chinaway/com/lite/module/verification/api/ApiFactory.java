package cmt.chinaway.com.lite.module.verification.api;

import cmt.chinaway.com.lite.module.main.api.MainApi;
import cmt.chinaway.com.lite.module.verification.api.request.CarDriverApi;
import cmt.chinaway.com.lite.module.verification.api.request.ContractApi;
import cmt.chinaway.com.lite.module.verification.api.request.FaceApi;
import cmt.chinaway.com.lite.network.RequestUtils;

/**
 * Each getter calls Retrofit.create again, so every call returns a new proxy. Callers that want to
 * reuse one service must keep the instance themselves.
 */
public class ApiFactory {

    public static MainApi getMainService() {
        return RequestUtils.getRetrofit().create(MainApi.class);
    }

    public static ContractApi getContractService() {
        return RequestUtils.getRetrofit().create(ContractApi.class);
    }

    public static FaceApi getFaceService() {
        // FaceApi is built from getFaceRetrofit, not getRetrofit, so its relative "router?method="
        // paths resolve against that instance's base URL.
        return RequestUtils.getFaceRetrofit().create(FaceApi.class);
    }

    public static CarDriverApi getCarDriverService() {
        return RequestUtils.getRetrofit().create(CarDriverApi.class);
    }
}
