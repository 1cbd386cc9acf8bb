/*
 * Manages OrgInfoEntity rows per user uid. It deletes and lists them through the BaseDao helpers
 * and sets an isNew value on the rows of one organisation code. Failures are logged and come back
 * as false or null instead of exceptions.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;

import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class OrgInfoDao extends BaseDao<OrgInfoEntity, Integer> {

    public OrgInfoDao(Context context) {
        super(context, OrgInfoEntity.class);
    }

    /***
     * 根据uid删除组织结构
     */
    public boolean deleteByUid(String uid) {
        try {
            // True only if at least one of the uid's rows was deleted; no rows or an SQLException
            // give false.
            return deleteByFields(new String[]{"uid"},
                    new String[]{uid}) > 0;
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getOrgInfosByUid occured exceptions", e);
            return false;
        }
    }

    /**
     * 获取OrgInfo
     */
    public List<OrgInfoEntity> getOrgInfosByUid(String uid) {
        try {
            // Returns null on SQLException, and also when the underlying query failed and returned
            // null.
            return queryByFields(new String[]{"uid"}, new String[]{uid});
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getOrgInfosByUid occured exceptions", e);
            return null;
        }
    }

    /**
     * 根据组织结构码设置最新标志
     */
    public boolean updateIsNewByOrgCode(String uid, String orgCode, int isNew) {
        try {
            UpdateBuilder<OrgInfoEntity, Integer> builder = getDao().updateBuilder();
            // Updates isNew on rows matching both orgcode and uid in one statement, outside
            // BaseDao's transaction pattern; returns true even when no row changes.
            builder.updateColumnValue("isNew", isNew);
            Where<OrgInfoEntity, Integer> where = builder.where();
            where.eq("orgcode", orgCode);
            where.and();
            where.eq("uid", uid);
            builder.update();
            return true;
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "updateOrgInfoIsNewByOrgCode occured exceptions", e);
            return false;
        }
    }

}
