package cmt.chinaway.com.lite.module.verification.entity;

public final class InvalidDefineDefaults {

    /**
     * 过滤无效时间  为 long 的最小值 返回 null，否则返回 正常时间字符串
     *
     */
    public static String filterValidTime(InvalidDefine define, long time) {
        // For example, 1500000000000 gives "1500000000000", while Long.MIN_VALUE gives null.
        return define.isValidTime(time) ? String.valueOf(time) : null;
    }

    /**
     * 是否有效时间 true 不是 Long.MIN_VALUE
     *
     */
    public static boolean isValidTime(InvalidDefine define, long time) {
        // Only Long.MIN_VALUE is invalid; 0 and negative times count as valid.
        return Long.MIN_VALUE != time;
    }


}
