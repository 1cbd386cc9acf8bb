/*
 * Computes an HMAC-SHA1 signature of a string with a string key and returns it as Base64 on a
 * single line, without line breaks.
 */
package cmt.chinaway.com.lite.util;

import android.util.Base64;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac Signer 用于计算Hmac签名
 */

class HmacSigner {

    /**
     * 计算Hmac签名值，采用的是HmacSHA1加密算法
     *
     * @param key          加密key
     * @param signInfoStr  待签名的内容
     * @return Hmac签名值
     */
    public String computeHmacSha1(String key, String signInfoStr) throws SignatureException {
        try {
            SecretKeySpec signKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signKey);
            byte[] rawHmac = mac.doFinal(signInfoStr.getBytes("UTF-8"));
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
