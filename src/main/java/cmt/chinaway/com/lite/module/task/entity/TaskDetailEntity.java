package cmt.chinaway.com.lite.module.task.entity;

import cmt.chinaway.com.lite.entity.CarInfoEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One task of the driver: its route (start and end points with coordinates, path id), plan and
 * GPS times, states, report count and the car and organisation it runs under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskDetailEntity implements Serializable {
    private String taskcode;
    private String taskName;
    private String carnum;
    private String startLat;
    private String startLng;
    private String endLat;
    private String endLng;
    private String startPoint;
    private String endPoint;
    /** Planned times, "yyyy-MM-dd HH:mm:ss". */
    private String startTime;
    private String endTime;
    /** GPS departure and arrival times, in seconds or milliseconds. */
    @JsonProperty("gStartTime")
    private long gStartTime;
    @JsonProperty("gEndTime")
    private long gEndTime;
    /** Delay state: 2/7 going to be late for departure/arrival, 3/8 late, 12 not started, 13 not arrived. */
    private int eventStatus;
    /** 1 ready, 2 running, 3 finished. */
    private int deliverStatus;
    private int reportNum;
    /** 0 unread. */
    private int readStatus;
    private String pathid;
    private String orgCode;
    private String orgName;
    private String orgRoot;
    private CarInfoEntity carInfoEntity;

    public String getTaskcode() {
        return taskcode;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getCarnum() {
        return carnum;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getGStartTime() {
        return gStartTime;
    }

    public long getGEndTime() {
        return gEndTime;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public int getReportNum() {
        return reportNum;
    }

    public void setReportNum(int reportNum) {
        this.reportNum = reportNum;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getPathid() {
        return pathid;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgRoot() {
        return orgRoot;
    }

    public CarInfoEntity getCarInfoEntity() {
        return carInfoEntity;
    }

    public void setCarInfoEntity(CarInfoEntity carInfoEntity) {
        this.carInfoEntity = carInfoEntity;
    }
}
