/*
 * Retrofit endpoints for the payment service: login exchanges a JSON body for a G7PayToken, and
 * prepay posts a body for a transaction id with that token in the Authorization header.
 */
package cmt.chinaway.com.lite.module.pay;

import cmt.chinaway.com.lite.entity.G7PayToken;
import cmt.chinaway.com.lite.entity.PaymentParam;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PaymentApi {
    @POST("/cashdesk-sdk/v0/auth/login/ucentermobile")
    Call<G7PayToken> login(@Body RequestBody body);

    @POST("/cashdesk-sdk/v0/trans/{transID}/wxpay/prepay")
    Call<PaymentParam> prepay(@Path("transID") String transID, @Header("Authorization") String token, @Body RequestBody body);
}
