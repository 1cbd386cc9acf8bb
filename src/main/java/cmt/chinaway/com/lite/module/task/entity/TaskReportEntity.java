package cmt.chinaway.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One report row of a task: type 1 is an event (cate = event type code, value = weight), type 2 a
 * cashbook category (cate = category code, value = amount in yuan, num = bill count, list = its
 * bills). time is one time or a range "a--b".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskReportEntity {
    @JsonProperty("type")
    private int type;
    @JsonProperty("value")
    private String value;
    @JsonProperty("cate")
    private String cate;
    @JsonProperty("name")
    private String name;
    @JsonProperty("num")
    private String num;
    @JsonProperty("addr")
    private String addr;
    @JsonProperty("time")
    private String time;
    @JsonProperty("uniqueId")
    private String uniqueId;
    @JsonProperty("list")
    private List<TaskReportItemEntity> taskReportItemEntityList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getCate() {
        return cate;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getAddr() {
        return addr;
    }

    public String getTime() {
        return time;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public List<TaskReportItemEntity> getTaskReportItemEntityList() {
        return taskReportItemEntityList;
    }
}
