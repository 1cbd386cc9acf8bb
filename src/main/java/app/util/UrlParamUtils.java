package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL 参数与数字文本解析工具
 */
public class UrlParamUtils {
    /**
     * 读取 URL（或 "a=1&b=2" 形式的参数串）中名为 key 的参数，值经过一次 URL 解码；不存在时返回 null
     */
    public static String getParam(String url, String key) {
        if (url == null || key == null) {
            return null;
        }
        String query = url;
        int start = query.indexOf('?');
        if (start >= 0) {
            query = query.substring(start + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (key.equals(name)) {
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                try {
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return value;
                }
            }
        }
        return null;
    }

    public static long parseLong(String text, long def) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    public static int parseInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }

    public static float parseFloat(String text, float def) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return def;
        }
    }
}
