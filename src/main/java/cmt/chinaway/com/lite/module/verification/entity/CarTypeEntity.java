package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 车型: an entry without parentTag is a top-level type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarTypeEntity {

    @JsonProperty("name")
    public String name;

    @JsonProperty("parentTag")
    public String parentTag;

    public boolean checked;
}
