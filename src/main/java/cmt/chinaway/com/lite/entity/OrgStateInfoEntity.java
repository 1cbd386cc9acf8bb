/*
 * Holds one organisation state record that comes in as JSON and is also stored as a row of the
 * local tb_org_state table. Jackson reads and writes the annotated fields directly, because getter
 * and setter detection is off. It skips unknown keys and leaves null fields out on write. ORMLite
 * stores the same fields under the COLUMN_ names. isCurr() turns the stored int flag into a
 * boolean.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@DatabaseTable(tableName = OrgStateInfoEntity.TABLE_NAME)
public class OrgStateInfoEntity implements Serializable {

    /**
     * Values for mIsDel: 0 is IS_DEL and 1 is IS_ADD.
     */
    public interface DEL_STATE {
        int IS_DEL = 0;
        int IS_ADD = 1;
    }

    /**
     * These are the values for mIsCurr, and isCurr() checks against IS_CURRENT.
     */
    public interface STATE {
        int IS_NOT_CURRENT = 0;
        int IS_CURRENT = 1;
    }

    /**
     * The annotations below use these names, so renaming a constant renames the table or column
     * that ORMLite reads and writes.
     */
    public static final String TABLE_NAME = "tb_org_state";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_IS_CURR = "isCurr";
    public static final String COLUMN_IS_DEL = "isDel";
    public static final String COLUMN_ORGCODE = "orgcode";
    public static final String COLUMN_ORGNAME = "orgName";
    public static final String COLUMN_ORGROOT = "orgroot";

    /**
     * ORMLite assigns this on insert, so it stays 0 until the row is created.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;
    /**
     * This is stored in the table but never read from JSON, so the caller sets it before saving.
     */
    @DatabaseField(columnName = COLUMN_UID)
    private String mUid;
    /**
     * The JSON key and the column share the name "isCurr". Any int is accepted as it stands.
     */
    @DatabaseField(columnName = COLUMN_IS_CURR)
    @JsonProperty("isCurr")
    private int mIsCurr;
    /**
     * A missing "isDel" key leaves the default 0, which equals DEL_STATE.IS_DEL. Such a row
     * therefore reads as deleted unless the key sends 1.
     */
    @DatabaseField(columnName = COLUMN_IS_DEL)
    @JsonProperty("isDel")
    private int mIsDel;
    @DatabaseField(columnName = COLUMN_ORGCODE)
    @JsonProperty("orgcode")
    private String mOrgcode;
    @DatabaseField(columnName = COLUMN_ORGNAME)
    @JsonProperty("orgName")
    private String mOrgName;
    @DatabaseField(columnName = COLUMN_ORGROOT)
    @JsonProperty("orgroot")
    private String mOrgroot;

    public int getId() {
        return id;
    }

    public String getUid() {
        return mUid;
    }

    public int getIsCurr() {
        return mIsCurr;
    }

    public int getIsDel() {
        return mIsDel;
    }

    public String getOrgcode() {
        return mOrgcode;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public String getOrgroot() {
        return mOrgroot;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }

    public void setIsCurr(int mIsCurr) {
        this.mIsCurr = mIsCurr;
    }

    public void setIsDel(int mIsDel) {
        this.mIsDel = mIsDel;
    }

    public void setOrgcode(String mOrgcode) {
        this.mOrgcode = mOrgcode;
    }

    public void setOrgName(String mOrgName) {
        this.mOrgName = mOrgName;
    }

    public void setOrgroot(String mOrgroot) {
        this.mOrgroot = mOrgroot;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only exactly 1 counts as current. Both 0 and any other stored value give false.
     */
    public boolean isCurr() {
        // Under Jackson's default visibility this public is-getter is still detected, so writing
        // the object as JSON also adds a boolean "curr" key.
        return mIsCurr == STATE.IS_CURRENT;
    }
}
