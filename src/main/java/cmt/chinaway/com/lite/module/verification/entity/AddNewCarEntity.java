/*
 * Carries a single driver card value as a Parcelable, so it can be passed between Android
 * components inside a Parcel that holds just that one string.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddNewCarEntity implements Parcelable {
    public String mDriverCard;

    public AddNewCarEntity(String driverCard) {
        mDriverCard = driverCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This string is the only thing the Parcel constructor reads back, so a new field must be
        // written here and read there in the same order.
        dest.writeString(this.mDriverCard);
    }

    protected AddNewCarEntity(Parcel in) {
        this.mDriverCard = in.readString();
    }

    public static final Parcelable.Creator<AddNewCarEntity> CREATOR = new Parcelable.Creator<AddNewCarEntity>() {
        @Override
        public AddNewCarEntity createFromParcel(Parcel source) {
            return new AddNewCarEntity(source);
        }

        @Override
        public AddNewCarEntity[] newArray(int size) {
            return new AddNewCarEntity[size];
        }
    };
}
