/*
 * Serializable system message with an id, a title and a body, mapped to the JSON keys msgId, title
 * and content.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class G7SysMsgContent implements Serializable {
    /**
     * The annotations bind the m-prefixed fields to plain JSON names, so renaming a field does not
     * change the JSON format.
     */
    @JsonProperty("content")
    private String mContent;
    @JsonProperty("msgId")
    private String mMsgId;
    @JsonProperty("title")
    private String mTitle;

    public String getContent() {
        return mContent;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
