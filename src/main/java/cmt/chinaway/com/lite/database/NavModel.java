/*
 * Maps one row of the tb_org_config table through ORMLite, holding an index, a local position and
 * a tag. Its generated id has no accessor.
 */
package cmt.chinaway.com.lite.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_org_config")
public class NavModel implements Serializable {

    public static final String TABLE_NAME = "tb_org_config";

    public static final String COLUMN_INDEX = "index";

    public static final String COLUMN_TAG = "tag";

    public static final String COLUMN_ID = "id";

    @DatabaseField(columnName = COLUMN_ID,generatedId = true)
    private int id;

    @DatabaseField(columnName = COLUMN_INDEX)
    private int mIndex;

    /**
     * The column is literally named mLocalPos and has no COLUMN_ constant, so queries must spell
     * it out.
     */
    @DatabaseField(columnName = "mLocalPos")
    private int mLocalPos;

    /**
     * Uses the literal "tag", which matches COLUMN_TAG; changing one means changing the other.
     */
    @DatabaseField(columnName = "tag")
    private String mTag;

    public int getIndex() {
        return mIndex;
    }

    public int getLocalPos() {
        return mLocalPos;
    }

    public String getTag() {
        return mTag;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setLocalPos(int localPos) {
        mLocalPos = localPos;
    }

    public void setTag(String tag) {
        mTag = tag;
    }
}
