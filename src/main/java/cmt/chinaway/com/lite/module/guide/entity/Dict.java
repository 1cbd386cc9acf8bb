package cmt.chinaway.com.lite.module.guide.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One label of a {@link DictGroup}: the key that is uploaded when it is checked, and the name the
 * grid shows (through toString).
 */
public class Dict {

    @JsonProperty("labelKey")
    private String labelKey;

    @JsonProperty("labelName")
    private String labelName;

    public String getValue() {
        return labelKey;
    }

    @Override
    public String toString() {
        return labelName;
    }
}
