/*
 * Holds one user's voice broadcast settings, as returned by the login-detail request, and passes
 * them between Android components as a Parcelable. The voice switch is kept as the text "on" or
 * "off". The two completion flags are nullable Booleans that the getters turn into plain booleans.
 */
package cmt.chinaway.com.lite.module.voice.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接单宝配置
 */

public class JdbConfig implements Parcelable {
    private String voiceSwitch;
    private String version;
    private Boolean completeGuide;
    private Boolean completePreference;
    private String phone;

    public JdbConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. readValue restores each Boolean
     * flag, including null.
     */
    protected JdbConfig(Parcel in) {
        voiceSwitch = in.readString();
        version = in.readString();
        completeGuide = (Boolean) in.readValue(Boolean.class.getClassLoader());
        completePreference = (Boolean) in.readValue(Boolean.class.getClassLoader());
        phone = in.readString();
    }

    public boolean isCompleteGuide() {
        // A missing flag counts as not completed.
        return completeGuide != null && completeGuide;
    }

    public boolean isCompletePreference() {
        return completePreference != null && completePreference;
    }

    public boolean isVoiceOn() {
        // The match ignores case, so "ON" also counts as on. Null or any other text counts as off.
        return "on".equalsIgnoreCase(voiceSwitch);
    }

    public String getVersion() {
        return version;
    }

    public String getPhone() {
        return phone;
    }

    public String getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVoiceOn(boolean on) {
        // Writes the lowercase text that isVoiceOn reads back.
        voiceSwitch = on ? "on" : "off";
    }

    public static final Creator<JdbConfig> CREATOR = new Creator<JdbConfig>() {
        @Override
        public JdbConfig createFromParcel(Parcel in) {
            return new JdbConfig(in);
        }

        @Override
        public JdbConfig[] newArray(int size) {
            return new JdbConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. Changing only one
        // side shifts every later field when it is read back.
        dest.writeString(voiceSwitch);
        dest.writeString(version);
        dest.writeValue(completeGuide);
        dest.writeValue(completePreference);
        dest.writeString(phone);
    }
}
