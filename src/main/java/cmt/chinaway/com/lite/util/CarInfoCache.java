/*
 * Keeps a process-wide, in-memory map from car number to car info. It is filled from task details
 * or by single puts and read by car number, and it is a plain static HashMap with no expiry or
 * size limit.
 */
package cmt.chinaway.com.lite.util;

import android.text.TextUtils;

import cmt.chinaway.com.lite.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfoCache {
    private static Map<String, CarInfoEntity> carInfoMap = new HashMap<String, CarInfoEntity>();

    public static CarInfoEntity getCarInfo(String carNum) {
        return carInfoMap.get(carNum);
    }

    public static void cacheCarInfos(List<TaskDetailEntity> taskDetailEntities) {
        for (TaskDetailEntity detailEntity : taskDetailEntities) {
            // Entries with an empty car number are skipped; a later entry with the same number
            // overwrites the earlier one.
            if (!TextUtils.isEmpty(detailEntity.getCarnum())) {
                carInfoMap.put(detailEntity.getCarnum(), detailEntity.getCarInfoEntity());
            }
        }
    }

    public static void putCarInfo(String carNum, CarInfoEntity carInfoEntity) {
        carInfoMap.put(carNum, carInfoEntity);
    }

}
