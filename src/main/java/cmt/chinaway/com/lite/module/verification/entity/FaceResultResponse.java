package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 人脸验证结果
 */
public class FaceResultResponse extends BaseResponseEntity<FaceResultResponse.FaceResult> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FaceResult {
        @JsonProperty("success")
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
