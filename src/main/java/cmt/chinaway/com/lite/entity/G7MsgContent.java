/*
 * Generic message body that Jackson fills from the content, title and url keys, plus an "orgInfo"
 * object bound to the typed payload T. G7Lvl0MsgContent overrides the content and title accessors
 * with its own fields.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class G7MsgContent<T> implements Serializable {

    // //////////////////////////////////////////////////////										//
    //									对应服务器上的字段			//

    @JsonProperty("content")
    private String mContent;

    /**
     * The JSON key is orgInfo even though the accessors are named getData and setData.
     */
    @JsonProperty("orgInfo")
    private T mData;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("url")
    private String mUrl;

    public String getContent() {
        return mContent;
    }

    public T getData() {
        return mData;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setData(T data) {
        this.mData = data;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
