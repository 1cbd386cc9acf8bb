/*
 * Represents a company both as parsed JSON and as a row of tb_org managed by ORMLite. JSON
 * supplies name, orgcode, orgroot and isNew. Id is generated on insert, and uid has no JSON key,
 * so it comes only from setUid or a stored row. equals and hashCode both rest on orgcode, so a
 * hash set holds one entry per orgcode.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 公司对象
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@DatabaseTable(tableName = OrgInfoEntity.TABLE_NAME)
public class OrgInfoEntity implements Serializable {
    public static final String TABLE_NAME = "tb_org";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_ORGCODE = "orgcode";
    public static final String COLUMN_ORGNAME = "orgName";
    public static final String COLUMN_ORGROOT = "orgroot";
    public static final String COLUMN_IS_NEW = "isNew";
    @JsonProperty("orgName")
    @DatabaseField(columnName = COLUMN_ORGNAME)
    private String mOrgName;    // 公司名称
    @JsonProperty("orgcode")
    @DatabaseField(columnName = COLUMN_ORGCODE)
    private String mOrgcode; // 公司编码
    @JsonProperty("orgroot")
    @DatabaseField(columnName = COLUMN_ORGROOT)
    private String mOrgroot; // 根节点ID
    @JsonProperty("isNew")
    @DatabaseField(columnName = COLUMN_IS_NEW)
    private int mIsNew;
    /**
     * ORMLite assigns this on insert, so it stays 0 until the row is created, and it takes no part
     * in equals.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = COLUMN_UID)
    private String mUid;

    /**
     * Companies are equal by orgcode alone, and the argument's orgcode must be non-null. Any
     * object that is not an OrgInfoEntity falls back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof OrgInfoEntity) {
            OrgInfoEntity info = (OrgInfoEntity) o;
            // Worked case: entries with orgcode A but names X and Y compare equal, so adding the
            // second to a HashSet that holds the first leaves the first in place.
            return info.getOrgcode().equals(getOrgcode());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // A null orgcode hashes to 0. Any other orgcode uses its own hash, which matches equals,
        // so equal companies share a hash.
        return mOrgcode == null ? 0 : mOrgcode.hashCode();
    }

    public int getIsNew() {
        return mIsNew;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public String getOrgcode() {
        return mOrgcode;
    }

    public String getOrgroot() {
        return mOrgroot;
    }

    public String getUid() {
        return mUid;
    }

    public void setIsNew(int isNew) {
        mIsNew = isNew;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    /**
     * Changing orgcode while the entity is in a HashSet or is a HashMap key leaves it under its
     * old hash, where lookups then miss it.
     */
    public void setOrgcode(String orgcode) {
        mOrgcode = orgcode;
    }

    public void setOrgroot(String orgroot) {
        mOrgroot = orgroot;
    }

    public void setUid(String uid) {
        mUid = uid;
    }
}
