/*
 * Collects one vehicle's verification state so it can travel between Android components as a
 * Parcelable: server entities, the plate number, edit and approval flags, a remark and Uris of the
 * document and vehicle photos. fillCarInfo writes parsed license fields into a CarInfoEntity that
 * ensureCarInfo creates on demand. writeToParcel and the Parcel constructor must handle the fields
 * in exactly the same order and with the same primitive widths. CREATOR is what the platform uses
 * to rebuild instances.
 */
package cmt.chinaway.com.lite.module.verification.upload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cmt.chinaway.com.lite.module.verification.entity.CarDataEntity;
import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.CarModifyEntity;

public class CarVerifyInfo implements Parcelable {

    public CarDataEntity carData;

    public CarInfoEntity carInfo;

    public String plateNumber;

    public CarModifyEntity carModify;

    public boolean modified;

    public boolean edited;

    /**
     * 行驶证
     */
    public Uri licenseUri;

    /**
     * 合格证
     */
    public Uri certificateUri;

    /**
     * 许可证
     */
    public Uri permitUri;

    /**
     * 车头照
     */
    public Uri photoUri;

    /**
     * 前面照
     */
    public Uri frontPhotoUri;

    /**
     * 后面照
     */
    public Uri backPhotoUri;

    /**
     * 是否已经check通过
     */
    public boolean approved;

    /**
     * 验车是否通过
     */
    public boolean verified;

    /**
     * remark
     */
    public String remark;


    public CarVerifyInfo() {}

    /**
     * 设置已经结构化的车辆信息
     *
     */
    public void fillCarInfo(String licenseNumber,
                            String vin,
                            String owner,
                            String useCharacter,
                            String issueUnit,
                            String vehicleTonnage,
                            String grossMass,
                            String roadTransportCertificate,
                            String roadOperatingPermit) {

        // Goes through ensureCarInfo so this works on a fresh object whose carInfo is still null.
        final CarInfoEntity info = ensureCarInfo();
        info.licenseNumber = licenseNumber;
        info.vin = vin;
        info.owner = owner;
        info.useCharacter = useCharacter;
        info.issueUnit = issueUnit;
        // Tonnage strings are scaled by 1000 and truncated toward zero, e.g. "4.5" becomes 4500
        // and "0.0015" becomes 1. A null or unparsable value throws and is swallowed: if
        // vehicleTonnage fails, neither number changes, and if only grossMass fails, the tonnage
        // is already stored.
        try {
            info.vehicleTonnage = (int) (Float.parseFloat(vehicleTonnage) * 1000);
            info.grossMass = (int) (Float.parseFloat(grossMass) * 1000);
        } catch (Exception ignored) {

        }
        // The permit fields are set after the try block, so a parse failure never skips them.
        info.roadOperatingPermit = roadOperatingPermit;
        info.roadTransportCertificate = roadTransportCertificate;
    }


    /**
     * Lazily creates carInfo and returns the same instance on later calls.
     */
    public CarInfoEntity ensureCarInfo() {
        if (carInfo == null) {
            carInfo = new CarInfoEntity();
        }
        return carInfo;
    }

    /**
     * 是否已经填充前面照
     */
    public boolean hasFrontPhoto() {
        return frontPhotoUri != null;
    }

    public boolean hasLicenseUri() {
        return licenseUri != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.carData, flags);
        dest.writeParcelable(this.carInfo, flags);
        dest.writeString(this.plateNumber);
        dest.writeParcelable(this.carModify, flags);
        // modified is stored as a byte while the other flags use ints; the reader must use
        // readByte here, or every later field shifts.
        dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.licenseUri, flags);
        dest.writeParcelable(this.certificateUri, flags);
        dest.writeParcelable(this.permitUri, flags);
        dest.writeParcelable(this.photoUri, flags);
        dest.writeParcelable(this.frontPhotoUri, flags);
        dest.writeParcelable(this.backPhotoUri, flags);
        dest.writeInt(this.approved ? 1 : 0);
        dest.writeInt(this.verified ? 1 : 0);
        dest.writeString(this.remark);
        // edited is written last, after remark, although it is declared near modified; keep any
        // new field in the same position on both sides.
        dest.writeInt(this.edited ? 1 : 0);
    }

    protected CarVerifyInfo(Parcel in) {
        this.carData = in.readParcelable(CarDataEntity.class.getClassLoader());
        this.carInfo = in.readParcelable(CarInfoEntity.class.getClassLoader());
        this.plateNumber = in.readString();
        this.carModify = in.readParcelable(CarModifyEntity.class.getClassLoader());
        this.modified = in.readByte() != 0;
        this.licenseUri = in.readParcelable(Uri.class.getClassLoader());
        this.certificateUri = in.readParcelable(Uri.class.getClassLoader());
        this.permitUri = in.readParcelable(Uri.class.getClassLoader());
        this.photoUri = in.readParcelable(Uri.class.getClassLoader());
        this.frontPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.backPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.approved = in.readInt() == 1;
        this.verified = in.readInt() == 1;
        this.remark = in.readString();
        this.edited = in.readInt() == 1;
    }

    public static final Creator<CarVerifyInfo> CREATOR = new Creator<CarVerifyInfo>() {
        @Override
        public CarVerifyInfo createFromParcel(Parcel source) {
            return new CarVerifyInfo(source);
        }

        @Override
        public CarVerifyInfo[] newArray(int size) {
            return new CarVerifyInfo[size];
        }
    };
}
