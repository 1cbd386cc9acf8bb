package cmt.chinaway.com.lite.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and conversions. The server and the database keep times as "yyyy-MM-dd HH:mm:ss";
 * screens show them without seconds. Parsing never throws: a bad string parses to 0, and a
 * conversion of a bad string gives the string back ("" for empty input).
 */
public class DateUtils {

    // Days and months
    public static final SimpleDateFormat DATE_FORMAT = format("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_PATTERN = format("yyyy-MM-dd");
    public static final SimpleDateFormat PATTERN_DATE = format("yyyy-MM-dd");
    public static final SimpleDateFormat DAY_FORMAT = format("yyyy-MM-dd");
    public static final SimpleDateFormat DAY_TYPE = format("yyyy-MM-dd");
    public static final SimpleDateFormat dayFormat = format("yyyy-MM-dd");
    public static final SimpleDateFormat timeZone = format("yyyy-MM-dd");
    public static final SimpleDateFormat MONTH_FORMAT = format("yyyy-MM");
    public static final SimpleDateFormat MONTH_TYPE = format("yyyy-MM");
    public static final SimpleDateFormat LOAD_MONTH_TYPE = format("yyyy-MM");
    public static final SimpleDateFormat monthFormat = format("yyyy-MM");
    // Times of day
    public static final SimpleDateFormat TIME_FORMAT = format("HH:mm");
    public static final SimpleDateFormat PATTERN_TIME = format("HH:mm");
    public static final SimpleDateFormat BILL_TIME_FORMAT = format("HH:mm");
    // Stored form
    public static final SimpleDateFormat PATTERN_STANDARD = format("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SOURCE_PATTERN = format("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SOURCE_TIME_FORMAT = format("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat STORE_FORMAT = format("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat STORAGE_FORMAT = format("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat UPLOAD_FORMAT = format("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat INPUT_FORMAT = format("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_TIME_FORMAT = format("yyyy-MM-dd HH:mm:ss");
    // Shown form
    public static final SimpleDateFormat DISPLAY_FORMAT = format("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat DISPLAY_PATTERN = format("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat PATTERN_DISPLAY = format("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat FORMAT_DATE_TIME = format("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat PATTERN_ORDER_TIME = format("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat PATTERN_DEPARTURE_TIME = format("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat PATTERN_ARRIVE_TIME = format("MM-dd HH:mm");
    public static final SimpleDateFormat STOP_POINT_TIME_FORMAT = format("MM-dd HH:mm");
    // The date-time picker's item form
    public static final SimpleDateFormat DATE_TIME_PATTERN = format("yyyy/MM/dd HH:mm");

    private static final SimpleDateFormat FILE_NAME_FORMAT = format("yyyyMMddHHmmss");

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String format(SimpleDateFormat format, long millis) {
        return format.format(new Date(millis));
    }

    public static long parseToMillis(SimpleDateFormat format, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String convertFormat(SimpleDateFormat from, SimpleDateFormat to, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return to.format(from.parse(text));
        } catch (ParseException e) {
            return text;
        }
    }

    public static boolean isValidDate(String text, SimpleDateFormat format) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isValidFormat(String text, SimpleDateFormat format) {
        return isValidDate(text, format);
    }

    public static String format(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static String formatTime(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    /** The stored form of a time. */
    public static String formatTime(long millis) {
        return format(STORE_FORMAT, millis);
    }

    public static String formatMillis(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    public static String formatTimestamp(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    public static String formatDateTime(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    public static String formatDate(SimpleDateFormat format, long millis) {
        return format(format, millis);
    }

    public static String formatDate(Calendar calendar) {
        return format(STORE_FORMAT, calendar.getTimeInMillis());
    }

    public static String formatDate(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static String convertDate(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static String convertPattern(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static String reformat(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static String toMonthKey(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static String parseDate(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static String parseTime(SimpleDateFormat from, SimpleDateFormat to, String text) {
        return convertFormat(from, to, text);
    }

    public static long parseDate(SimpleDateFormat format, String text) {
        return parseToMillis(format, text);
    }

    public static long parseTime(SimpleDateFormat format, String text) {
        return parseToMillis(format, text);
    }

    /** Millis of a stored-form time. */
    public static long toMillis(String text) {
        return parseToMillis(STORE_FORMAT, text);
    }

    public static long parseDateTime(String text) {
        return parseToMillis(STORE_FORMAT, text);
    }

    /** A time in seconds (less than 10^12) becomes millis; millis stay. */
    public static long normalizeTime(long time) {
        return time < 1000000000000L ? time * 1000 : time;
    }

    public static String todayString() {
        return format(DATE_FORMAT, System.currentTimeMillis());
    }

    public static String getCurrentTime() {
        return format(STORE_FORMAT, System.currentTimeMillis());
    }

    public static String getCurrentDateTime() {
        return format(STORE_FORMAT, System.currentTimeMillis());
    }

    /** Now as digits only, for file names. */
    public static String currentTimeString() {
        return format(FILE_NAME_FORMAT, System.currentTimeMillis());
    }
}
