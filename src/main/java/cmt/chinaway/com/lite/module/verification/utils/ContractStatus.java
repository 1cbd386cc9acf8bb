/*
 * Carries a verification outcome; the driver name and phone are filled only by the three-argument
 * constructor and otherwise stay null.
 */
package cmt.chinaway.com.lite.module.verification.utils;

public class ContractStatus {

    public VerifyType type;
    public String driverName;
    public String phone;

    public ContractStatus(VerifyType type) {
        this.type = type;
    }

    public ContractStatus(VerifyType type, String driverName, String phone) {
        this.type = type;
        this.driverName = driverName;
        this.phone = phone;
    }
}
