/*
 * Holds driving-license fields that Jackson fills from JSON and that Android can pass between
 * components as a Parcelable. The three date setters take raw strings and store them as longs,
 * passing Long.MIN_VALUE as the parse fallback. The validity checks hand this entity to
 * InvalidDefineDefaults. The Parcel constructor reads fields back in the same order that
 * writeToParcel writes them.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import app.util.UrlParamUtils;

/**
 * Driving-license details. The three dates start at Long.MIN_VALUE, the INVALID_TIME marker, and
 * change only when JSON supplies a non-empty string.
 */
public class DrivingLicenseEntity implements InvalidDefine, Parcelable {
    private static final String TAG = "DrivingLicenseEntity";

    @JsonProperty("quasiDrivingModel")
    public String permitCarType;

    @JsonProperty("address")
    public String address;

    @JsonProperty("issuingUnit")
    public String issuingUnit;

    @JsonProperty("nationality")
    public String nationality;

    @JsonProperty("name")
    public String name;

    /**
     * Stays 0 when the JSON has no driverLicenseSuitability.
     */
    @JsonProperty("driverLicenseSuitability")
    public float suitability;

    public long issueDate = Long.MIN_VALUE;

    public long invalidDate = Long.MIN_VALUE;

    public long startDate = Long.MIN_VALUE;

    /**
     * Exact float comparison: only 100.0 counts, so 99.99 is not perfect.
     */
    public boolean isPerfectSuitable() {
        return 100.0f == suitability;
    }

    @JsonSetter("issueDate")
    @Keep
    public void setIssueDate(String date) {
        // Null or empty input keeps the invalid marker. Long.MIN_VALUE is the parse fallback.
        if (!TextUtils.isEmpty(date)) {
            this.issueDate = UrlParamUtils.parseLong(date, Long.MIN_VALUE);
        }
    }

    @JsonSetter("invalidDate")
    @Keep
    public void setInvalidDate(String date) {
        // Same rule as setIssueDate: an empty string leaves the field unchanged, so a later null
        // or empty value never wipes a date that was already parsed.
        if (!TextUtils.isEmpty(date)) {
            this.invalidDate = UrlParamUtils.parseLong(date, Long.MIN_VALUE);
        }
    }

    @JsonSetter("startDate")
    @Keep
    public void setStartDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            this.startDate = UrlParamUtils.parseLong(date, Long.MIN_VALUE);
        }
    }

    /**
     * Jackson uses this no-argument constructor before setting fields and calling the date
     * setters. Strings start null, suitability starts at 0, and the dates start at the invalid
     * marker.
     */
    public DrivingLicenseEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Read back in this order by the Parcel constructor. suitability comes last here even though
     * it is declared before the dates.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.permitCarType);
        dest.writeString(this.address);
        dest.writeString(this.issuingUnit);
        dest.writeString(this.nationality);
        dest.writeString(this.name);
        dest.writeLong(this.issueDate);
        dest.writeLong(this.invalidDate);
        dest.writeLong(this.startDate);
        dest.writeFloat(this.suitability);
    }

    /**
     * A Parcel carries no field names, so one read added, dropped or moved here shifts every later
     * value. For example, reading suitability before issueDate would take bytes belonging to that
     * date.
     */
    protected DrivingLicenseEntity(Parcel in) {
        this.permitCarType = in.readString();
        this.address = in.readString();
        this.issuingUnit = in.readString();
        this.nationality = in.readString();
        this.name = in.readString();
        this.issueDate = in.readLong();
        this.invalidDate = in.readLong();
        this.startDate = in.readLong();
        this.suitability = in.readFloat();
    }

    /**
     * Android looks this field up by name when rebuilding instances, so it must stay public static
     * final and be called CREATOR. newArray only allocates, leaving every slot null.
     */
    public static final Creator<DrivingLicenseEntity> CREATOR = new Creator<DrivingLicenseEntity>() {
        @Override
        public DrivingLicenseEntity createFromParcel(Parcel source) {
            return new DrivingLicenseEntity(source);
        }

        @Override
        public DrivingLicenseEntity[] newArray(int size) {
            return new DrivingLicenseEntity[size];
        }
    };

    @Override
    public String filterValidTime(long time) {
        // Overrides the interface default with the same delegation, so InvalidDefineDefaults makes
        // the decision with this entity as context.
        return InvalidDefineDefaults.filterValidTime(this, time);
    }

    @Override
    public boolean isValidTime(long time) {
        // Decides whether a date such as startDate holds a real value or still the Long.MIN_VALUE
        // marker, by delegating to InvalidDefineDefaults.
        return InvalidDefineDefaults.isValidTime(this, time);
    }
}
