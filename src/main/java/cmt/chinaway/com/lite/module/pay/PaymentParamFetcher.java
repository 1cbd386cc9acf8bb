/*
 * Fetches payment parameters for a transaction as a two-step ApiTask. It logs in to the payment
 * service with the current user's token, checks the access token it gets back, and then requests a
 * prepay for the amount and the device IP with that token. Failures the service reports are
 * rethrown as ServiceException with the service's code and message.
 */
package cmt.chinaway.com.lite.module.pay;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.entity.G7PayToken;
import cmt.chinaway.com.lite.entity.PaymentParam;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.task.ApiTask;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.NetworkUtils;

import okhttp3.RequestBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentParamFetcher implements ApiTask<PaymentParam> {
    private final String transId;
    private final String amount;

    public PaymentParamFetcher(String transId, String amount) {
        this.transId = transId;
        this.amount = amount;
    }

    /**
     * Runs the call synchronously. A non-2xx response is not an error by itself: its error body is
     * parsed into the same type so the caller can read its code and message, and only an empty
     * error body throws code 102.
     */
    public static <T> T parseResponse(Call<T> call, Class<T> tClass) throws IOException {
        Response<T> response = call.execute();
        if (response.isSuccessful()) {
            return response.body();
        }
        String errorBody = response.errorBody().string();
        if (CollectionUtils.isEmptyText(errorBody)) {
            throw new ServiceException(102, "支付中心接口报错");
        }
        return RequestUtils.objectMapper.readValue(errorBody, tClass);
    }

    @Override
    public PaymentParam execute() throws Exception {
        String token = CurrentUserUtils.getCurrentToken();
        PaymentApi paymentApi = RequestUtils.createPaymentApi();
        JsonBodyBuilder loginBodyBuilder = JsonBodyBuilder.create();
        loginBodyBuilder.put("ucenterToken", token);
        RequestBody requestBody = loginBodyBuilder.build();

        G7PayToken payToken;
        try {
            payToken = parseResponse(paymentApi.login(requestBody), G7PayToken.class);
        } catch (IOException e) {
            throw new ServiceException(102, "网络异常，请重试");
        }
        if (!payToken.isSusscess()) {
            throw new ServiceException(payToken.getCode(), payToken.getMsg());
        }
        // A success flag alone is not enough, since an empty access token would send a blank
        // Authorization header to prepay.
        if (CollectionUtils.isEmptyText(payToken.getAccessToken())) {
            throw new ServiceException(payToken.getCode(), payToken.getMsg());
        }
        String sourceIP = NetworkUtils.getIpAddress(CmtApplication.getInstance());
        JsonBodyBuilder prepayBodyBuilder = JsonBodyBuilder.create();
        // amount must be an integer string: "100" becomes 100, while "12.5" or null throws
        // NumberFormatException out of execute.
        prepayBodyBuilder.put("amount", Integer.valueOf(amount));
        prepayBodyBuilder.put("sourceIP", sourceIP);
        requestBody = prepayBodyBuilder.build();
        PaymentParam param = parseResponse(paymentApi.prepay(transId, payToken.getAccessToken(), requestBody), PaymentParam.class);
        if (!param.isSusscess()) {
            throw new ServiceException(param.getCode(), param.getMsg());
        }
        return param;
    }
}
