/*
 * Holds a captain's ID, ID card number, name, phone and ID card front and back image references.
 * Jackson binds these from JSON through annotated public fields, and Android passes the object
 * between components as a Parcelable.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LeaderInfoEntity implements Parcelable {

    // 队长Id
    @JsonProperty("captainId")
    public String id;

    // 队长身份证号
    @JsonProperty("captainCard")
    public String idCardNo;

    // 队长姓名
    @JsonProperty("captainName")
    public String name;

    // 队长手机号
    @JsonProperty("captainPhone")
    public String phone;

    // 身份证正面照片
    @JsonProperty("idCardFront")
    public String idCardFrontUrl;

    // 身份证反面照片
    @JsonProperty("idCardBack")
    public String idCardBackUrl;

    /**
     * Empty constructor for Jackson, which then fills the public fields.
     */
    public LeaderInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six strings in a fixed order, and the Parcel constructor reads them back in that
        // same order. A new field must be added at matching positions in both.
        dest.writeString(this.id);
        dest.writeString(this.idCardNo);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.idCardFrontUrl);
        dest.writeString(this.idCardBackUrl);
    }

    protected LeaderInfoEntity(Parcel in) {
        this.id = in.readString();
        this.idCardNo = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.idCardFrontUrl = in.readString();
        this.idCardBackUrl = in.readString();
    }

    public static final Creator<LeaderInfoEntity> CREATOR = new Creator<LeaderInfoEntity>() {
        @Override
        public LeaderInfoEntity createFromParcel(Parcel source) {
            return new LeaderInfoEntity(source);
        }

        @Override
        public LeaderInfoEntity[] newArray(int size) {
            return new LeaderInfoEntity[size];
        }
    };
}
