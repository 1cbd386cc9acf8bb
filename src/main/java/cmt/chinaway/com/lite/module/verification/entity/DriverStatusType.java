package cmt.chinaway.com.lite.module.verification.entity;

/**
 * 车队司机状态: 10 invited, 20 joined, 30 denied.
 */
public enum DriverStatusType {
    JOINED(20), INVITED(10), DENIED(30);

    public final int value;

    DriverStatusType(int value) {
        this.value = value;
    }
}
