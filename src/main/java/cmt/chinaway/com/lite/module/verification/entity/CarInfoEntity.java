package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import app.util.UrlParamUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Besides its own fields, this class parcels the inherited baseFiles list, which is written last.
 */
public class CarInfoEntity extends SuitabilityEntity implements Parcelable, InvalidDefine, Serializable, TextCopySource {
    private static final String TAG = "CarInfoEntity";
    private static final long serialVersionUID = 1L;

    @JsonProperty("drivingLicenseImage")
    public String drivingLicenseImage;   // 行驶证
    @JsonProperty("owner")
    public String owner;
    @JsonProperty("carLoad")
    public int carLoad;                 //承载量
    @JsonProperty("curbWeight")
    public int curbWeight;              // 整备质量
    @JsonProperty("licensePlateColor")
    public String licensePlateColor;    // 车牌颜色
    @JsonProperty("vehicleLength")
    public float vehicleLength;
    @JsonProperty("retryCount")
    public int retryCount;

    @JsonProperty("vehicleMaximumTractionWeight")
    public int vehicleMaximumTractionWeight;
    @JsonProperty("driverCarImage")
    public String driverCarImage;
    @JsonProperty("insuranceCardImage")
    public String insuranceCardImage;//车险
    @JsonProperty("driverLicenseExpire")
    public long driverLicenseExpire;
    @JsonProperty("licenseNumber")
    public String licenseNumber;        //车牌号
    @JsonProperty("carModel")
    public String carModel;            //车型
    @JsonProperty("energyType")
    public String energyType;          //能源类型
    @JsonProperty("grossMass")
    public double grossMass;

    @JsonProperty("vehicleTonnage")
    public double vehicleTonnage;

    @JsonProperty("complete")
    public boolean complete;


    /**
     * Long.MIN_VALUE means no date. The JSON setters below replace it only when they get a
     * non-empty string.
     */
    public long issueDate = Long.MIN_VALUE;   //签发日期
    public long registerDate = Long.MIN_VALUE;   //注册日期

    @JsonProperty("useCharacter")
    public String useCharacter; //使用性质

    @JsonProperty("vin")
    public String vin; //车辆识别码

    @JsonProperty("issueUnit")
    public String issueUnit;

    // 道路运营许可证编号
    @JsonProperty("roadOperatingPermit")
    public String roadOperatingPermit;
    // 道路运输许可证照片
    @JsonProperty("roadOperatingPermitImage")
    public String roadOperatingPermitImage;
    // 道路运输证
    @JsonProperty("roadTransportCertificate")
    public String roadTransportCertificate;
    // 道路运输证证有效期
    @JsonProperty("roadTransportCertificateExpire")
    public long roadTransportCertificateExpire;
    // 道路运输证证照片
    @JsonProperty("roadTransportCertificateImage")
    public String roadTransportCertificateImage;
    // 营运情况
    @JsonProperty("businessState")
    public String businessState;

    @JsonProperty("checkStatus")
    public int checkStatus;

    public CarInfoEntity() {

    }

    @Keep
    @JsonSetter("issueDate")
    public void setIssueDate(String issueDate) {
        if (!TextUtils.isEmpty(issueDate)) {
            this.issueDate = UrlParamUtils.parseLong(issueDate, Long.MIN_VALUE);
        }

        Logger.info(TAG, "issueDate=" + issueDate);
    }

    @Keep
    @JsonSetter("registerDate")
    public void setRegisterDate(String registerDate) {
        if (!TextUtils.isEmpty(registerDate)) {
            this.registerDate = UrlParamUtils.parseLong(registerDate, Long.MIN_VALUE);
        }

        Logger.info(TAG, "registerDate=" + registerDate);
    }

    /**
     * The JSON key "certificationUnit" is stored in issueUnit, in addition to the direct
     * "issueUnit" key.
     */
    @Keep
    @JsonSetter("certificationUnit")
    public void setCertificationUnit(String certificationUnit) {
        this.issueUnit = certificationUnit;
    }

    /**
     * The JSON "businessState" value goes into useCharacter. The businessState field itself is
     * only filled from a Parcel.
     */
    @Keep
    @JsonSetter("businessState")
    public void setBusinessState(String businessState) {
        this.useCharacter = businessState;
    }

    /**
     * The JSON key "vehicleType" fills carModel, alongside the direct "carModel" key.
     */
    @Keep
    @JsonSetter("vehicleType")
    public void setVehicleType(String vehicleType) {
        this.carModel = vehicleType;
    }

    public String getIssueDateStr() {
        return DateUtils.format(DateUtils.DATE_PATTERN, this.issueDate);
    }

    public String getRegisterDateStr() {
        return DateUtils.format(DateUtils.DATE_PATTERN, this.registerDate);
    }

    /**
     * Merges other into this object after copyFromTarget runs. A numeric field of other is taken
     * only when it is non-zero, so zero means "not supplied" and can never overwrite a value. For
     * example, other.carLoad == 0 keeps this carLoad. The complete flag is never merged.
     */
    public void merge(CarInfoEntity other) {
        copyFromTarget(other);
        if (other.carLoad != 0) {
            carLoad = other.carLoad;
        }
        if (other.curbWeight != 0) {
            curbWeight = other.curbWeight;
        }

        if (0f != other.vehicleLength) {
            vehicleLength = other.vehicleLength;
        }

        if (other.retryCount != 0) {
            retryCount = other.retryCount;
        }

        if (other.vehicleMaximumTractionWeight != 0) {
            vehicleMaximumTractionWeight = other.vehicleMaximumTractionWeight;
        }

        if (0L != other.driverLicenseExpire) {
            driverLicenseExpire = other.driverLicenseExpire;
        }

        if (0d != other.grossMass) {
            grossMass = other.grossMass;
        }

        if (0d != other.vehicleTonnage) {
            vehicleTonnage = other.vehicleTonnage;
        }

        if (isValidTime(other.issueDate)) {
            issueDate = other.issueDate;
        }
        if (isValidTime(other.registerDate)) {
            registerDate = other.registerDate;
        }

        // Same rule for this long expiry: 0 keeps the current value.
        if (0 != other.roadTransportCertificateExpire) {
            roadTransportCertificateExpire = other.roadTransportCertificateExpire;
        }


        if (other.checkStatus != 0) {
            this.checkStatus = other.checkStatus;
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. The boolean is one byte, where any non-zero
     * value is true. The typed list of BaseFileEntity comes last.
     */
    protected CarInfoEntity(Parcel in) {
        this.drivingLicenseImage = in.readString();
        this.owner = in.readString();
        this.carLoad = in.readInt();
        this.curbWeight = in.readInt();
        this.licensePlateColor = in.readString();
        this.vehicleLength = in.readFloat();
        this.retryCount = in.readInt();
        this.vehicleMaximumTractionWeight = in.readInt();
        this.driverCarImage = in.readString();
        this.insuranceCardImage = in.readString();
        this.driverLicenseExpire = in.readLong();
        this.licenseNumber = in.readString();
        this.carModel = in.readString();
        this.energyType = in.readString();
        this.grossMass = in.readDouble();
        this.vehicleTonnage = in.readDouble();
        this.complete = in.readByte() != 0;
        this.issueDate = in.readLong();
        this.registerDate = in.readLong();
        this.useCharacter = in.readString();
        this.vin = in.readString();
        this.issueUnit = in.readString();

        this.roadOperatingPermit = in.readString();
        this.roadOperatingPermitImage = in.readString();
        this.roadTransportCertificate = in.readString();
        this.roadTransportCertificateExpire = in.readLong();
        this.roadTransportCertificateImage = in.readString();
        this.businessState = in.readString();
        this.checkStatus = in.readInt();

        // readTypedList fills an existing list, so a new one is created first.
        this.baseFiles = new ArrayList<>();
        in.readTypedList(this.baseFiles, BaseFileEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel format is defined here. Adding or reordering a field requires the same change in
     * the Parcel constructor. The boolean is stored as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.drivingLicenseImage);
        dest.writeString(this.owner);
        dest.writeInt(this.carLoad);
        dest.writeInt(this.curbWeight);
        dest.writeString(this.licensePlateColor);
        dest.writeFloat(this.vehicleLength);
        dest.writeInt(this.retryCount);
        dest.writeInt(this.vehicleMaximumTractionWeight);
        dest.writeString(this.driverCarImage);
        dest.writeString(this.insuranceCardImage);
        dest.writeLong(this.driverLicenseExpire);
        dest.writeString(this.licenseNumber);
        dest.writeString(this.carModel);
        dest.writeString(this.energyType);
        dest.writeDouble(this.grossMass);
        dest.writeDouble(this.vehicleTonnage);
        dest.writeByte(this.complete ? (byte) 1 : (byte) 0);
        dest.writeLong(this.issueDate);
        dest.writeLong(this.registerDate);
        dest.writeString(this.useCharacter);
        dest.writeString(this.vin);
        dest.writeString(this.issueUnit);

        dest.writeString(this.roadOperatingPermit);
        dest.writeString(this.roadOperatingPermitImage);
        dest.writeString(this.roadTransportCertificate);
        dest.writeLong(this.roadTransportCertificateExpire);
        dest.writeString(this.roadTransportCertificateImage);
        dest.writeString(this.businessState);
        dest.writeInt(this.checkStatus);
        dest.writeTypedList(this.baseFiles);
    }

    public static final Parcelable.Creator<CarInfoEntity> CREATOR = new Parcelable.Creator<CarInfoEntity>() {
        @Override
        public CarInfoEntity createFromParcel(Parcel source) {
            return new CarInfoEntity(source);
        }

        @Override
        public CarInfoEntity[] newArray(int size) {
            return new CarInfoEntity[size];
        }
    };

    @Override
    public String filterValidTime(long currentTimeMillis) {
        return InvalidDefineDefaults.filterValidTime(this, currentTimeMillis);
    }

    @Override
    public boolean isValidTime(long currentTimeMillis) {
        return InvalidDefineDefaults.isValidTime(this, currentTimeMillis);
    }

    public void copyFromTarget(TextCopySource target) {
        TextCopier.copyFromTarget(this, target);
    }
}
