/*
 * Marks types that use Long.MIN_VALUE as the no-time marker and delegates their time checks to
 * InvalidDefineDefaults.
 */
package cmt.chinaway.com.lite.module.verification.entity;

public interface InvalidDefine {
    long INVALID_TIME = Long.MIN_VALUE;

    default boolean isValidTime(long value) { return InvalidDefineDefaults.isValidTime(this, value); }

    default String filterValidTime(long value) { return InvalidDefineDefaults.filterValidTime(this, value); }
}
