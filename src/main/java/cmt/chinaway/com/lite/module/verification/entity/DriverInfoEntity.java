/*
 * Carries a driver's identity, license, qualification and payee bank details. Jackson fills it
 * from JSON, Android moves it between components through a Parcel, and the two merge overloads
 * refresh it from other sources. Long.MIN_VALUE in startDate and invalidDate, and
 * Integer.MIN_VALUE in profileIdValid, mark a value that was never set. The date setters keep
 * those markers when the JSON text is empty, and the merges check them, through isValidTime for
 * dates, before overwriting. Parcel writing and reading follow one fixed field order that both
 * sides must keep.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cmt.chinaway.com.lite.util.Logger;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import app.util.UrlParamUtils;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverInfoEntity extends SuitabilityEntity implements
        Parcelable, InvalidDefine, Serializable, TextCopySource {
    private static final String TAG = "DriverInfoEntity";
    private static final long serialVersionUID = 1L;

    @JsonProperty("drivingLicenseImage")
    public String drivingLicenseImage;

    @JsonProperty("fromCaptain")
    public boolean isFromCaptain;

    @JsonProperty("driverName")
    public String driverName;// 司機姓名

    @JsonProperty("driverPhone")
    public String driverPhone;// 司機號碼

    @JsonProperty("driverCard")
    public String driverCard;// 司機身份證號碼

    @JsonProperty("quasiDrivingModel")
    public String permitCarType;// 允驾车型

    /**
     * This field has no annotation; JSON text under startDate arrives through setStartDate.
     * Long.MIN_VALUE, the same value as InvalidDefine.INVALID_TIME, stands for no date.
     */
    public long startDate = Long.MIN_VALUE;

    public long invalidDate = Long.MIN_VALUE;

    @JsonProperty("driverLicenseImage")
    public String driverLicenseImage;// 驾驶证照片

    // 司機證件照（原版）
    @JsonProperty("driverCardImage")
    public String driverCardImage;

    //  司機證近版
    public String driverCardImage2;

    @JsonProperty("profileIdImage")
    public String profileIdImage;

    // 檔案ID認證說明
    @JsonProperty("profileIdValidComment")
    public String profileIdValidComment;

    /**
     * Filled from JSON only by setProfileIdValid. Integer.MIN_VALUE means unset, and
     * merge(DriverInfoEntity) treats it that way.
     */
    public int profileIdValid = Integer.MIN_VALUE;

    // 結算银行开户名
    @JsonProperty("payeeName")
    public String payeeName;

    // 發證機關
    @JsonProperty("issuingUnit")
    public String issuingUnit;

    @JsonProperty("driverLicenseExpire")
    public long driverLicenseExpire;// 有效期

    @JsonProperty("licenseNumber")
    public String carNo;// 车牌号

    // 結算银行开户电话
    @JsonProperty("payeeMobile")
    public String payeeMobile;
    // 结算银行开户身份证号
    @JsonProperty("payeeCard")
    public String payeeIdCard;
    // 從業資格證號碼
    @JsonProperty("professionalQualificationCertificate")
    public String quaCertNo;
    // 資格證照片
    @JsonProperty("professionalQualificationCertificateImage")
    public String quaCertPhoto;
    // 银行卡号码
    @JsonProperty("payeeBankCardNumber")
    public String payeeBankCardNumber;
    // 银行开户行名称
    @JsonProperty("payeeBankName")
    public String payeeBankName;
    // 实名校验类型
    @JsonProperty("realNameCheckType")
    public String realNameCheckType;
    // 账户实名检测状态
    @JsonProperty("checkStatus")
    public int checkStatus;
    // 身份证地址
    @JsonProperty("driverCardAddress")
    public String idCardAddress;
    // 驾驶证地址
    @JsonProperty("drivingLicenseAddress")
    public String driverLicenseAddress;
    // 身份证是否为最新版本
    @JsonProperty("idCardValid")
    public int idCardValid;

    /**
     * Counts how many payee fields are null or empty: bank name, card number, ID card and name,
     * plus the mobile unless ignoreMobile is set. The result therefore ranges from 0 to 4 or from
     * 0 to 5. For example, with only payeeBankName filled and payeeMobile empty, the call returns
     * 4, or 3 when ignoreMobile is true.
     */
    public int getCardEmptyCount(boolean ignoreMobile) {
        int count = 0;

        if (TextUtils.isEmpty(payeeBankName)) {
            ++count;
        }
        if (TextUtils.isEmpty(payeeBankCardNumber)) {
            ++count;
        }
        if (TextUtils.isEmpty(payeeIdCard)) {
            ++count;
        }
        if (TextUtils.isEmpty(payeeName)) {
            ++count;
        }
        // Returns before the mobile check, so in this mode the phone never adds to the total.
        if (ignoreMobile) return count;

        if (TextUtils.isEmpty(payeeMobile)) {
            ++count;
        }

        return count;
    }

    public DriverInfoEntity() {
    }


    /**
     * Fills this entity from pre-creation data by mixed rules. The two dates are taken only while
     * this side holds an invalid time. ID card, card images, license image and name are replaced
     * whenever the target has non-empty text. Issuing unit, qualification number and permitted
     * vehicle type are taken only while this side is empty.
     */
    public void merge(BeforeCreateInfoEntity target) {
        if (!isValidTime(startDate)) {
            this.startDate = target.startDate;
        }

        if (!isValidTime(invalidDate)) {
            this.invalidDate = target.invalidDate;
        }

        if (!TextUtils.isEmpty(target.driverCard)) {
            this.driverCard = target.driverCard;
        }

        if (!TextUtils.isEmpty(target.driverCardImage)) {
            this.driverCardImage = target.driverCardImage;
        }

        if (!TextUtils.isEmpty(target.driverCardImage2)) {
            this.driverCardImage2 = target.driverCardImage2;
        }

        if (!TextUtils.isEmpty(target.driverLicenseImage)) {
            this.driverLicenseImage = target.driverLicenseImage;
        }

        if (!TextUtils.isEmpty(target.driverName)) {
            this.driverName = target.driverName;
        }

        if (TextUtils.isEmpty(this.issuingUnit)) {
            this.issuingUnit = target.issuingUnit;
        }

        if (TextUtils.isEmpty(this.quaCertNo)) {
            this.quaCertNo = target.professionalQualificationCertificate;
        }

        if (TextUtils.isEmpty(this.permitCarType)) {
            this.permitCarType = target.quasiDrivingModel;
        }


        // The target's driver-license suitability is added only when getSuitability returns
        // Float.MIN_VALUE here, so any other existing value is kept.
        if (Float.MIN_VALUE == getSuitability(SuitabilityType.DriverLicense)) {
            addSuitability(SuitabilityType.DriverLicense, target.driverLicenseSuitability);
        }
    }

    /**
     * Jackson routes the startDate key here as text. Null or empty text leaves the current value;
     * otherwise the text is parsed with Long.MIN_VALUE passed as the fallback, so "1600" yields
     * 1600. The raw text is logged in every case.
     */
    @JsonSetter("startDate")
    @Keep
    public void setStartDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            this.startDate = UrlParamUtils.parseLong(date, Long.MIN_VALUE);
        }
        Logger.info(TAG, "startDate=" + date);
    }

    /**
     * Same rules as setStartDate, applied to invalidDate.
     */
    @JsonSetter("invalidDate")
    @Keep
    public void setInvalidDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            this.invalidDate = UrlParamUtils.parseLong(date, Long.MIN_VALUE);
        }
        Logger.info(TAG, "invalidDate=" + date);
    }

    /**
     * Unlike the date setters, this overwrites even for null or empty text, handing
     * Integer.MIN_VALUE to parseInt as the fallback.
     */
    @JsonSetter("profileIdValid")
    @Keep
    public void setProfileIdValid(String valid) {
        this.profileIdValid = UrlParamUtils.parseInt(valid, Integer.MIN_VALUE);
    }

    @Override
    public String toString() {
        return "DriverInfoEntity{" +
                "driverName='" + driverName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", driverCard='" + driverCard + '\'' +
                ", permitCarType='" + permitCarType + '\'' +
                ", driverLicenseImage='" + driverLicenseImage + '\'' +
                ", driverCardImage='" + driverCardImage + '\'' +
                ", driverCardImage2='" + driverCardImage2 + '\'' +
                ", profileIdImage='" + profileIdImage + '\'' +
                ", profileIdValidComment='" + profileIdValidComment + '\'' +
                ", profileIdValid=" + profileIdValid +
                ", payeeName='" + payeeName + '\'' +
                ", issuingUnit='" + issuingUnit + '\'' +
                ", driverLicenseExpire=" + driverLicenseExpire +
                ", carNo='" + carNo + '\'' +
                ", payeeMobile='" + payeeMobile + '\'' +
                ", payeeIdCard='" + payeeIdCard + '\'' +
                ", quaCertNo='" + quaCertNo + '\'' +
                ", quaCertPhoto='" + quaCertPhoto + '\'' +
                ", payeeBankCardNumber='" + payeeBankCardNumber + '\'' +
                ", payeeBankName='" + payeeBankName + '\'' +
                ", checkStatus=" + checkStatus +
                ", startDate=" + startDate +
                ", invalidDate=" + invalidDate +
                ", realNameCheckType='" + realNameCheckType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor. Only the listed fields
     * travel, so isFromCaptain and drivingLicenseImage come back at their defaults after a round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhone);
        dest.writeString(this.driverCard);
        dest.writeString(this.permitCarType);
        dest.writeString(this.driverLicenseImage);
        dest.writeString(this.driverCardImage);
        dest.writeString(this.driverCardImage2);
        dest.writeString(this.profileIdImage);
        dest.writeString(this.profileIdValidComment);
        dest.writeInt(this.profileIdValid);
        dest.writeString(this.payeeName);
        dest.writeString(this.issuingUnit);
        dest.writeLong(this.driverLicenseExpire);
        dest.writeString(this.carNo);
        dest.writeString(this.payeeMobile);
        dest.writeString(this.payeeIdCard);
        dest.writeString(this.quaCertNo);
        dest.writeString(this.quaCertPhoto);
        dest.writeString(this.payeeBankCardNumber);
        dest.writeString(this.payeeBankName);
        dest.writeLong(this.startDate);
        dest.writeLong(this.invalidDate);
        dest.writeString(this.realNameCheckType);
        dest.writeInt(this.checkStatus);
        // The inherited baseFiles list sits between checkStatus and idCardAddress, and its
        // position must match the readTypedList call.
        dest.writeTypedList(this.baseFiles);
        dest.writeString(this.idCardAddress);
        dest.writeString(this.driverLicenseAddress);
        dest.writeInt(this.idCardValid);
    }

    /**
     * Rebuilds the entity in writeToParcel order. Fields outside that order keep their declared
     * initial values, such as false for isFromCaptain.
     */
    protected DriverInfoEntity(Parcel in) {
        this.driverName = in.readString();
        this.driverPhone = in.readString();
        this.driverCard = in.readString();
        this.permitCarType = in.readString();
        this.driverLicenseImage = in.readString();
        this.driverCardImage = in.readString();
        this.driverCardImage2 = in.readString();
        this.profileIdImage = in.readString();
        this.profileIdValidComment = in.readString();
        this.profileIdValid = in.readInt();
        this.payeeName = in.readString();
        this.issuingUnit = in.readString();
        this.driverLicenseExpire = in.readLong();
        this.carNo = in.readString();
        this.payeeMobile = in.readString();
        this.payeeIdCard = in.readString();
        this.quaCertNo = in.readString();
        this.quaCertPhoto = in.readString();
        this.payeeBankCardNumber = in.readString();
        this.payeeBankName = in.readString();
        this.startDate = in.readLong();
        this.invalidDate = in.readLong();
        this.realNameCheckType = in.readString();
        this.checkStatus = in.readInt();
        // Assigns a fresh ArrayList before filling it, so any earlier list is replaced. The
        // elements are rebuilt through BaseFileEntity.CREATOR.
        in.readTypedList(this.baseFiles = new ArrayList<>(), BaseFileEntity.CREATOR);
        this.idCardAddress = in.readString();
        this.driverLicenseAddress = in.readString();
        this.idCardValid = in.readInt();

    }

    public static final Creator<DriverInfoEntity> CREATOR = new Creator<DriverInfoEntity>() {
        @Override
        public DriverInfoEntity createFromParcel(Parcel source) {
            return new DriverInfoEntity(source);
        }

        @Override
        public DriverInfoEntity[] newArray(int size) {
            return new DriverInfoEntity[size];
        }
    };

    /**
     * Refreshes this entity from another one. copyFromTarget runs first. Afterwards, numbers and
     * dates are taken only when the target holds a non-zero or valid value, and several strings
     * only when the target's value is non-null, so an empty string still overwrites.
     */
    public void merge(DriverInfoEntity target) {

        //先保存原始车辆
        String carNo = this.carNo;

        //从新加载司机信息
        copyFromTarget(target);

        if (0 != target.profileIdValid && Integer.MIN_VALUE != target.profileIdValid) {
            this.profileIdValid = target.profileIdValid;
        }


        if (0L != target.driverLicenseExpire) {
            this.driverLicenseExpire = target.driverLicenseExpire;
        }

        if (0 != target.checkStatus) {
            this.checkStatus = target.checkStatus;
        }

        if (isValidTime(target.startDate)) {
            this.startDate = target.startDate;
        }

        if (isValidTime(target.invalidDate)) {
            this.invalidDate = target.invalidDate;
        }

        if (null != target.driverPhone) {
            this.driverPhone = target.driverPhone;
        }

        // Puts back the car number saved before copyFromTarget; if that value was null, whatever
        // the copy left stays.
        if (null != carNo) {
            this.carNo = carNo;
        }

        if (null != target.realNameCheckType) {
            this.realNameCheckType = target.realNameCheckType;
        }

        // This runs after the earlier check and also lets 0 through. A target profileIdValid of 0
        // is skipped above but applied here, while Integer.MIN_VALUE leaves the current value.
        if (Integer.MIN_VALUE != target.profileIdValid) {
            this.profileIdValid = target.profileIdValid;
        }

        if (null != target.profileIdImage) {
            this.profileIdImage = target.profileIdImage;
        }

    }

    /**
     * Delegates to TextCopier with this entity as the destination.
     */
    public void copyFromTarget(TextCopySource target) {
        TextCopier.copyFromTarget(this, target);
    }

    /**
     * Both overrides hand off to InvalidDefineDefaults with this instance, the same calls the
     * interface defaults make.
     */
    @Override
    public String filterValidTime(long time) {
        return InvalidDefineDefaults.filterValidTime(this, time);
    }

    @Override
    public boolean isValidTime(long time) {
        return InvalidDefineDefaults.isValidTime(this, time);
    }
}
