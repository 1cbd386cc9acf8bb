/*
 * Holds a user's answers to three security questions plus a phone number as a Jackson-mapped bean.
 * Getter and setter auto-detection is turned off, so only the annotated fields map to the JSON
 * keys "q1", "q2", "q3" and "phone". Unknown keys are ignored on read, and null fields are left
 * out on write. Plain accessors read and store the fields.
 */
package cmt.chinaway.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 密保答案存储类
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerQuestionEntity {
    // 问题1答案
    @JsonProperty("q1")
    private String mAnswerOne;
    // 问题3答案
    @JsonProperty("q3")
    private String mAnswerThree;
    // 问题2答案
    @JsonProperty("q2")
    private String mAnswerTwo;
    //手机号码
    @JsonProperty("phone")
    private String mPhone;

    public String getAnswerOne() {
        return mAnswerOne;
    }

    public String getAnswerThree() {
        return mAnswerThree;
    }

    public String getAnswerTwo() {
        return mAnswerTwo;
    }

    public String getPhone() {
        return mPhone;
    }

    /**
     * Setting any answer to null drops its key from the serialized output because of the NON_NULL
     * inclusion rule.
     */
    public void setAnswerOne(String answerOne) {
        mAnswerOne = answerOne;
    }

    public void setAnswerThree(String answerThree) {
        mAnswerThree = answerThree;
    }

    public void setAnswerTwo(String answerTwo) {
        mAnswerTwo = answerTwo;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }
}
