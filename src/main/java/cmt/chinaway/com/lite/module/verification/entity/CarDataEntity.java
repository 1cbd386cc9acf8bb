/*
 * Holds the option lists for plate colour, energy type, vehicle length and car model, plus load
 * limits, as read from JSON, and offers lookups that return an input only when it appears among
 * those options. Each lookup calls its list directly, so the list must have been set by Jackson or
 * the Parcel constructor first. The whole object can be passed between components as a Parcel.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.util.UrlParamUtils;

import java.util.ArrayList;
import java.util.List;

public class CarDataEntity implements Parcelable {

    @JsonProperty("maxCarLoadKg")
    public int maxCarLoadKg;

    @JsonProperty("minCarLoadKg")
    public int minCarLoadKg;

    @JsonProperty("carPlateColor")
    public List<String> carPlateColor;

    @JsonProperty("energyType")
    public List<String> energyType;

    @JsonProperty("vehicleLength")
    public ArrayList<String> vehicleLength;

    @JsonProperty("carModel")
    public List<String> carModel;

    public CarDataEntity() {

    }

    /**
     * 过滤车型
     *
     * @param carModel 车型
     * @return 匹配的车型，没有匹配车型返回null
     */
    public String filterCarModel(String carModel) {
        // An exact, case-sensitive equals match through List.contains; a null list here throws
        // NullPointerException.
        return this.carModel.contains(carModel) ? carModel : null;
    }

    /**
     * 过滤能源类型
     *
     * @param energyType 能源类型
     * @return 匹配的能源类型，没有匹配能源类型返回null
     */
    public String filterEnergyType(String energyType) {
        return this.energyType.contains(energyType) ? energyType : null;
    }

    /**
     * 过滤牌照颜色
     *
     * @param carPlateColor 牌照颜色
     * @return 匹配的牌照颜色，没有匹配牌照颜色返回null
     */
    public String filterPlateColor(String carPlateColor) {
        return this.carPlateColor.contains(carPlateColor) ? carPlateColor : null;
    }

    /**
     * @param carLength 车长
     * @return 数值与车长相等的选项，没有找到返回null
     */
    public String filterVehicleLength(String carLength) {
        for (String vehicle : vehicleLength) {
            // Compares by numeric value, so "4.2" matches an option "4.20", and the first match in
            // list order wins. The two sides use different fallbacks, -2f and -1f, so when neither
            // string parses they still compare unequal.
            if (UrlParamUtils.parseFloat(vehicle, -2f) == UrlParamUtils.parseFloat(carLength, -1f)) {
                return vehicle;
            }
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.maxCarLoadKg);
        dest.writeInt(this.minCarLoadKg);
        dest.writeStringList(carPlateColor);
        dest.writeStringList(energyType);
        // vehicleLength is declared as ArrayList, which the createStringArrayList read below
        // returns.
        dest.writeStringList(vehicleLength);
        dest.writeStringList(carModel);
    }

    protected CarDataEntity(Parcel in) {
        this.maxCarLoadKg = in.readInt();
        this.minCarLoadKg = in.readInt();
        // A list written as null comes back as null, so null options survive the round trip.
        this.carPlateColor = in.createStringArrayList();
        this.energyType = in.createStringArrayList();
        this.vehicleLength = in.createStringArrayList();
        this.carModel = in.createStringArrayList();
    }

    public static final Creator<CarDataEntity> CREATOR = new Creator<CarDataEntity>() {
        @Override
        public CarDataEntity createFromParcel(Parcel source) {
            return new CarDataEntity(source);
        }

        @Override
        public CarDataEntity[] newArray(int size) {
            return new CarDataEntity[size];
        }
    };
}
