package cmt.chinaway.com.lite.ui.ocr;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import cmt.chinaway.com.lite.ui.activity.BaseCredentialsTakenActivity;
import cmt.chinaway.com.lite.util.Logger;

import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;
import app.util.IntentUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 身份证拍摄：key_contentType 为 "IDCardFront" 或 "IDCardBack"，照片以 JPEG 写到 key_outputFileUri
 * 指定的 Uri，然后返回 RESULT_OK。
 */
public class CameraActivity extends BaseCredentialsTakenActivity {
    private static final String TAG = "OcrCamera";
    private static final String KEY_OUTPUT_FILE_URI = "key_outputFileUri";

    private Uri mOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mOutputUri = IntentUtils.getParcelableExtraSafe(getIntent(), KEY_OUTPUT_FILE_URI);
        } else {
            mOutputUri = savedInstanceState.getParcelable(KEY_OUTPUT_FILE_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_OUTPUT_FILE_URI, mOutputUri);
    }

    /**
     * 身份证没有驾驶证、行驶证那样的示例提示。
     */
    @Override
    protected int getTakenType() {
        return 0;
    }

    @Override
    public void onTaken(final Bitmap bitmap) {
        ThreadPoolManager.executeOnBackThreadWithPriority(() -> {
            try (OutputStream os = getContentResolver().openOutputStream(mOutputUri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                MainThreadPoster.postAtFront(() -> {
                    setResult(RESULT_OK);
                    finish();
                });
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "onTaken", e);
            }
        }, 10);
    }
}
