package cmt.chinaway.com.lite.module.verification.entity;

/**
 * 证件类型 of a BaseFileEntity: 4 driver licence, 6 vehicle licence (the upload type codes).
 */
public enum SuitabilityType {
    DriverLicense("4"), DrivingPermit("6");

    private final String value;

    SuitabilityType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
