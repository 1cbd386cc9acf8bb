/*
 * Options for obtaining a picture, bound from the JSON keys "size" and "type" onto public fields
 * that callers may also read or write directly.
 */
package cmt.chinaway.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PictureOptionEntity {
    /**
     * The two constants are the values expected in mType; nothing here checks that, so any other
     * number passes through unchanged.
     */
    public static final int TYPE_TAKE_PICK = 1;
    public static final int TYPE_CHOOSE = 2;

    @JsonProperty("size")
    public int mSize;
    @JsonProperty("type")
    public int mType;

    public int getSize() {
        return mSize;
    }

    public int getType() {
        return mType;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
