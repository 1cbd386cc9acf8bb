/*
 * Holds one electronic contract record that Jackson reads from JSON and Android passes between
 * components through a Parcel. Jackson binds only the annotated public fields, because getter and
 * setter detection is switched off. It skips unknown JSON keys and leaves null fields out when
 * writing. writeToParcel and the Parcel constructor must keep the same field order, which CREATOR
 * relies on when it rebuilds an instance.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 电子合同信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ContractInfo implements Parcelable {
    //电子合同ID
    @JsonProperty("contractId")
    public String contractId;
    @JsonProperty("contractTemplateId")
    public String templateId;

    @JsonProperty("contractNo")
    public String no;

    //合同名称（用户展示）
    @JsonProperty("contractName")
    public String name;

    //合同标题
    @JsonProperty("contractTitle")
    public String title;

    //驾驶员姓名
    @JsonProperty("driverName")
    public String driverName;

    //驾驶员身份证号码
    @JsonProperty("driverCard")
    public String driverCard;

    //合同状态
    @JsonProperty("status")
    public int status;

    /**
     * Jackson needs this empty constructor; it builds the object first and then fills the public
     * fields.
     */
    public ContractInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven strings go first and the status int last, in a fixed order. A new field must
        // be added at the same position here and in the Parcel constructor.
        dest.writeString(this.contractId);
        dest.writeString(this.templateId);
        dest.writeString(this.no);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.driverName);
        dest.writeString(this.driverCard);
        dest.writeInt(this.status);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; a mismatch shifts every later field.
     */
    protected ContractInfo(Parcel in) {
        this.contractId = in.readString();
        this.templateId = in.readString();
        this.no = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.driverName = in.readString();
        this.driverCard = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<ContractInfo> CREATOR = new Parcelable.Creator<ContractInfo>() {
        @Override
        public ContractInfo createFromParcel(Parcel source) {
            return new ContractInfo(source);
        }

        @Override
        public ContractInfo[] newArray(int size) {
            return new ContractInfo[size];
        }
    };
}
