/*
 * A single security question, mapped by Jackson from the "question" text and the "code" id, with
 * unknown keys ignored and null fields omitted on write. QuestionFragment shows the content in its
 * rows and returns the id of the chosen question.
 */
package cmt.chinaway.com.lite.module.password.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * 题目类
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionEntity {

    // 题目内容
    @JsonProperty("question")
    private String mQuestionContent;

    // 题目Id
    @JsonProperty("code")
    private String mQuestionId;

    public String getQuestionContent() {
        return mQuestionContent;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionContent(String questionContent) {
        mQuestionContent = questionContent;
    }

    public void setQuestionId(String questionId) {
        mQuestionId = questionId;
    }
}
