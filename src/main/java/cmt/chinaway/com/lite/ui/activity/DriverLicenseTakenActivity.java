package cmt.chinaway.com.lite.ui.activity;

/**
 * 拍摄驾驶证：照片写到 intent 里 KEY_OUTPUT_FILE_URI 指定的 Uri。
 */
public class DriverLicenseTakenActivity extends PersistCredentialsActivity {

    @Override
    protected int getTakenType() {
        return TYPE_DRIVER_LICENSE;
    }
}
