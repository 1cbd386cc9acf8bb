/*
 * Jackson maps a message-list reply onto this object: the "list" key fills the message list and
 * "redDot" fills the flag, read straight from the annotated fields.
 */
package cmt.chinaway.com.lite.module.main.entity;

import cmt.chinaway.com.lite.entity.G7Message;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.List;

/**
 * Getter and setter detection is off, so only the annotated fields take part. Unknown keys are
 * skipped, and a null list is left out when the object is written.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MessageListResponseEntity implements Serializable {
    private final String TAG = MessageListResponseEntity.class.getSimpleName();

    @JsonProperty("list")
    private List<G7Message> mMsgList;
    @JsonProperty("redDot")
     private boolean mRedDot;

    public MessageListResponseEntity() {
    }

    public List<G7Message> getMsgList() {
        return mMsgList;
    }

    public void setMsgList(List<G7Message> msgList) {
        this.mMsgList = msgList;
    }

    public boolean isRedDot() {
        return mRedDot;
    }

    public void setRedDot(boolean redDot) {
        this.mRedDot = redDot;
    }
}
