/*
 * Carries the inputs of a car change or edit action, namely driver card, plate number and colour,
 * two routing strings, an action type and a bind flag, between Android components as a Parcel.
 * Writes and reads follow one fixed field order.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModifyEntity implements Parcelable {
    /**
     * Possible values for type; nothing in this class checks that type actually holds one of them.
     */
    public static final int TYPE_CHANGE_CAR = 1;
    public static final int TYPE_EDIT_CAR = 2;

    public String driverCard;
    public String licenseNumber;
    public String licenseColor;
    public String refer;
    public String router;
    /**
     * Expected to be TYPE_CHANGE_CAR (1) or TYPE_EDIT_CAR (2); it stays 0 when never set.
     */
    public int type;
    // if driver not bond to this car,then set true to bind
    public boolean needBind;

    public CarModifyEntity() {
    }

    @Override
    public String toString() {
        return "CarModifyEntity{" +
            "driverCard='" + driverCard + '\'' +
            ", licenseNumber='" + licenseNumber + '\'' +
            ", licenseColor='" + licenseColor + '\'' +
            ", refer='" + refer + '\'' +
            ", router='" + router + '\'' +
            ", type=" + type +
            ", needBind=" + needBind +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driverCard);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.licenseColor);
        dest.writeString(this.refer);
        dest.writeString(this.router);
        dest.writeInt(this.type);
        // The boolean is sent as one byte, 1 for true and 0 for false.
        dest.writeByte(this.needBind ? (byte) 1 : (byte) 0);
    }

    protected CarModifyEntity(Parcel in) {
        this.driverCard = in.readString();
        this.licenseNumber = in.readString();
        this.licenseColor = in.readString();
        this.refer = in.readString();
        this.router = in.readString();
        this.type = in.readInt();
        // Any nonzero byte reads as true, so only 0 gives false.
        this.needBind = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CarModifyEntity> CREATOR = new Parcelable.Creator<CarModifyEntity>() {
        @Override
        public CarModifyEntity createFromParcel(Parcel source) {
            return new CarModifyEntity(source);
        }

        @Override
        public CarModifyEntity[] newArray(int size) {
            return new CarModifyEntity[size];
        }
    };
}
