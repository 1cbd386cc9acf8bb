package cmt.chinaway.com.lite.ui.ocr;

import cmt.chinaway.com.lite.ui.activity.PersistCredentialsActivity;

/**
 * 身份证拍摄：key_contentType 为 "IDCardFront" 或 "IDCardBack"，照片以 JPEG 写到 key_outputFileUri
 * 指定的 Uri，然后返回 RESULT_OK。
 */
public class CameraActivity extends PersistCredentialsActivity {
    /**
     * 身份证没有驾驶证、行驶证那样的示例提示。
     */
    @Override
    protected int getTakenType() {
        return 0;
    }
}
