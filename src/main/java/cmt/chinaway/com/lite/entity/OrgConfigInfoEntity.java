/*
 * Describes one module of an organisation's configuration, mapped both to JSON by Jackson and to a
 * row of tb_org_config by ORMLite. The COLUMN_ constants name the table columns and are shared
 * with the field annotations. JSON fills the module fields, while id, uid, orgcode and local
 * position have no JSON key and come only from setters or a stored row. equals and hashCode both
 * rest on scheme and orgcode, so a hash-based set keeps one entry per scheme and orgcode pair.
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
 * 机构配置
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@DatabaseTable(tableName = OrgConfigInfoEntity.TABLE_NAME)
public class OrgConfigInfoEntity implements Serializable {
    public static final String TABLE_NAME = "tb_org_config";

    /**
     * These are compile-time constants so the annotations below can reference them. Changing one
     * renames the stored column, not the JSON key, which is set separately in each JsonProperty.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_ORGCODE = "orgcode";
    public static final String COLUMN_MODULE_NAME = "moduleName";
    public static final String COLUMN_MODULE_ID = "moduleId";
    public static final String COLUMN_MODULE_ICON = "moduleIcon";
    public static final String COLUMN_MODULE_DESC = "moduleDesc";
    public static final String COLUMN_MODULE_RELEASE_TIME = "moduleReleaseTime";
    public static final String COLUMN_MODULE_IS_NEW = "isNew";
    public static final String COLUMN_MODULE_GUIDE_URL = "guideUrl";
    public static final String COLUMN_MODULE_SCHEME = "scheme";
    public static final String COLUMN_MODULE_URL = "url";
    public static final String COLUMN_MODULE_LOCALPOS = "localpos";
    @JsonProperty("moduleName")
    @DatabaseField(columnName = COLUMN_MODULE_NAME)
    private String moduleName;
    @JsonProperty("moduleId")
    @DatabaseField(columnName = COLUMN_MODULE_ID)
    private String moduleId;
    @JsonProperty("moduleIcon")
    @DatabaseField(columnName = COLUMN_MODULE_ICON)
    private String moduleIcon;
    @JsonProperty("moduleDesc")
    @DatabaseField(columnName = COLUMN_MODULE_DESC)
    private String moduleDesc;
    @JsonProperty("moduleReleaseTime")
    @DatabaseField(columnName = COLUMN_MODULE_RELEASE_TIME)
    private String moduleReleaseTime;
    /**
     * Kept as an int, so any value the server sends is stored unchanged; nothing in this class
     * reads it as a flag.
     */
    @JsonProperty("isNew")
    @DatabaseField(columnName = COLUMN_MODULE_IS_NEW)
    private int mIsNew;
    @JsonProperty("guideUrl")
    @DatabaseField(columnName = COLUMN_MODULE_GUIDE_URL)
    private String guideUrl;
    @JsonProperty("scheme")
    @DatabaseField(columnName = COLUMN_MODULE_SCHEME)
    private String mScheme;
    @JsonProperty("url")
    @DatabaseField(columnName = COLUMN_MODULE_URL)
    private String mUrl; // 应用地址
    /**
     * ORMLite assigns this on insert, so it stays 0 until the entry is created.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;
    /**
     * No JsonProperty here, and setter detection is off, so uid is never read from JSON; it is set
     * only through setUid or loaded from the table.
     */
    @DatabaseField(columnName = COLUMN_UID)
    private String mUid;
    @DatabaseField(columnName = COLUMN_ORGCODE)
    private String mOrgcode;
    /**
     * Filled only locally. Parsing leaves it at 0.
     */
    @DatabaseField(columnName = COLUMN_MODULE_LOCALPOS)
    private int mLocalPos;

    /**
     * Two modules are equal when scheme and orgcode match, whatever their id, name or url. The
     * argument's scheme and orgcode must be non-null, or this throws.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof OrgConfigInfoEntity) {
            OrgConfigInfoEntity other = (OrgConfigInfoEntity) o;
            // Worked case: two modules with scheme s and orgcode o but ids 1 and 2 and different
            // urls compare equal, because only those two fields are checked.
            return other.getScheme().equals(getScheme()) && other.getOrgcode().equals(getOrgcode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals uses, so equal modules share a hash. A null field
        // counts as 0, so scheme null with orgcode null gives 31 * 0 + 0 = 0.
        int result = mScheme != null ? mScheme.hashCode() : 0;
        result = 31 * result + (mOrgcode != null ? mOrgcode.hashCode() : 0);
        return result;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsNew() {
        return mIsNew;
    }

    public int getLocalPos() {
        return mLocalPos;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleReleaseTime() {
        return moduleReleaseTime;
    }

    public String getOrgcode() {
        return mOrgcode;
    }

    public String getScheme() {
        return mScheme;
    }

    public String getUid() {
        return mUid;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNew(int isNew) {
        mIsNew = isNew;
    }

    public void setLocalPos(int localPos) {
        mLocalPos = localPos;
    }

    public void setModuleDesc(String moduleDesc) {
        this.moduleDesc = moduleDesc;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleReleaseTime(String moduleReleaseTime) {
        this.moduleReleaseTime = moduleReleaseTime;
    }

    /**
     * Orgcode and scheme feed equals and hashCode. Changing either while the module is in a
     * HashSet or is a HashMap key leaves it under its old hash, where lookups then miss it.
     */
    public void setOrgcode(String orgcode) {
        mOrgcode = orgcode;
    }

    public void setScheme(String scheme) {
        mScheme = scheme;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
