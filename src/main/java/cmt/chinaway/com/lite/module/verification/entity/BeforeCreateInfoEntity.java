/*
 * Holds driver and licence details read from JSON, with the two validity dates turned from strings
 * into longs, and carries them between Android components as a Parcel. Jackson fills the annotated
 * fields, calls the two setters for the date keys and skips unknown keys. The unfinished-data part
 * is excluded from JSON and travels only through the Parcel. Validity checks hand this object and
 * the current time to InvalidDefineDefaults.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cmt.chinaway.com.lite.util.Logger;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import app.util.UrlParamUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BeforeCreateInfoEntity implements Parcelable, InvalidDefine {
    private static final String TAG = "BeforeCreateInfoEntity";

    @JsonProperty("driverLicenseImage")
    public String driverLicenseImage;

    @JsonProperty("driverCardImage")
    public String driverCardImage;

    @JsonProperty("driverName")
    public String driverName;
    @JsonProperty("driverCardImage2")
    public String driverCardImage2;
    @JsonProperty("driverCard")
    public String driverCard;

    @JsonProperty("quasiDrivingModel")
    public String quasiDrivingModel;

    @JsonProperty("issuingUnit")
    public String issuingUnit;

    /**
     * Long.MIN_VALUE marks a date that was never set; it stays that way when the JSON value is
     * null or empty, because the setters skip such input.
     */
    public long invalidDate = Long.MIN_VALUE;
    public long startDate = Long.MIN_VALUE;

    @JsonProperty("professionalQualificationCertificate")
    public String professionalQualificationCertificate;

    /**
     * Jackson reads this float from the "driverLicenseSuitability" key.
     */
    @JsonProperty("driverLicenseSuitability")
    public float driverLicenseSuitability;

    /**
     * JsonIgnore keeps this out of JSON binding, so it is set only by code or by the Parcel
     * constructor.
     */
    @JsonIgnore
    public UnCompleteDataEntity unCompleteData;

    /**
     * The field name and JSON key differ: this field is filled from "driverCardAddress", and the
     * next one from "drivingLicenseAddress".
     */
    @JsonProperty("driverCardAddress")
    public String idCardAddress;

    @JsonProperty("drivingLicenseAddress")
    public String driverLicenseAddress;

    public BeforeCreateInfoEntity() {
    }

    /**
     * Keep stops code shrinking from removing this setter, since it is reached by reflection
     * through JsonSetter rather than by a direct call in this code.
     */
    @Keep
    @JsonSetter("invalidDate")
    public void setInvalidDate(String invalidDate) {
        // A null or empty string leaves the current value, normally Long.MIN_VALUE, unchanged;
        // otherwise the string is parsed with Long.MIN_VALUE passed as the fallback.
        if (!TextUtils.isEmpty(invalidDate)) {
            this.invalidDate = UrlParamUtils.parseLong(invalidDate, Long.MIN_VALUE);
        }

        // Logs the raw input, including null or empty strings that were skipped above.
        Logger.info(TAG, "setInvalidDate=" + invalidDate);
    }

    @Keep
    @JsonSetter("startDate")
    public void setStartDate(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            // Follows the same rule as setInvalidDate: empty input keeps the previous value.
            this.startDate = UrlParamUtils.parseLong(startDate, Long.MIN_VALUE);
        }

        Logger.info(TAG, "setStartDate=" + startDate);
    }

    @Override
    public String toString() {
        // The text leaves out unCompleteData and both address fields.
        return "BeforeCreateInfoEntity{" +
            "driverLicenseImage='" + driverLicenseImage + '\'' +
            ", driverCardImage='" + driverCardImage + '\'' +
            ", driverName='" + driverName + '\'' +
            ", driverCardImage2='" + driverCardImage2 + '\'' +
            ", driverCard='" + driverCard + '\'' +
            ", quasiDrivingModel='" + quasiDrivingModel + '\'' +
            ", issuingUnit='" + issuingUnit + '\'' +
            ", invalidDate='" + invalidDate + '\'' +
            ", startDate='" + startDate + '\'' +
            ", professionalQualificationCertificate='" + professionalQualificationCertificate + '\'' +
            ", driverLicenseSuitability='" + driverLicenseSuitability + '\'' +
            '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driverLicenseImage);
        dest.writeString(this.driverCardImage);
        dest.writeString(this.driverName);
        dest.writeString(this.driverCardImage2);
        dest.writeString(this.driverCard);
        dest.writeString(this.quasiDrivingModel);
        dest.writeString(this.issuingUnit);
        // Dates are written as raw longs, so the Long.MIN_VALUE marker survives the round trip.
        dest.writeLong(this.invalidDate);
        dest.writeLong(this.startDate);
        dest.writeString(this.professionalQualificationCertificate);
        dest.writeFloat(this.driverLicenseSuitability);
        // writeParcelable records the object's class as well, and a null unCompleteData is written
        // and read back as null.
        dest.writeParcelable(this.unCompleteData, flags);
        dest.writeString(this.idCardAddress);
        dest.writeString(this.driverLicenseAddress);
    }

    /**
     * Must read in the same order writeToParcel writes, including the nested parcelable between
     * the float and the two addresses.
     */
    protected BeforeCreateInfoEntity(Parcel in) {
        this.driverLicenseImage = in.readString();
        this.driverCardImage = in.readString();
        this.driverName = in.readString();
        this.driverCardImage2 = in.readString();
        this.driverCard = in.readString();
        this.quasiDrivingModel = in.readString();
        this.issuingUnit = in.readString();
        this.invalidDate = in.readLong();
        this.startDate = in.readLong();
        this.professionalQualificationCertificate = in.readString();
        this.driverLicenseSuitability = in.readFloat();
        // The class loader of UnCompleteDataEntity lets the Parcel locate that class when
        // recreating the nested object.
        this.unCompleteData = in.readParcelable(UnCompleteDataEntity.class.getClassLoader());
        this.idCardAddress = in.readString();
        this.driverLicenseAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BeforeCreateInfoEntity> CREATOR = new Parcelable.Creator<BeforeCreateInfoEntity>() {
        @Override
        public BeforeCreateInfoEntity createFromParcel(Parcel source) {
            return new BeforeCreateInfoEntity(source);
        }

        @Override
        public BeforeCreateInfoEntity[] newArray(int size) {
            return new BeforeCreateInfoEntity[size];
        }
    };

    /**
     * Delegates to shared code with this entity, so the date rules live in InvalidDefineDefaults
     * rather than here.
     */
    @Override
    public String filterValidTime(long currentTimeMillis) {
        return InvalidDefineDefaults.filterValidTime(this, currentTimeMillis);
    }

    @Override
    public boolean isValidTime(long currentTimeMillis) {
        return InvalidDefineDefaults.isValidTime(this, currentTimeMillis);
    }
}
