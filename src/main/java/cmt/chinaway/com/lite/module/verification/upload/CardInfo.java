/*
 * Holds driver, payee and pre-creation entities plus display flags, a mode, a status and extra
 * text, and moves them across Android Parcels. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR rebuilds instances
 * through that constructor.
 */
package cmt.chinaway.com.lite.module.verification.upload;

import android.os.Parcel;
import android.os.Parcelable;

import cmt.chinaway.com.lite.module.verification.entity.BeforeCreateInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;

/**
 * Carries the driver card data between components as a Parcelable. Both booleans start false.
 */
public class CardInfo implements Parcelable {

    public boolean isValid;

    public boolean isChecked;

    /**
     * Declared third, but written and read last, after status.
     */
    public boolean isFromCaptain;

    public DriverInfoEntity driverInfo;

    public BeforeCreateInfoEntity beforeCreateInfo;

    public boolean cached;

    public boolean hideHeader;

    /**
     * Uses the same entity type as driverInfo and is read back with that type's class loader.
     */
    public DriverInfoEntity payeeInfo;

    public int mode;

    public String extra;

    public int status;

    /**
     * Leaves the entities and extra null and mode and status 0.
     */
    public CardInfo() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (isValid, isChecked, driverInfo, beforeCreateInfo, then the rest) must match the Parcel
        // constructor.
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.beforeCreateInfo, flags);
        // Every boolean here is written as a single byte, 1 or 0, so the reader must use readByte
        // for each.
        dest.writeByte(this.cached ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideHeader ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.payeeInfo, flags);
        dest.writeInt(this.mode);
        dest.writeString(this.extra);
        dest.writeInt(this.status);
        dest.writeByte(this.isFromCaptain ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel. Any non-zero byte reads back as true.
     */
    protected CardInfo(Parcel in) {
        this.isValid = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.beforeCreateInfo = in.readParcelable(BeforeCreateInfoEntity.class.getClassLoader());
        this.cached = in.readByte() != 0;
        this.hideHeader = in.readByte() != 0;
        this.payeeInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.mode = in.readInt();
        this.extra = in.readString();
        this.status = in.readInt();
        this.isFromCaptain = in.readByte() != 0;
    }

    /**
     * Android finds this factory by its public static CREATOR field when it unparcels the class.
     */
    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            // The array comes back filled with nulls.
            return new CardInfo[size];
        }
    };
}
