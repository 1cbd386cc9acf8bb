/*
 * Holds one manual or setting entry that comes in as JSON and is also stored as a row of the local
 * red_dot_manual table. Jackson binds only the five annotated fields (name, code, url, redDot,
 * status). It ignores unknown keys and leaves nulls out on write. mId and mUid have no JSON key,
 * so only ORMLite or the caller fills them.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@DatabaseTable(tableName = SettingManualEntity.TABLE_NAME)
public class SettingManualEntity {

    public static final int OPEN = 1;
    /**
     * The DatabaseField annotations below use these names, and the same constants can name the
     * table and columns in queries.
     */
    public static final String TABLE_NAME = "red_dot_manual";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_REDDOT = "redDot";
    public static final String COLUMN_STATUS = "status";

    /**
     * ORMLite generates this on insert, and it is 0 until then.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @DatabaseField(columnName = COLUMN_UID)
    private String mUid;

    /**
     * name, code and url each use the same JSON key as their column. A missing key leaves the
     * field null.
     */
    @DatabaseField(columnName = COLUMN_NAME)
    @JsonProperty("name")
    private String mName;

    @DatabaseField(columnName = COLUMN_CODE)
    @JsonProperty("code")
    private String mCode;

    @DatabaseField(columnName = COLUMN_URL)
    @JsonProperty("url")
    private String mUrl;

    /**
     * redDot and status are stored as plain ints with no range check. Both read 0 when missing
     * from the JSON.
     */
    @DatabaseField(columnName = COLUMN_REDDOT)
    @JsonProperty("redDot")
    private int mRedDot;

    @DatabaseField(columnName = COLUMN_STATUS)
    @JsonProperty("status")
    private int mStatus;

    public String getCode() {
        return mCode;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getRedDot() {
        return mRedDot;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getUid() {
        return mUid;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRedDot(int redDot) {
        this.mRedDot = redDot;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
