package cmt.chinaway.com.lite.util;

import android.net.Uri;

/**
 * Text of the personal QR codes: the holder's card, name, uid, phone and role as URL parameters,
 * encrypted with CryptoUtils under "driverQrcode" and written as Base64. The scanning screens
 * reverse it (BytesConverter, CryptoUtils.decrypt, UrlParamUtils.getParam).
 */
public class QrContentBuilder {

    private static final String KEY = "driverQrcode";

    public static String build(String driverCard, String driverName, String uid, String driverPhone, String role) {
        String plain = new Uri.Builder()
                .appendQueryParameter("driverCard", driverCard)
                .appendQueryParameter("driverName", driverName)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("driverPhone", driverPhone)
                .appendQueryParameter("role", role)
                .build().getEncodedQuery();
        try {
            return BytesConverter.toText(CryptoUtils.encrypt(null, plain.getBytes("UTF-8"), KEY));
        } catch (Exception e) {
            Logger.errorWithThrowable("QrContentBuilder", "encrypt qr content failed", e);
            return plain;
        }
    }
}
