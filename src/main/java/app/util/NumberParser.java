package app.util;

/**
 * 数字解析工具
 */
public class NumberParser {
    /**
     * 提取文本中第一段连续数字，例如 "MemTotal:  1024 kB" 得到 1024；没有数字或超出范围时返回默认值
     */
    public static int extractInt(String text, int def) {
        if (text == null) {
            return def;
        }
        int start = 0;
        while (start < text.length() && !Character.isDigit(text.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (start == end) {
            return def;
        }
        try {
            return Integer.parseInt(text.substring(start, end));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
