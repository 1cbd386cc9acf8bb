package cmt.chinaway.com.lite.module.verification.upload;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.SuitabilityType;

/**
 * 车辆信息表单数据（CarInfoFragment 的保留状态）：在 CarVerifyInfo 之上加上表单的模式、待上传照片和上传器。
 * The Parcel order is CarVerifyInfo's fields first, then the fields below in declaration order.
 */
public class CarFormData extends CarVerifyInfo {

    /**
     * 司机身份证号，提交车辆时作为 driverCard 发送
     */
    public String carId;

    /**
     * 认证流程中继续填写
     */
    public boolean isResume;

    public boolean isReadOnly;

    /**
     * 已有车辆，车牌号不可修改
     */
    public boolean carNoLocked;

    public boolean isTransportVehicle;

    public boolean createCar;

    public boolean createDriver;

    public String uploaderId;

    /**
     * 拍照输出位置，相机返回后再归入对应照片
     */
    public Uri pendingPhotoUri;

    /**
     * 行驶证
     */
    public Uri drivingLicenseUri;

    /**
     * 道路运输证
     */
    public Uri transportCertPhotoUri;

    /**
     * 道路运输经营许可证
     */
    public Uri transportLicensePhotoUri;

    public Uri carPhotoUri;

    public Uri insuranceCardUri;

    public CarFormData() {
    }

    public CarInfoEntity getOrCreateCarInfo() {
        return ensureCarInfo();
    }

    /**
     * 车牌已锁定且行驶证已通过人车一致校验时，行驶证照片不能再传，也不再要求
     */
    public boolean isLicenseExempt() {
        return carNoLocked && carInfo != null && !TextUtils.isEmpty(carInfo.drivingLicenseImage)
                && carInfo.isSuitabilityMatch(SuitabilityType.DrivingPermit);
    }

    /**
     * 本次选了道路运输证照片时，它在提交前上传，图片地址那时才写入 carInfo
     */
    public boolean isTransportImageSkipped() {
        return transportCertPhotoUri != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.carId);
        dest.writeInt(this.isResume ? 1 : 0);
        dest.writeInt(this.isReadOnly ? 1 : 0);
        dest.writeInt(this.carNoLocked ? 1 : 0);
        dest.writeInt(this.isTransportVehicle ? 1 : 0);
        dest.writeInt(this.createCar ? 1 : 0);
        dest.writeInt(this.createDriver ? 1 : 0);
        dest.writeString(this.uploaderId);
        dest.writeParcelable(this.pendingPhotoUri, flags);
        dest.writeParcelable(this.drivingLicenseUri, flags);
        dest.writeParcelable(this.transportCertPhotoUri, flags);
        dest.writeParcelable(this.transportLicensePhotoUri, flags);
        dest.writeParcelable(this.carPhotoUri, flags);
        dest.writeParcelable(this.insuranceCardUri, flags);
    }

    protected CarFormData(Parcel in) {
        super(in);
        this.carId = in.readString();
        this.isResume = in.readInt() == 1;
        this.isReadOnly = in.readInt() == 1;
        this.carNoLocked = in.readInt() == 1;
        this.isTransportVehicle = in.readInt() == 1;
        this.createCar = in.readInt() == 1;
        this.createDriver = in.readInt() == 1;
        this.uploaderId = in.readString();
        this.pendingPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.drivingLicenseUri = in.readParcelable(Uri.class.getClassLoader());
        this.transportCertPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.transportLicensePhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.carPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.insuranceCardUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<CarFormData> CREATOR = new Creator<CarFormData>() {
        @Override
        public CarFormData createFromParcel(Parcel source) {
            return new CarFormData(source);
        }

        @Override
        public CarFormData[] newArray(int size) {
            return new CarFormData[size];
        }
    };
}
