package cmt.chinaway.com.lite.ui.activity;

/**
 * 拍摄行驶证：照片写到 intent 里 KEY_OUTPUT_FILE_URI 指定的 Uri。
 */
public class VehicleLicenseTakenActivity extends PersistCredentialsActivity {

    @Override
    protected int getTakenType() {
        return TYPE_VEHICLE_LICENSE;
    }
}
