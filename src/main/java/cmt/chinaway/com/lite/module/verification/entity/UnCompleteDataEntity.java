/*
 * Pairs the driver and car records found under the JSON keys driver and car, and carries both
 * through a Parcel as nested Parcelables.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UnCompleteDataEntity implements Parcelable {

    @JsonProperty("driver")
    public DriverInfoEntity driverInfo;

    @JsonProperty("car")
    public CarInfoEntity carInfo;

    public UnCompleteDataEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class along with its content, which is why
        // readParcelable needs a class loader. A null field goes through as null, and the driver
        // precedes the car on both sides.
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.carInfo, flags);
    }

    protected UnCompleteDataEntity(Parcel in) {
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.carInfo = in.readParcelable(CarInfoEntity.class.getClassLoader());
    }

    public static final Creator<UnCompleteDataEntity> CREATOR = new Creator<UnCompleteDataEntity>() {
        @Override
        public UnCompleteDataEntity createFromParcel(Parcel source) {
            return new UnCompleteDataEntity(source);
        }

        @Override
        public UnCompleteDataEntity[] newArray(int size) {
            return new UnCompleteDataEntity[size];
        }
    };
}
