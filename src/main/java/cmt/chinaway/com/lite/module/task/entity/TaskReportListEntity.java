package cmt.chinaway.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports of one task: its report rows and their total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskReportListEntity {
    @JsonProperty("list")
    private List<TaskReportEntity> taskReportEntityList = new ArrayList<>();
    @JsonProperty("total")
    private int total;

    public List<TaskReportEntity> getTaskReportEntityList() {
        return taskReportEntityList;
    }

    public int getTotal() {
        return total;
    }
}
