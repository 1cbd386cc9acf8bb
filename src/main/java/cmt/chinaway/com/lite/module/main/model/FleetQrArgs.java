package cmt.chinaway.com.lite.module.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import cmt.chinaway.com.lite.module.verification.entity.FleetInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.LeaderInfoEntity;

/**
 * 车队信息和车队长信息bean, passed to the fleet QR screens.
 */
public class FleetQrArgs implements Parcelable {
    public FleetInfoEntity fleetInfo;
    public LeaderInfoEntity leaderInfo;

    public FleetQrArgs(FleetInfoEntity fleetInfo, LeaderInfoEntity leaderInfo) {
        this.fleetInfo = fleetInfo;
        this.leaderInfo = leaderInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.fleetInfo, flags);
        dest.writeParcelable(this.leaderInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected FleetQrArgs(Parcel in) {
        this.fleetInfo = in.readParcelable(FleetInfoEntity.class.getClassLoader());
        this.leaderInfo = in.readParcelable(LeaderInfoEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<FleetQrArgs> CREATOR = new Parcelable.Creator<FleetQrArgs>() {
        @Override
        public FleetQrArgs createFromParcel(Parcel source) {
            return new FleetQrArgs(source);
        }

        @Override
        public FleetQrArgs[] newArray(int size) {
            return new FleetQrArgs[size];
        }
    };
}
