/*
 * Maps a JSON object whose keys "1", "2" and "3" each hold an array of questions into three
 * question groups. Only the annotated fields take part in mapping since getter and setter
 * detection is off. A key missing from the input leaves its list null, and null lists are not
 * written out. The accessors store and return the list references as given.
 */
package cmt.chinaway.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * 分组题目类
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionDataEntity {

    /**
     * Group bound to the JSON key "1"; it stays null when that key is absent, so callers must
     * check before iterating.
     */
    @JsonProperty("1")
    private List<QuestionEntity> mFirstGroup;

    @JsonProperty("2")
    private List<QuestionEntity> mSecondGroup;

    @JsonProperty("3")
    private List<QuestionEntity> mThirdGroup;

    public List<QuestionEntity> getFirstGroup() {
        return mFirstGroup;
    }

    public List<QuestionEntity> getSecondGroup() {
        return mSecondGroup;
    }

    public List<QuestionEntity> getThirdGroup() {
        return mThirdGroup;
    }

    public void setFirstGroup(List<QuestionEntity> list) {
        this.mFirstGroup = list;
    }

    public void setSecondGroup(List<QuestionEntity> list) {
        this.mSecondGroup = list;
    }

    public void setThirdGroup(List<QuestionEntity> list) {
        this.mThirdGroup = list;
    }
}
