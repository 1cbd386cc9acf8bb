/*
 * Holds one location point for MQTT upload. Jackson reads and writes only the annotated fields,
 * because getter and setter detection is switched off, so the JSON keys are lng, lat, time, speed
 * and course whatever the accessors are called. With NON_NULL, only time can be left out, when it
 * is null; the primitive fields are always written, with 0 as their default.
 */
package cmt.chinaway.com.lite.mqtt;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Mqtt上传的位置信息
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MqttLocEntity {
    @JsonProperty("lng")
    private double mLng;
    @JsonProperty("lat")
    private double mLat;
    /**
     * The only field that can be null, and so the only key that can be missing from the JSON.
     */
    @JsonProperty("time")
    private String mTime;
    @JsonProperty("speed")
    private int mSpeed;
    @JsonProperty("course")
    private int mCourse;

    public int getCourse() {
        return mCourse;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public String getTime() {
        return mTime;
    }

    public void setCourse(int course) {
        mCourse = course;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setTime(String time) {
        mTime = time;
    }
}
