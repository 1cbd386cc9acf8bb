package cmt.chinaway.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One cashbook bill inside a task report row; the keys are those of the cashbook's bills.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskReportItemEntity {
    @JsonProperty("billId")
    private String billId;
    @JsonProperty("startTime")
    private String startTime;
    @JsonProperty("endTime")
    private String endTime;
    @JsonProperty("billNum")
    private int billNum;
    @JsonProperty("addr")
    private String address;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("orgroot")
    private String orgRoot;
    @JsonProperty("orgcode")
    private String orgCode;
    @JsonProperty("billPhoto")
    private List<String> billPhoto = new ArrayList<>();
    /** In fen. */
    @JsonProperty("costPrice")
    private long amount;
    @JsonProperty("stop_addr")
    private String stopPointAddr;

    public String getBillId() {
        return billId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getBillNum() {
        return billNum;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrgRoot() {
        return orgRoot;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public List<String> getBillPhoto() {
        return billPhoto;
    }

    public long getAmount() {
        return amount;
    }

    public String getStopPointAddr() {
        return stopPointAddr;
    }
}
