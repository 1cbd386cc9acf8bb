/*
 * Turns amounts held as Double into display strings using DecimalFormat patterns. Every public
 * method returns "" for null and finishes in format2.
 */
package cmt.chinaway.com.lite.util;

import java.text.DecimalFormat;

/**
 * 用来格式化钱
 */
public class MoneyFormatter {

    /**
     * 分->元
     */
    public static String toYuanString(Double fen){
        if(fen == null){
            return "";
        }

        double yuan = fen.doubleValue()/100.0;

        // The #.## pattern drops trailing zeros: 12345 fen gives "123.45", 150 gives "1.5" and
        // 12300 gives "123".
        return format2(yuan, "#.##");
    }

    /**
     * 格式化字符串
     */
    public static String format2(Double money, String formatter) {
        if (money == null) {
            return "";
        }
        DecimalFormat df = new DecimalFormat(formatter);
        // DecimalFormat rounds half-even by default, so 0.125 with #.## gives "0.12".
        return df.format(money);
    }

    /**
     * 格式化到两位小数
     */
    public static String formatTwoDecimals(Double money) {
        if (money == null) {
            return "";
        }
        return format2(money, "#.##");
    }

    /**
     * 格式化到4位小数,如果是0数值的话返回空字符串
     */
    public static String formatFourDecimalsOptional(Double money) {
        if (money == null) {
            return "";
        }
        // Zero, including -0.0, returns "" rather than "0".
        if (money == 0) {
            return "";
        }
        return format2(money, "#.####");
    }

}
