/*
 * Signs a string made of the verb, host and path with HMAC-SHA1 under the given key, and returns
 * the signature URL-encoded; the result is the encoded signature alone, not a URL.
 */
package cmt.chinaway.com.lite.util;

import android.net.Uri;

import java.security.SignatureException;

public class UrlSigner {
    public String buildSignedUrl(String key, String verb, String host, String requestPath){
        StringBuilder sb = new StringBuilder();
        sb.append(verb).append('\n');
        sb.append(host).append('\n');
        // requestPath gets a leading slash here, so it must be passed without one.
        sb.append('/').append(requestPath);
        String signature;
        try {
            signature = new HmacSigner().computeHmacSha1(key, sb.toString());
        } catch (SignatureException e) {
            throw new RuntimeException("sign failed");
        }
        return Uri.encode(signature);
    }
}
