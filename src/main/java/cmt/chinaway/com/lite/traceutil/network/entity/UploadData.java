/*
 * Holds one trace record that is uploaded as JSON. The constructor fills the app, device, user and
 * phone fields from the current PageTracker configuration and stamps the creation time; callers
 * then set the event fields through setters. Jackson reads and writes only the annotated fields,
 * under their short JSON keys, because getter and setter detection is switched off. Null strings
 * are left out of the output, but the numeric fields are always written, as 0 when unset, and
 * unknown keys in incoming JSON are skipped.
 */
package cmt.chinaway.com.lite.traceutil.network.entity;

import cmt.chinaway.com.lite.analytics.AnalyticsConfig;
import cmt.chinaway.com.lite.analytics.PageTracker;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

/**
 * Getter and setter visibility is NONE, so a getter added later does not become an extra JSON key;
 * only fields marked with JsonProperty are serialized.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UploadData {
    @JsonProperty("pagename")
    private String mPageName;
    @JsonProperty("cat")
    private String mCat;
    @JsonProperty("appname")
    private String mAppName;
    @JsonProperty("traceid")
    private String mTraceId;
    @JsonProperty("level")
    private String mLevel;
    /**
     * Kept as a primitive, so it is always present in the JSON and defaults to 0.
     */
    @JsonProperty("rt")
    private long mRt;
    @JsonProperty("euri")
    private String mEUri;
    @JsonProperty("query")
    private String mQuery;
    @JsonProperty("code")
    private int mCode;
    @JsonProperty("sub_code")
    private int mSubCode;
    @JsonProperty("msg")
    private String mMsg;
    @JsonProperty("os")
    private String mOs;
    @JsonProperty("source")
    private String mSource;
    @JsonProperty("osv")
    private String mOsv;
    @JsonProperty("devicename")
    private String mDeviceName;
    @JsonProperty("clientversion")
    private String mClientVersion;
    @JsonProperty("resolution")
    private String mResolution;
    @JsonProperty("uid")
    private String mUid;
    /**
     * Milliseconds since the epoch, set once in the constructor unless setTimeStamp overrides it.
     */
    @JsonProperty("time")
    private long mTimeStamp;
    @JsonProperty("mobile")
    private String mPhone;
    @JsonProperty("http_code")
    private int mHttpCode;
    @JsonProperty("eventid")
    private String mEventId;

    /**
     * Expects PageTracker.getConfig() to return a configuration, since its getters are called with
     * no null check. Jackson also uses this constructor when reading JSON, so config values act as
     * defaults that any matching keys in the input then overwrite.
     */
    public UploadData() {
        AnalyticsConfig config = PageTracker.getConfig();
        mAppName = config.getAppName();
        mOs = config.getOs();
        mSource = config.getSource();
        mOsv = config.getOsv();
        mDeviceName = config.getDeviceName();
        mClientVersion = config.getClientVersion();
        mResolution = config.getResolution();
        mUid = config.getUid();
        // The time is captured when the object is built, not when it is sent, so two records built
        // a moment apart differ in time and therefore never compare equal.
        mTimeStamp = System.currentTimeMillis();
        mPhone = config.getPhone();
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public void setCat(String cat) {
        mCat = cat;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

    public long getRt() {
        return mRt;
    }

    public void setRt(long rt) {
        mRt = rt;
    }

    public void setEUri(String EUri) {
        mEUri = EUri;
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public int getSubCode() {
        return mSubCode;
    }

    public void setSubCode(int subCode) {
        mSubCode = subCode;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public String getPageName() {
        return mPageName;
    }

    public String getCat() {
        return mCat;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public String getLevel() {
        return mLevel;
    }

    public String getEUri() {
        return mEUri;
    }

    public String getQuery() {
        return mQuery;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setOs(String os) {
        mOs = os;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setOsv(String osv) {
        mOsv = osv;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
    }

    public void setResolution(String resolution) {
        mResolution = resolution;
    }

    public void setUid(String uid) {
        mUid = uid;
    }


    public String getOs() {
        return mOs;
    }

    public String getSource() {
        return mSource;
    }

    public String getOsv() {
        return mOsv;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public String getResolution() {
        return mResolution;
    }

    public String getUid() {

        return mUid;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    /**
     * Hashes the same fields that equals compares, which keeps equal objects on equal hashes. Page
     * name, sub code, HTTP code and event id are in neither, so records that differ only in those
     * compare equal.
     */
    @Override
    public int hashCode() {

        return Objects.hash(
                mCat,
                mAppName,
                mTraceId,
                mLevel,
                mRt,
                mEUri,
                mQuery,
                mCode,
                mMsg,
                mOs,
                mSource,
                mOsv,
                mDeviceName,
                mClientVersion,
                mResolution,
                mUid,
                mTimeStamp,
                mPhone
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // an UploadData.
        if (obj == null || UploadData.class != obj.getClass()) {
            return false;
        }
        UploadData uploadData = (UploadData) obj;

        // The primitive fields are compared directly. The rest go through Objects.equals, where
        // two nulls count as equal; mCode is boxed for this.
        return mRt == uploadData.mRt
                && mTimeStamp == uploadData.mTimeStamp
                && Objects.equals(mCat, uploadData.mCat)
                && Objects.equals(mAppName, uploadData.mAppName)
                && Objects.equals(mTraceId, uploadData.mTraceId)
                && Objects.equals(mLevel, uploadData.mLevel)
                && Objects.equals(mEUri, uploadData.mEUri)
                && Objects.equals(mQuery, uploadData.mQuery)
                && Objects.equals(mCode, uploadData.mCode)
                && Objects.equals(mMsg, uploadData.mMsg)
                && Objects.equals(mOs, uploadData.mOs)
                && Objects.equals(mSource, uploadData.mSource)
                && Objects.equals(mOsv, uploadData.mOsv)
                && Objects.equals(mDeviceName, uploadData.mDeviceName)
                && Objects.equals(mClientVersion, uploadData.mClientVersion)
                && Objects.equals(mResolution, uploadData.mResolution)
                && Objects.equals(mUid, uploadData.mUid)
                && Objects.equals(mPhone, uploadData.mPhone);
    }
}
