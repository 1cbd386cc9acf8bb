// Stand-in for the bundled zxing scanner screen (com.google.zxing.activity.CaptureActivity): there is no
// camera here, so the code a scan would read is typed into a field. Confirming answers the caller with
// result code 161 and the text under "qr_scan_result"; back answers RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    public static final int RESULT_CODE_QR_SCAN = 0xA1;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    private EditText mCodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mCodeText = new EditText(this);
        mCodeText.setHint("扫描内容");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> handleDecode(mCodeText.getText().toString()));
        layout.addView(mCodeText);
        layout.addView(confirm);
        setContentView(layout);
    }

    /** Answers the caller with a scanned code. */
    public void handleDecode(String result) {
        Intent data = new Intent();
        data.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result);
        setResult(RESULT_CODE_QR_SCAN, data);
        finish();
    }
}
