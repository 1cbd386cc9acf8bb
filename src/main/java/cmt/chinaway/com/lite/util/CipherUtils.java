package cmt.chinaway.com.lite.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the values sent to the account server (phone, password, token, ticket). The
 * server's public key is not in the source: this is the public half of a key pair made for the
 * local backend replacement, which holds the private half. Text longer than one RSA block is
 * encrypted block by block; the result is Base64 on one line.
 */
public class CipherUtils {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZU3eY4ieW2Bn1lSjIjh+pz7eaeLOjJFQzS9oW5EJFXA2Ru1K1QBjeHD/Dcc/4j4PfWtY9Kz1NAbSzbLovKKRmOucqwRgfUdxpvCtkETh2q0/en04QFtToszCZuTXkUPCHqP9MxxDeglBSuOyVdcmbAseL1rjLlExtFRa8/wzSCQIDAQAB";
    private static final int BLOCK_SIZE = 117;

    public static String encryptByPublicKey(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += BLOCK_SIZE) {
            out.write(cipher.doFinal(data, offset, Math.min(BLOCK_SIZE, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String encrypt(String text) throws Exception {
        return encryptByPublicKey(text);
    }
}
