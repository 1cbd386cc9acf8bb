package cmt.chinaway.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reports of one task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskReportListEntity {
}
