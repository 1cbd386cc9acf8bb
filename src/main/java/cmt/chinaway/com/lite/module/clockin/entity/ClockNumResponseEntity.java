/*
 * Holds a response with a car number and a creation time, read and written by Jackson. Getter and
 * setter auto-detection is turned off, so JSON binds straight to the annotated fields. Unknown
 * keys are ignored on read, and null fields are left out on write.
 */
package cmt.chinaway.com.lite.module.clockin.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClockNumResponseEntity {
    @JsonProperty("carnum")
    private String mCarNum;
    @JsonProperty("create_time")
    private String mCreateTime;


    public String getCarNum() {
        return mCarNum;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCarNum(String carnum) {
        this.mCarNum = carnum;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }
}
