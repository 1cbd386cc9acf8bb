package cmt.chinaway.com.lite.module.verification.entity;

public interface InvalidDefine {
    /**
     * Long.MIN_VALUE marks a date that was never set; the entity date fields start with it.
     */
    long INVALID_TIME = Long.MIN_VALUE;

    boolean isValidTime(long value);

    String filterValidTime(long value);
}
