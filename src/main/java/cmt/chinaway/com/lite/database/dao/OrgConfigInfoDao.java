/*
 * Reads and changes OrgConfigInfoEntity rows filtered on the uid, orgcode and scheme columns.
 * Deletes and queries go through BaseDao's field-array helpers and turn their failures into false
 * or null. updateIsNewByScheme builds an UPDATE directly on the Dao instead.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;

import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class OrgConfigInfoDao extends BaseDao<OrgConfigInfoEntity, Integer> {

    public OrgConfigInfoDao(Context context) {
        super(context, OrgConfigInfoEntity.class);
    }

    /***
     * 根据uid和机构组织码删除数据
     */
    public boolean deleteByUidAndOrgCode(String uid, String orgCode) {
        try {
            // True only when at least one row matching both uid and orgcode was deleted; no match
            // or an SQLException gives false.
            return deleteByFields(new String[]{"uid",
                    "orgcode"},
                    new String[]{uid, orgCode}) > 0;
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getOrgInfosByUid occured exceptions", e);
            return false;
        }
    }

    /**
     * 获取本地配置的机构组织码
     */
    public List<OrgConfigInfoEntity> getLocalOrgConfigs(String uid, String orgCode) {
        try {
            // Rows for the uid and orgcode come back sorted on localpos ascending; a failure gives
            // null.
            return queryOrderedByFields(
                    new String[]{"uid", "orgcode"},
                    new String[]{uid, orgCode}, "localpos", true);
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getLocalOrgConfigs exceptions occured!", e);
            return null;
        }
    }

    /**
     * 获取指定scheme的机构配置
     */
    public OrgConfigInfoEntity getOrgConfig(String uid, String orgCode, String scheme) {
        try {
            List<OrgConfigInfoEntity> list = queryByFields(
                    new String[]{"uid", "orgcode",
                            "scheme"}, new String[]{uid, orgCode, scheme});
            // When several rows share uid, orgcode and scheme, the first one the query returns is
            // used; no match gives null.
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getOrgConfig exceptions occured!", e);
        }
        return null;
    }

    /**
     * 根据scheme设置最新标志
     */
    public boolean updateIsNewByScheme(String uid, String scheme, int isNew) {
        try {
            UpdateBuilder<OrgConfigInfoEntity, Integer> builder =
                    getDao().updateBuilder();
            // Sets isNew on every row with this scheme and uid, across all orgcodes, without the
            // transaction wrapper that BaseDao uses.
            builder.updateColumnValue("isNew",
                    isNew);
            Where<OrgConfigInfoEntity, Integer> where = builder.where();
            where.eq("scheme", scheme);
            where.and();
            where.eq("uid", uid);
            builder.update();
            // True whenever the statement runs, even if it matched no rows, since the row count
            // from update is ignored.
            return true;
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "updateOrgInfoIsNewByOrgCode occured exceptions", e);
            return false;
        }
    }

}
