/*
 * Mutable holder for one recorded audio clip: its file path, event id, recorded time and audio
 * length. Each field has a plain getter and setter with no checks. Until they are set, the strings
 * are null and the longs are 0.
 */
package cmt.chinaway.com.lite.module.event.entity;

public class AudioRecordResult {
    private String mFilePath;
    private String mEventID;
    private long mRecordedTime;
    private long mAudioLength;

    public long getAudioLength() {
        return mAudioLength;
    }

    public String getEventID() {
        return mEventID;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getRecordedTime() {
        return mRecordedTime;
    }

    public void setAudioLength(long mAudioLength) {
        this.mAudioLength = mAudioLength;
    }

    public void setEventID(String mEventID) {
        this.mEventID = mEventID;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public void setRecordedTime(long mRecordedTime) {
        this.mRecordedTime = mRecordedTime;
    }
}
