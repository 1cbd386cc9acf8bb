/*
 * Computes the MD5 of a file and renders byte arrays as hexadecimal. fileMd5 streams the file
 * through MessageDigest and passes the 16-byte digest to bytesToHex. Its uppercase output is then
 * lowercased into 32 characters.
 */
package cmt.chinaway.com.lite.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    /**
     * 获取文件的MD5值
     */
    public static String fileMd5(String path) {
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        String fileMd5;
        // Reads in 1 KB chunks, so a large file is never held whole in memory. Any failure, such
        // as a missing file, yields "" instead of an exception.
        try (InputStream inputStream = new FileInputStream(path)) {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                md5Digest.update(buffer, 0, len);
            }

            inputStream.close();

            fileMd5 = bytesToHex(md5Digest.digest()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            fileMd5 = "";
        }
        return fileMd5;
    }

    /**
     * 二进制转十六进制
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking keeps negative bytes in range: 0xAB, stored as -85, gives a high nibble of
            // 10 and a low nibble of 11, so "AB".
            int indexOfHexDigits = (bytes[i] & 0xF0) >>> 4;
            stringBuilder.append(HEX_DIGITS[indexOfHexDigits]);
            indexOfHexDigits = bytes[i] & 0xF;
            stringBuilder.append(HEX_DIGITS[indexOfHexDigits]);
        }
        return stringBuilder.toString();
    }
}
