package cmt.chinaway.com.lite.module.task.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One task of the driver.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskDetailEntity {
}
