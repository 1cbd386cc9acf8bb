/*
 * Guides the user into verification through three buttons: start verification at once, scan a QR
 * code first, or leave. A scan runs in CaptureActivity under QR_SCAN_REQUEST. onActivityResult
 * takes the referer out of the scanned text and stores it through PrefUtils. Only after that does
 * it call navigation, which starts ContractVerifier and closes this screen.
 */
package cmt.chinaway.com.lite.module.verification;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.utils.ContractVerifier;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.ObjectUtils;

public class VerifyGuideActivity extends BaseActivity {
  /**
   * Request code that ties the scan launched in onQrVerifyClick to its result here; results with
   * any other code go to the superclass.
   */
  private static final int QR_SCAN_REQUEST = 0x111;

  @Override protected String getCurrentTitleName() {
    return getString(R.string.user_verification);
  }


  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (QR_SCAN_REQUEST == requestCode) {
      Runnable errorAction = () -> ToastUtils.showToastResource(R.string.please_scan_qr_correctly);
      // 161 is the result code CaptureActivity returns with a scan result
      if (161 == resultCode && data != null) {
        ObjectUtils.acceptIfNonNullOrElse(
            data.getStringExtra("qr_scan_result"),
            scanResult -> {
              // The text must split into exactly two parts. "a?contractReferer=xyz" gives "xyz",
              // which is saved. No marker, a second marker, or nothing after the marker all lead
              // to the error toast, because split drops trailing empty parts.
              String[] strings = scanResult.split("contractReferer=");
              if (strings.length == 2) {
                PrefUtils.saveVegaReferer(strings[1]);
                navigation();
              } else {
                errorAction.run();
              }
            },
            errorAction
        );
      } else if (RESULT_CANCELED != resultCode) {
        errorAction.run();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_guide);
  }

  /**
   * Finishing after starting verification keeps this guide off the back stack.
   */
  private void navigation() {
    ContractVerifier.startVerify(VerifyGuideActivity.this);
    finish();
  }

  @OnClick void onInstanceVerifyClick() {
    navigation();
  }

  @OnClick void onQrVerifyClick() {
    new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
      if (granted) {
        startActivityForResult(new Intent(this, CaptureActivity.class), QR_SCAN_REQUEST);
      } else {
        // When RxPermissions reports a denial, the camera permission is requested again with
        // request code 0, and no scan starts.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
      }
    });
  }

  @OnClick void onTemporaryUnverifyClick() {
    finish();
  }
}
