package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 人脸验证token
 */
public class FaceTokenResponse extends BaseResponseEntity<FaceTokenResponse.FaceToken> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FaceToken {
        @JsonProperty("moreAuthFailedLimit")
        public boolean moreAuthFailedLimit;

        @JsonProperty("verifyToken")
        public String verifyToken;

        @JsonProperty("id")
        public String id;
    }
}
