/*
 * Describes one vehicle row from a JSON list, binding server keys to renamed fields and ignoring
 * unknown keys; it is plain data with no Parcel support.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarListEntity {

    @JsonProperty("carModel")
    public String carModel;

    @JsonProperty("vehicleTonnage")
    public double tonnage;

    @JsonProperty("driverCard")
    public String driverCard;

    @JsonProperty("licensePlateColor")
    public String carPlateColor;

    @JsonProperty("licenseNumber")
    public String carNo;

    @JsonProperty("vehicleType")
    public String carType;

    @JsonProperty("preferred")
    public int preferred;

    @JsonProperty("checkStatus")
    public int checkStatus;

    @JsonProperty("driverName")
    public String driverName;

    public CarListEntity() {
    }

    public boolean isPreferred() {
        // Only the value 1 counts as preferred; 0 or any other number returns false.
        return preferred == 1;
    }
}
