/*
 * Holds a suitability score and a business type read from JSON, and can travel either as an
 * Android Parcel or through Java serialization. Parcel writes and reads go float first, then
 * string, and must keep that order.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public final class BaseFileEntity implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The JSON key differs from the field name, so Jackson fills this float from
     * "suitabilityToDouble".
     */
    @JsonProperty("suitabilityToDouble")
    public float suitability;
    @JsonProperty("businessType")
    public String businessType;

    public BaseFileEntity() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.suitability);
        dest.writeString(this.businessType);
    }

    public BaseFileEntity(float suitability, String businessType) {
        this.suitability = suitability;
        this.businessType = businessType;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping the two reads would
     * misinterpret the bytes.
     */
    protected BaseFileEntity(Parcel in) {
        this.suitability = in.readFloat();
        this.businessType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseFileEntity> CREATOR = new Creator<BaseFileEntity>() {
        @Override
        public BaseFileEntity createFromParcel(Parcel source) {
            return new BaseFileEntity(source);
        }

        @Override
        public BaseFileEntity[] newArray(int size) {
            return new BaseFileEntity[size];
        }
    };
}
