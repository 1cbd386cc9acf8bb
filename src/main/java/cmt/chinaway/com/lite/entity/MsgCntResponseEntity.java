/*
 * Holds two message counts read from JSON under msgType1 and msgType2. Accessor detection is off,
 * so Jackson reaches them only through the annotated fields, and it ignores any other keys.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Counts per message type. Each one stays 0 when its key is missing from the reply.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MsgCntResponseEntity {
    @JsonProperty("msgType1")
    private int mMsgType1;
    @JsonProperty("msgType2")
    private int mMsgType2;

    /**
     * Both fields are primitive ints, so the NON_NULL rule never drops them on output, and a count
     * of 0 is still written.
     */
    public int getMsgType1() {
        return mMsgType1;
    }

    public int getMsgType2() {
        return mMsgType2;
    }

    public void setMsgType1(int msgType1) {
        mMsgType1 = msgType1;
    }

    public void setMsgType2(int msgType2) {
        mMsgType2 = msgType2;
    }
}
