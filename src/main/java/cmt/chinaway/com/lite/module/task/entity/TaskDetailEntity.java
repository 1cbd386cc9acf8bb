package cmt.chinaway.com.lite.module.task.entity;

import cmt.chinaway.com.lite.entity.CarInfoEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One task of the driver.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskDetailEntity {
    private String carnum;
    private CarInfoEntity carInfoEntity;

    public String getCarnum() {
        return carnum;
    }

    public CarInfoEntity getCarInfoEntity() {
        return carInfoEntity;
    }
}
