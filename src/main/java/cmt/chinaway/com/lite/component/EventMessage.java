/*
 * Serializable event that pairs an integer code with an optional typed tag. The one-argument
 * constructor leaves the tag null, and both fields stay mutable through their setters.
 */
package cmt.chinaway.com.lite.component;

import java.io.Serializable;

public class EventMessage<T> implements Serializable {

    private T mEventTag;
    private int mEventCode;

    public EventMessage(int code) {
        this.mEventCode = code;
        this.mEventTag = null;
    }


    public int getEventCode() {
        return mEventCode;
    }

    public T getEventTag() {
        return mEventTag;
    }

    public void setEventCode(int eventCode) {
        this.mEventCode = eventCode;
    }

    public void setEventTag(T eventTag) {
        this.mEventTag = eventTag;
    }

    public EventMessage(int eventCode, T eventTag) {
        this.mEventCode = eventCode;
        this.mEventTag = eventTag;
    }

}
