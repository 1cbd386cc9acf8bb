package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * 车辆信息
 */

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CarInfoEntity implements Serializable {

    // //////////////////////////////////////////////////////										//
    //									对应服务器上的字段			//

    /**
     * 车轴数
     */
    @JsonProperty("axis_num")
    private String mAxisNum;

    /**
     * The class annotation hides getters and setters from Jackson, so only these annotated fields
     * are read or written. Unknown server keys are ignored, and null fields are left out when
     * serializing.
     */
    @JsonProperty("carnum")
    private String mCarnum;

    @JsonProperty("height")
    private String mHeight;

    @JsonProperty("length")
    private String mLength;

    @JsonProperty("sum_weight")
    private String mSumWeight;

    /**
     * An int, so a missing truck_type reads as 0. The size and weight fields stay strings and are
     * never parsed here.
     */
    @JsonProperty("truck_type")
    private int mTruckType;

    @JsonProperty("truckid")
    private String mTruckid;

    @JsonProperty("weight")
    private String mWeight;

    @JsonProperty("width")
    private String mWidth;

    public String getAxisNum() {
        return mAxisNum;
    }

    public String getCarnum() {
        return mCarnum;
    }

    public String getHeight() {
        return mHeight;
    }

    public String getLength() {
        return mLength;
    }

    public String getSumWeight() {
        return mSumWeight;
    }

    public int getTruckType() {
        return mTruckType;
    }

    public String getTruckid() {
        return mTruckid;
    }

    public String getWeight() {
        return mWeight;
    }

    public String getWidth() {
        return mWidth;
    }

    public void setAxisNum(String axisNum) {
        this.mAxisNum = axisNum;
    }

    public void setCarnum(String carnum) {
        this.mCarnum = carnum;
    }

    public void setHeight(String height) {
        this.mHeight = height;
    }

    public void setLength(String length) {
        this.mLength = length;
    }

    public void setSumWeight(String sumWeight) {
        this.mSumWeight = sumWeight;
    }

    public void setTruckType(int truckType) {
        this.mTruckType = truckType;
    }

    public void setTruckid(String truckid) {
        this.mTruckid = truckid;
    }

    public void setWeight(String weight) {
        this.mWeight = weight;
    }

    public void setWidth(String width) {
        this.mWidth = width;
    }
}
