/*
 * Saves the credential photo taken by the base camera screen as a JPEG to a content Uri supplied
 * by the caller, then finishes with RESULT_OK. The Uri comes from the launching intent on first
 * creation and from saved state after recreation, so it survives the activity being rebuilt. The
 * write runs on a background thread and the finish is posted back to the main thread.
 */
package cmt.chinaway.com.lite.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import cmt.chinaway.com.lite.util.Logger;

import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;

import app.util.IntentUtils;

import java.io.IOException;
import java.io.OutputStream;

public abstract class PersistCredentialsActivity extends BaseCredentialsTakenActivity {
    private static final String TAG = "DLTA";
    public static final String KEY_OUTPUT_FILE_URI = "key_outputFileUri";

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
     * If opening or writing the stream throws an IOException, the error is only logged and the
     * activity stays open with no result set.
     */
    @Override
    public void onTaken(final Bitmap bitmap) {
        ThreadPoolManager.executeOnBackThreadWithPriority(() -> {
            try (OutputStream os = getContentResolver().openOutputStream(mOutputUri)) {
                // Quality 100 is the highest JPEG quality setting.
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
