/*
 * Carries a fleet record mapped from JSON keys such as carCaptainId and gmtCreate, and writes it
 * to and reads it from an Android Parcel. Every field is a string, including the create and modify
 * times, so values are kept as received with no parsing. writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR builds instances through that constructor.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FleetInfoEntity implements Parcelable {

    // 车队ID
    @JsonProperty("carCaptainId")
    public String fleetId;

    // 车队名称
    @JsonProperty("carCaptainName")
    public String fleetName;

    // 车队队长身份证号
    @JsonProperty("captainCard")
    public String leaderIdNo;

    // 车队code
    @JsonProperty("captainCode")
    public String fleetCode;

    // 车队创建时间
    @JsonProperty("gmtCreate")
    public String createTime;

    // 车队修改时间
    @JsonProperty("gmtModified")
    public String modifyTime;

    // 车队队长手机号
    @JsonProperty("captainPhone")
    public String leaderPhone;

    /**
     * Jackson needs this no-argument constructor.
     */
    public FleetInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seven strings in the same order, so changes must be
        // made in both places.
        dest.writeString(this.fleetId);
        dest.writeString(this.fleetName);
        dest.writeString(this.leaderIdNo);
        dest.writeString(this.fleetCode);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
        dest.writeString(this.leaderPhone);
    }

    /**
     * Reads the seven strings in writeToParcel's order. Any of them may come back null, because
     * writeString also writes null values.
     */
    protected FleetInfoEntity(Parcel in) {
        this.fleetId = in.readString();
        this.fleetName = in.readString();
        this.leaderIdNo = in.readString();
        this.fleetCode = in.readString();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.leaderPhone = in.readString();
    }

    /**
     * Android looks this field up by name, so it must stay public static final and be called
     * CREATOR. newArray returns an array whose slots are all null.
     */
    public static final Creator<FleetInfoEntity> CREATOR = new Creator<FleetInfoEntity>() {
        @Override
        public FleetInfoEntity createFromParcel(Parcel source) {
            return new FleetInfoEntity(source);
        }

        @Override
        public FleetInfoEntity[] newArray(int size) {
            return new FleetInfoEntity[size];
        }
    };
}
