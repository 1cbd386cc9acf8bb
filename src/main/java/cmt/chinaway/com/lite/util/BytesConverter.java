package cmt.chinaway.com.lite.util;

import android.util.Base64;

/**
 * Turns the Base64 text of encrypted data (app parameters, QR codes) into its bytes and back.
 */
public class BytesConverter {

    public static byte[] toBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return toBytes(text);
    }

    public static String toText(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
