/*
 * Carries a driver info entity and a contract info entity together through an Android Parcel, for
 * example inside an Intent or Bundle. writeToParcel writes the driver first and then the contract,
 * and the Parcel constructor reads them back in that same order, so the two methods must change
 * together. CREATOR is the hook the platform calls to rebuild instances and arrays.
 */
package cmt.chinaway.com.lite.module.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import cmt.chinaway.com.lite.module.verification.entity.ContractInfo;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;

/**
 * 司机信息和合同信息bean
 */

public class DriverContractParcel implements Parcelable {
    public DriverInfoEntity driverInfo;
    public ContractInfo contractInfo;

    public DriverContractParcel(DriverInfoEntity driverInfo, ContractInfo contractInfo) {
        this.driverInfo = driverInfo;
        this.contractInfo = contractInfo;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.contractInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DriverContractParcel() {
    }

    protected DriverContractParcel(Parcel in) {
        // Each read passes the entity's own class loader so the nested Parcelable class can be
        // found, in the same order as writeToParcel.
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.contractInfo = in.readParcelable(ContractInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<DriverContractParcel> CREATOR = new Parcelable.Creator<DriverContractParcel>() {
        @Override
        public DriverContractParcel createFromParcel(Parcel source) {
            return new DriverContractParcel(source);
        }

        @Override
        public DriverContractParcel[] newArray(int size) {
            return new DriverContractParcel[size];
        }
    };
}
