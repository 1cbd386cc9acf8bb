/*
 * Describes a single stop: its address, coordinates, a stop-time string, a date string and a long
 * timestamp. It is read from JSON through the annotated fields, and as a Parcelable it can also be
 * passed between Android components.
 */
package cmt.chinaway.com.lite.module.cashbook.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StopPointEntity implements Parcelable {
    @JsonProperty("addr")
    private String mAddr;
    @JsonProperty("lat")
    private float mLat;
    @JsonProperty("lng")
    private float mLng;
    /**
     * The JSON key "stopTime" fills mStoppedTime and the key "date" fills mTime, so the field
     * names do not match the JSON keys.
     */
    @JsonProperty("stopTime")
    private String mStoppedTime;
    @JsonProperty("date")
    private String mTime;
    @JsonProperty("timeStamp")
    private long mTimeStamp;

    /**
     * The explicit no-argument constructor gives Jackson a way to build instances; without it the
     * only other constructor would be the protected Parcel one.
     */
    public StopPointEntity() {
    }

    public String getAddr() {
        return mAddr;
    }

    public float getLat() {
        return mLat;
    }

    public float getLng() {
        return mLng;
    }

    public String getStoppedTime() {
        return mStoppedTime;
    }

    public String getTime() {
        return mTime;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setAddr(String addr) {
        mAddr = addr;
    }

    public void setLat(float lat) {
        mLat = lat;
    }

    public void setLng(float lng) {
        mLng = lng;
    }

    public void setStoppedTime(String stoppedTime) {
        mStoppedTime = stoppedTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order time, stop time, lat, lng, address, timestamp, and
        // the Parcel constructor reads them back in that same order; changing one side without the
        // other mixes up the values.
        dest.writeString(this.mTime);
        dest.writeString(this.mStoppedTime);
        dest.writeFloat(this.mLat);
        dest.writeFloat(this.mLng);
        dest.writeString(this.mAddr);
        dest.writeLong(this.mTimeStamp);
    }

    protected StopPointEntity(Parcel in) {
        this.mTime = in.readString();
        this.mStoppedTime = in.readString();
        this.mLat = in.readFloat();
        this.mLng = in.readFloat();
        this.mAddr = in.readString();
        this.mTimeStamp = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<StopPointEntity> CREATOR = new Creator<StopPointEntity>() {
        public StopPointEntity createFromParcel(Parcel source) {
            return new StopPointEntity(source);
        }

        public StopPointEntity[] newArray(int size) {
            return new StopPointEntity[size];
        }
    };
}
