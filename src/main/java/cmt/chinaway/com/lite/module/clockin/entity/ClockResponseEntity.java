/*
 * Carries a clock-in response parsed by Jackson, and keeps every value as a string, including the
 * time and the ids. Getter and setter detection is off, so Jackson reads and writes the private
 * annotated fields directly, and the accessors serve only app code. Unknown JSON keys are ignored
 * on read, and null fields are dropped on write.
 */
package cmt.chinaway.com.lite.module.clockin.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClockResponseEntity {
    @JsonProperty("addr")
    private String mAddr;
    @JsonProperty("carnum")
    private String mCarNum;
    /**
     * The time arrives as an unparsed string, so callers must parse it themselves.
     */
    @JsonProperty("curr_time")
    private String mCurrentTime;
    @JsonProperty("driver_name")
    private String mDriverName;
    /**
     * Renaming this field is harmless, but changing the annotation's key would stop the gpsno
     * value from being read.
     */
    @JsonProperty("gpsno")
    private String mGpsNo;
    @JsonProperty("truckid")
    private String mTruckId;

    public String getAddr() {
        return mAddr;
    }

    public String getCarNum() {
        return mCarNum;
    }

    public String getCurrentTime() {
        return mCurrentTime;
    }

    public String getDriverName() {
        return mDriverName;
    }

    public String getGpsNo() {
        return mGpsNo;
    }

    public String getTruckId() {
        return mTruckId;
    }

    public void setAddr(String addr) {
        this.mAddr = addr;
    }

    public void setCarNum(String carnum) {
        this.mCarNum = carnum;
    }

    public void setCurrentTime(String currentTime) {
        this.mCurrentTime = currentTime;
    }

    public void setDriverName(String driverName) {
        this.mDriverName = driverName;
    }

    public void setGpsNo(String gpsno) {
        this.mGpsNo = gpsno;
    }

    public void setTruckId(String truckId) {
        this.mTruckId = truckId;
    }
}
