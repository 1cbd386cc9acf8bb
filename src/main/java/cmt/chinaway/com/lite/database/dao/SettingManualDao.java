/*
 * Removes a user's SettingManualEntity rows through BaseDao.deleteByFields.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;

import cmt.chinaway.com.lite.entity.SettingManualEntity;
import cmt.chinaway.com.lite.util.Logger;

import java.sql.SQLException;

public class SettingManualDao extends BaseDao<SettingManualEntity, Integer> {

    public SettingManualDao(Context context) {
        super(context, SettingManualEntity.class);
    }

    /**
     * 根据uid删除相关数据
     */
    public void deleteByUid(String uid) {
        try {
            // The deleted-row count is dropped and an SQLException is only logged, so callers
            // learn nothing of either.
            deleteByFields(new String[]{"uid"}, new String[]{uid});
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "delSettingManualByUid occured exceptions", e);
        }
    }

}
