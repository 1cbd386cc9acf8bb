/*
 * Maps one clock-in or clock-out record to the punch_history table through ORMLite annotations on
 * its private fields. The public column-name constants are shared with OrmDBUtil, which inserts
 * records with savePunch and lists a user's records by filtering on COLUMN_USER_ID and sorting on
 * COLUMN_ID. Apart from the annotations, the class is plain getters and setters.
 */
package cmt.chinaway.com.lite.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PunchHistory.TABLE_NAME)
public class PunchHistory {
    public static final String TABLE_NAME = "punch_history";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_CAR_NUM = "car_num";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_USER_ID = "user_id";

    /**
     * mStatus is meant to hold one of these two values, but the setter accepts any int.
     */
    public static final int STATUS_GET_ON = 1;
    public static final int STATUS_GET_OFF = 2;

    /**
     * generatedId means the database assigns this value on insert, so a new record leaves it unset
     * and the insert fills it in. Because ids keep increasing, sorting on them follows insertion
     * order.
     */
    @DatabaseField(generatedId = true, columnName = COLUMN_ID)
    private long mId;
    @DatabaseField(columnName = COLUMN_ADDRESS)
    private String mAddress;
    @DatabaseField(columnName = COLUMN_CAR_NUM)
    private String mCarNum;
    @DatabaseField(columnName = COLUMN_TIME)
    private long mTime;
    @DatabaseField(columnName = COLUMN_STATUS)
    private int mStatus;
    /**
     * Holds the user id as a String, which is matched against the id passed to
     * getPunchHistoryListByUser.
     */
    @DatabaseField(columnName = COLUMN_USER_ID)
    private String mUserId;

    public String getAddress() {
        return mAddress;
    }

    public String getCarNum() {
        return mCarNum;
    }

    public long getId() {
        return mId;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getTime() {
        return mTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setCarNum(String carNum) {
        mCarNum = carNum;
    }

    /**
     * Changing the id changes which row an id-based DAO call such as createIfNotExists will match.
     */
    public void setId(long id) {
        mId = id;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
