/*
 * Message record that Jackson fills from server JSON and ORMLite stores in table tb_g7message; the
 * JSON and table field sets only partly overlap. The raw extend text is parsed on demand.
 * getExtendJsonNode parses and caches the top-level tree, getExtendDataJsonNode parses the string
 * under its "data" key as a second JSON document, and the public getExtend lookups read one key
 * from either level, giving null or 0 when anything is missing. Remaining fields hold local state
 * such as the generated row id, read status, uid, a selection flag and a typed content object.
 */
package cmt.chinaway.com.lite.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;

/**
 * With getter and setter detection off, accessors such as isHot and getExtendString never become
 * JSON properties. Unannotated private fields such as mId, mUid, mIsSelect and the cached nodes
 * stay out too.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@DatabaseTable(tableName = G7Message.TABLE_NAME)
public class G7Message<T extends Serializable> implements Serializable {

    private final String TAG = "G7Message";

    public static final String TABLE_NAME = "tb_g7message";

    private static final long serialVersionUID = 1L;

    public interface STATUS {
        public static final int UNREAD = 0;
        public static final int READED = 1;
    }

    // //////////////////////////////////////////////////////
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_BIZTYPE = "bizType";
    public static final String COLUMN_COVER = "cover";
    public static final String COLUMN_EXPIRETIME = "expireTime";
    public static final String COLUMN_EXTEND = "extend";
    public static final String COLUMN_MSGCONTENT = "msgContent";
    public static final String COLUMN_MSGFORMAT = "msgFormat";
    public static final String COLUMN_MSGID = "msgId";
    public static final String COLUMN_MSGTYPE = "msgType";
    public static final String COLUMN_ORGCODE = "orgCode";
    public static final String COLUMN_SENTTIME = "sentTime";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_SUBTITLE = "subTitle";
    public static final String COLUMN_TAG = "tag";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_URL = "url";

    // //////////////////////////////////////////////////////										//
    //									对应服务器上的字段			//

    @JsonProperty("bizType")
    @DatabaseField(columnName = COLUMN_BIZTYPE)
    private int mBizType;

    @JsonProperty("cover")
    @DatabaseField(columnName = COLUMN_COVER)
    private String mCover;

    @JsonProperty("expireTime")
    @DatabaseField(columnName = COLUMN_EXPIRETIME)
    private String mExpireTime;

    @JsonProperty("extend")
    private String extend;
    /**
     * Parsed top-level tree of extend, filled on the first successful parse and reused afterwards;
     * a failed parse leaves it null, so the next lookup parses again.
     */
    private JsonNode mExtendNode;
    /**
     * Assigned on each successful parse of the nested data text but never read back, so every data
     * lookup parses again.
     */
    private JsonNode mExtendDataNode;

    @JsonProperty("msgContent")
    @DatabaseField(columnName = COLUMN_MSGCONTENT)
    private String mMsgContent;

    @JsonProperty("msgFormat")
    @DatabaseField(columnName = COLUMN_MSGFORMAT)
    private int mMsgFormat;

    @JsonProperty("msgId")
    @DatabaseField(columnName = COLUMN_MSGID)
    private String mMsgId;

    @JsonProperty("msgType")
    @DatabaseField(columnName = COLUMN_MSGTYPE)
    private int mMsgType;

    @JsonProperty("orgCode")
    @DatabaseField(columnName = COLUMN_ORGCODE)
    private String mOrgCode;

    @JsonProperty("sentTime")
    @DatabaseField(columnName = COLUMN_SENTTIME)
    private String mSentTime;

    @JsonProperty("subTitle")
    @DatabaseField(columnName = COLUMN_SUBTITLE)
    private String mSubTitle;

    @JsonProperty("tag")
    @DatabaseField(columnName = COLUMN_TAG)
    private String mTag;

    @JsonProperty("title")
    @DatabaseField(columnName = COLUMN_TITLE)
    private String mTitle;

    @JsonProperty("url")
    @DatabaseField(columnName = COLUMN_URL)
    private String mUrl;

    // //////////////////////////////////////////////////////
    // 不对应服务器上的字段
    @DatabaseField(generatedId = true, columnName = COLUMN_ID)
    private int mId;

    // 读取状态，0-未读，1-已读
    @JsonProperty("status")
    @DatabaseField(columnName = COLUMN_STATUS)
    private int mStatus;

    /**
     * Stored in the table but not bound from JSON, so it holds a value only after setUid or when
     * ORMLite loads the row.
     */
    @DatabaseField(columnName = COLUMN_UID)
    private String mUid;

    /**
     * In memory only: neither JSON nor the table carries it, so it is false on every new or
     * reloaded instance.
     */
    private boolean mIsSelect;// 是否被选中

    /**
     * Not mapped by Jackson or ORMLite; only setG7MsgContent fills it.
     */
    private T mG7MsgContent;

    /**
     * Jackson and ORMLite both build instances through this no-argument constructor before filling
     * fields.
     */
    public G7Message() {

    }

    /**
     * Parses the text under the top-level "data" key as its own JSON document, so data must hold
     * JSON encoded as a string. With extend {"data":"{\"n\":3}"}, the result is an object whose n
     * is 3. Parse errors are printed and turned into null.
     */
    private JsonNode getExtendDataJsonNode() {
        ObjectMapper mapper = new ObjectMapper();

        JsonNode extendNode = getExtendJsonNode();
        if (extendNode != null && extendNode.get("data") != null) {

            try {
                mExtendDataNode = mapper.readTree(extendNode.get("data").asText());
                return mExtendDataNode;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Callers must rule out a null extend first, which each public getExtend method does; a parse
     * error returns null without caching.
     */
    private JsonNode getExtendJsonNode() {
        if (mExtendNode != null) {
            return mExtendNode;
        } else {
            ObjectMapper mapper = new ObjectMapper();

            try {
                mExtendNode = mapper.readTree(extend);
                return mExtendNode;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public int getBizType() {
        return mBizType;
    }

    public String getCover() {
        return mCover;
    }

    public String getExpireTime() {
        return mExpireTime;
    }

    /**
     * 获取原始的 extend 字符串
     *
     * @return
     */
    public String getExtend() {
        return extend;
    }

    /**
     * Top-level lookup: a missing extend or key gives null. Otherwise asBoolean converts the node,
     * so "true" or a nonzero number gives true and other text gives false.
     */
    public Boolean getExtendBoolean(String key) {
        if (extend == null) {
            return null;
        } else {
            JsonNode extendNode = getExtendJsonNode();
            if (extendNode != null && extendNode.get(key) != null) {
                return extendNode.get(key).asBoolean();
            } else {
                return null;
            }
        }
    }

    /**
     * Looks inside the nested data document. It returns 0 for a missing extend, data or key, or
     * for text asInt cannot parse; for example, "12" gives 12 but "abc" gives 0.
     */
    public int getExtendDataInt(String key) {
        if (extend == null) {
            return 0;
        } else {
            JsonNode extendDataNode = getExtendDataJsonNode();
            if (extendDataNode != null && extendDataNode.get(key) != null) {
                return extendDataNode.get(key).asInt();
            } else {
                return 0;
            }
        }
    }

    /**
     * Same lookup as getExtendDataInt but returns text; a JSON null value comes back as the string
     * "null", not Java null.
     */
    public String getExtendDataString(String key) {
        if (extend == null) {
            return null;
        } else {
            JsonNode extendDataNode = getExtendDataJsonNode();
            if (extendDataNode != null && extendDataNode.get(key) != null) {
                return extendDataNode.get(key).asText();
            } else {
                return null;
            }
        }
    }

    /**
     * Reads the top level of extend, not inside data; numbers come back as text, so 5 becomes "5".
     */
    public String getExtendString(String key) {
        if (extend == null) {
            return null;
        } else {
            JsonNode extendNode = getExtendJsonNode();
            if (extendNode != null && extendNode.get(key) != null) {
                return extendNode.get(key).asText();
            } else {
                return null;
            }
        }
    }

    public T getG7MsgContent() {
        return mG7MsgContent;
    }

    public int getId() {
        return mId;
    }

    public String getMsgContent() {
        return mMsgContent;
    }

    public int getMsgFormat() {
        return mMsgFormat;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getSentTime() {
        return mSentTime;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUid() {
        return mUid;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Exact, case-sensitive match; a null or empty tag gives false.
     */
    public boolean isHot() {
        if (TextUtils.isEmpty(mTag)) {
            return false;
        }
        return "hot".equals(mTag);
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public void setBizType(int bizType) {
        this.mBizType = bizType;
    }

    public void setCover(String cover) {
        this.mCover = cover;
    }

    public void setExpireTime(String expireTime) {
        this.mExpireTime = expireTime;
    }

    public void setG7MsgContent(T g7MsgContent) {
        this.mG7MsgContent = g7MsgContent;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setMsgContent(String msgContent) {
        this.mMsgContent = msgContent;
    }

    public void setMsgFormat(int msgFormat) {
        this.mMsgFormat = msgFormat;
    }

    public void setMsgId(String msgId) {
        this.mMsgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
    }

    public void setSelect(boolean isSelect) {
        this.mIsSelect = isSelect;
    }

    public void setSentTime(String sentTime) {
        this.mSentTime = sentTime;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
