/*
 * Maps one row of the user_info table to a plain object. ORMLite reads the @DatabaseField
 * annotations to bind each private field to the column named by a constant, and it fills and reads
 * those fields directly when loading or storing a row. The public column constants are the names
 * OrmDBUtil's queries filter on: getUser looks a row up by phone, and saveUserInfo sets isCurrent
 * on the object before writing it with createOrUpdate.
 */
package cmt.chinaway.com.lite.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Save user base info to db
 */
@DatabaseTable(tableName = UserInfo.TABLE_NAME)
public class UserInfo {

    /**
     * Local copy of each signed-in user, one row per uid.
     */
    public static final String TABLE_NAME = "user_info";
    /**
     * uid is the primary key (id = true), so createOrUpdate and update match rows by it.
     */
    public static final String COLUMN_USER_ID = "uid";
    /**
     * getUser filters on this column and returns only the first match, so if two rows share a
     * phone, the query itself does not fix which one comes back.
     */
    public static final String COLUMN_USER_PHONE = "phone";
    public static final String COLUMN_CAR_NUM = "carNum";
    public static final String COLUMN_ORGANIZATION_CODE = "orgCode";
    public static final String COLUMN_ORGANIZATION_ROOT = "orgRoot";
    public static final String COLUMN_ORG_NAME = "orgName";
    public static final String COLUMN_TOKEN = "token";
    public static final String COLUMN_GPS_ID = "gpsId";
    public static final String COLUMN_GPS_NO = "gpsNo";
    /**
     * Marks the row that getCurrentUser returns. It holds STATUS_CURRENT or STATUS_UN_CURRENT.
     */
    public static final String COLUMN_IS_CURRENT = "isCurrent";
    /**
     * These names are private because only the field mappings below use them.
     */
    private static final String COLUMN_USER_NAME = "name";
    private static final String COLUMN_REMARK = "remark";
    private static final String COLUMN_SECRET = "secret";

    /**
     * getCurrentUser matches the literal 1, so this value must stay 1.
     */
    public static final int STATUS_CURRENT = 1;
    public static final int STATUS_UN_CURRENT = 0;

    /**
     * Being the id, this field must be set before saveUserInfo or updateUserInfo runs. Saving an
     * object with a different uid adds a second row instead of replacing the first.
     */
    @DatabaseField(columnName = COLUMN_USER_ID, id = true)
    private String mUserId;

    @DatabaseField(columnName = COLUMN_CAR_NUM)
    private String mCarNum;
    @DatabaseField(columnName = COLUMN_ORGANIZATION_ROOT)
    private String mOrgroot;
    @DatabaseField(columnName = COLUMN_ORGANIZATION_CODE)
    private String mOrgcode;
    @DatabaseField(columnName = COLUMN_ORG_NAME)
    private String mOrgName;
    @DatabaseField(columnName = COLUMN_TOKEN)
    private String mToken;
    @DatabaseField(columnName = COLUMN_USER_PHONE)
    private String mPhone;
    /**
     * An int field starts at 0, which equals STATUS_UN_CURRENT, so a newly built object reads as
     * not current until something sets this field.
     */
    @DatabaseField(columnName = UserInfo.COLUMN_IS_CURRENT)
    private int mIsCurrent;
    /**
     * The column name is a literal with no constant, so queries cannot refer to it by name.
     */
    @DatabaseField(columnName = "head_pic")
    private String mHeadUrl;
    /**
     * Mapped through the private constant, so the stored column is name, but OrmDBUtil's queries
     * cannot filter on it by constant.
     */
    @DatabaseField(columnName = UserInfo.COLUMN_USER_NAME)
    private String mName;
    @DatabaseField(columnName = UserInfo.COLUMN_REMARK)
    private String mRemark;
    @DatabaseField(columnName = UserInfo.COLUMN_SECRET)
    private String mSecret;

    public String getCarNum() {
        return mCarNum;
    }

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public int getIsCurrent() {
        return mIsCurrent;
    }

    public String getName() {
        return mName;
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

    public String getPhone() {
        return mPhone;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getSecret() {
        return mSecret;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }


    public void setCarNum(String carNum) {
        mCarNum = carNum;
    }

    public void setHeadUrl(String headUrl) {
        mHeadUrl = headUrl;
    }

    /**
     * saveUserInfo calls this with STATUS_CURRENT just before writing, which overrides any value a
     * caller set here first.
     */
    public void setIsCurrent(int isCurrent) {
        mIsCurrent = isCurrent;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public void setOrgcode(String orgcode) {
        mOrgcode = orgcode;
    }

    public void setOrgroot(String orgroot) {
        mOrgroot = orgroot;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setSecret(String secret) {
        mSecret = secret;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Changing the id on a loaded object makes a later update target the row with the new uid, not
     * the row the object was read from.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Every field appears in the output, the secret and token included.
     */
    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as the text null instead of
        // throwing.
        return "UserInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mSecret='" + mSecret + '\'' +
                ", mName='" + mName + '\'' +
                ", mPhone='" + mPhone + '\'' +
                ", mRemark='" + mRemark + '\'' +
                ", mIsCurrent=" + mIsCurrent +
                ", mCarNum='" + mCarNum + '\'' +
                ", mOrgroot='" + mOrgroot + '\'' +
                ", mOrgcode='" + mOrgcode + '\'' +
                ", mOrgName='" + mOrgName + '\'' +
                ", mToken='" + mToken + '\'' +
                ", mHeadUrl='" + mHeadUrl + '\'' +
                '}';
    }
}
