/*
 * Deletes and lists OrgStateInfoEntity rows by uid using BaseDao's field-array helpers.
 * SQLExceptions are logged, and the methods return false or null instead of throwing.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;

import cmt.chinaway.com.lite.entity.OrgStateInfoEntity;
import cmt.chinaway.com.lite.util.Logger;

import java.sql.SQLException;
import java.util.List;

public class OrgStateInfoDao extends BaseDao<OrgStateInfoEntity, Integer> {

    public OrgStateInfoDao(Context context) {
        super(context, OrgStateInfoEntity.class);
    }

    public boolean deleteByUid(String uid) {
        try {
            // false covers both the case of no rows for the uid and a failed delete.
            return deleteByFields(new String[]{"uid"},
                    new String[]{uid}) > 0;
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "delOrgStateInfosByUid occured exceptions", e);
            return false;
        }
    }

    /**
     * 获取OrgStateInfo
     */
    public List<OrgStateInfoEntity> getOrgStateInfosByUid(String uid) {
        try {
            // Rows come back in database order, since no ordering column is given.
            return queryByFields(new String[]{"uid"}, new String[]{uid});
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getOrgStateInfosByUid occured exceptions", e);
            return null;
        }
    }
}
