/*
 * Checks whether a TaskNaviTipsEntity row exists for a uid and task code, using
 * BaseDao.queryByFields.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;

import cmt.chinaway.com.lite.module.task.entity.TaskNaviTipsEntity;
import cmt.chinaway.com.lite.util.Logger;

import java.sql.SQLException;
import java.util.List;

public class TaskNaviTipsDao extends BaseDao<TaskNaviTipsEntity, Integer> {

    public TaskNaviTipsDao(Context context) {
        super(context, TaskNaviTipsEntity.class);
    }

    /**
     * 根据条件查询是否存在提示信息
     */
    public boolean hasTips(String uid, String taskCode) {
        try {
            // True when at least one row matches both uid and taskcode; a failed query, whether
            // thrown or returned as null, yields false.
            List<TaskNaviTipsEntity> list = queryByFields(
                    new String[]{"uid", "taskcode"},
                    new String[]{uid, taskCode});
            return list != null && !list.isEmpty();
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "hasTips occured exceptions", e);
        }
        return false;
    }
}
