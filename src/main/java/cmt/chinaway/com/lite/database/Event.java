/*
 * Maps one row of the event table through ORMLite and also carries fields that live only in
 * memory. Fields with a DatabaseField annotation are stored. mEventType, mVoiceDuration and the
 * fields after the "not stored" note (content, weight, lat, lng and task code) are never written,
 * so they come back as null or 0.0 on rows read from the database. The image list is stored as one
 * serialized blob, and the public COLUMN_ constants name the columns for queries.
 */
package cmt.chinaway.com.lite.database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "event")
public class Event {

    /**
     * These constants must stay equal to the tableName and columnName strings on the annotations,
     * which repeat them as literals.
     */
    public static final String TABLE_NAME = "event";

    public static final String COLUMN_USER_ID = "user_id";

    public static final String COLUMN_QUEUE_DB_ID = "queue_db_id"; //队列数据表ID

    public static final String COLUMN_CREATE_TIME = "create_time";

    private String mEventType; //不存库

    /**
     * Filled in by the database on insert; until then it is 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;

    @DatabaseField(columnName = "user_id")
    private String mUserId;

    @DatabaseField(columnName = "queue_db_id")
    private long mQueueDbId; //队列数据表ID

    /**
     * Kept as a long, so SQL can order rows by it numerically. mTime below is text and would sort
     * character by character.
     */
    @DatabaseField(columnName = "create_time")
    private long mCreateTime;

    @DatabaseField(columnName = "event_name")
    private String mEventName;

    @DatabaseField(columnName = "event_id")
    private String mEventId;

    @DatabaseField(columnName = "time")
    private String mTime;

    @DatabaseField(columnName = "car_num")
    private String mCarNum;

    @DatabaseField(columnName = "desc")
    private String mDesc;

    @DatabaseField(columnName = "voice_path")
    private String mVoicePath;

    /**
     * Has no DatabaseField, so it is lost on save; only mVoiceLength reaches a column,
     * voice_length.
     */
    private String mVoiceDuration;

    @DatabaseField(columnName = "voice_length")
    private long mVoiceLength;

    @DatabaseField(columnName = "status")
    private int mStatus;

    /**
     * SERIALIZABLE has ORMLite write the whole list as one Java-serialized blob. The field
     * therefore has to be a Serializable type such as ArrayList, and SQL cannot query it by
     * element.
     */
    @DatabaseField(columnName = "images", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> mImgList;


    /**
     * 以下字段不存数据库
     */
    private String mContent;
    private String mWeight;

    /**
     * Defaults to 0.0 when never set, so a stored 0.0 cannot be told apart from an unset position.
     */
    private double mLat;

    private double mLng;

    private String mTaskCode;

    public String getCarNum() {
        return mCarNum;
    }

    public String getContent() {
        return mContent;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getEventType() {
        return mEventType;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this event.
     */
    public List<String> getImgList() {
        return mImgList;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public long getQueueDbId() {
        return mQueueDbId;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getTaskCode() {
        return mTaskCode;
    }

    public String getTime() {
        return mTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getVoiceDuration() {
        return mVoiceDuration;
    }

    public long getVoiceLength() {
        return mVoiceLength;
    }

    public String getVoicePath() {
        return mVoicePath;
    }

    public String getWeight() {
        return mWeight;
    }

    public void setCarNum(String carNum) {
        mCarNum = carNum;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    public void setEventType(String eventType) {
        mEventType = eventType;
    }

    /**
     * Takes ArrayList rather than List because the serialized field is declared as ArrayList.
     */
    public void setImgList(ArrayList<String> imgList) {
        mImgList = imgList;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    public void setQueueDbId(long queueDbId) {
        mQueueDbId = queueDbId;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setTaskCode(String taskCode) {
        mTaskCode = taskCode;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setVoiceDuration(String voiceDuration) {
        mVoiceDuration = voiceDuration;
    }

    public void setVoiceLength(long voiceLength) {
        mVoiceLength = voiceLength;
    }

    public void setVoicePath(String voicePath) {
        mVoicePath = voicePath;
    }

    public void setWeight(String weight) {
        mWeight = weight;
    }
}
