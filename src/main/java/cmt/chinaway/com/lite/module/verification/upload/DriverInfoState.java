/*
 * Holds a driver's verification progress so it survives being passed between Android components as
 * a Parcelable: the DriverInfoEntity and DrivingLicenseEntity, many photo and document Uris,
 * flags, a review status code, an uploader id and photo bookkeeping values. fillDriverInfo copies
 * form values into driverInfo. The has* checks report which photos are attached by testing Uris
 * for null. writeToParcel and the Parcel constructor must list the fields in the same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package cmt.chinaway.com.lite.module.verification.upload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.DrivingLicenseEntity;

public class DriverInfoState implements Parcelable {



    public DriverInfoEntity driverInfo;

    public DrivingLicenseEntity drivingLicense;

    public Uri driverCardFrontUri;

    public Uri driverCardBackUri;

    public Uri driverPhotoUri;

    public boolean isQualified;

    public String remark;

    public int status;

    public Uri vehicleCertUri;

    public Uri vehicleCertBackUri;

    public Uri qualificationUri;

    public Uri qualificationBackUri;

    /**
     * 首次填写（认证流程中），否则为修改已有资料
     */
    public boolean firstFill;

    public String uploaderId;

    /**
     * These three values are parcelled with the rest, so they survive when the state is written
     * out and rebuilt.
     */
    public Uri photoOutputUri;

    public Uri takenPhotoUri;

    public int photoType;

    /**
     * 证件照
     */
    public Uri certPhotoUri;

    /**
     * 驾驶证
     */
    public Uri driverLicenseUri;

    public DriverInfoState() { }

    /**
     * 设置司机信息
     * @param driverCard     身份证
     * @param driverName     姓名
     * @param issuingUnit    发证机构
     * @param driverPhone    手机号
     * @param quaCertNo      资格证号
     */
    public void fillDriverInfo(String driverCard, String driverName, String issuingUnit, String driverPhone, String quaCertNo) {
        // driverInfo is not created here, unlike carInfo through ensureCarInfo in CarVerifyInfo,
        // so it must be set first; with a null driverInfo this line throws NullPointerException.
        driverInfo.driverCard = driverCard;
        driverInfo.driverName = driverName;
        driverInfo.issuingUnit = issuingUnit;
        driverInfo.driverPhone = driverPhone;
        driverInfo.quaCertNo = quaCertNo;
    }

    /**
     * Each has* check only tests for a non-null Uri; it does not look at whether the file behind
     * it exists.
     */
    public boolean hasDriverCardFront() {
        return driverCardFrontUri != null;
    }

    public boolean hasDriverCardBack() {
        return driverCardBackUri != null;
    }

    public boolean hasQuaCertPhoto() {
        return qualificationUri != null;
    }

    public boolean hasCertPhoto() {
        return certPhotoUri != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeParcelable(this.driverCardFrontUri, flags);
        dest.writeParcelable(this.driverCardBackUri, flags);
        dest.writeParcelable(this.driverPhotoUri, flags);
        // Booleans are written as 0 or 1 ints and read back with == 1, so the writer and the
        // reader must stay in step.
        dest.writeInt(this.isQualified ? 1 : 0);
        dest.writeString(this.remark);
        // status and photoType are raw ints with no range check on either side.
        dest.writeInt(this.status);
        dest.writeParcelable(this.vehicleCertUri, flags);
        dest.writeParcelable(this.vehicleCertBackUri, flags);
        dest.writeParcelable(this.qualificationUri, flags);
        dest.writeParcelable(this.qualificationBackUri, flags);
        dest.writeInt(this.firstFill ? 1 : 0);
        dest.writeString(this.uploaderId);
        dest.writeParcelable(this.photoOutputUri, flags);
        dest.writeParcelable(this.takenPhotoUri, flags);
        dest.writeInt(this.photoType);
        dest.writeParcelable(this.certPhotoUri, flags);
        dest.writeParcelable(this.driverLicenseUri, flags);
        // drivingLicense is declared second but written and read last; a new field must be added
        // at the same position in both methods.
        dest.writeParcelable(this.drivingLicense, flags);
    }

    protected DriverInfoState(Parcel in) {
        this.driverInfo = in.readParcelable(DriverInfoEntity.class.getClassLoader());
        this.driverCardFrontUri = in.readParcelable(Uri.class.getClassLoader());
        this.driverCardBackUri = in.readParcelable(Uri.class.getClassLoader());
        this.driverPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.isQualified = in.readInt() == 1;
        this.remark = in.readString();
        this.status = in.readInt();
        this.vehicleCertUri = in.readParcelable(Uri.class.getClassLoader());
        this.vehicleCertBackUri = in.readParcelable(Uri.class.getClassLoader());
        this.qualificationUri = in.readParcelable(Uri.class.getClassLoader());
        this.qualificationBackUri = in.readParcelable(Uri.class.getClassLoader());
        this.firstFill = in.readInt() == 1;
        this.uploaderId = in.readString();
        this.photoOutputUri = in.readParcelable(Uri.class.getClassLoader());
        this.takenPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.photoType = in.readInt();
        this.certPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.driverLicenseUri = in.readParcelable(Uri.class.getClassLoader());
        this.drivingLicense = in.readParcelable(DrivingLicenseEntity.class.getClassLoader());
    }

    public static final Creator<DriverInfoState> CREATOR = new Creator<DriverInfoState>() {
        @Override
        public DriverInfoState createFromParcel(Parcel source) {
            return new DriverInfoState(source);
        }

        @Override
        public DriverInfoState[] newArray(int size) {
            return new DriverInfoState[size];
        }
    };
}
