package cmt.chinaway.com.lite.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.SettingsActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.util.QrContentBuilder;
import stubs.backend.Backend;
import stubs.backend.MeRoutes;
import stubs.backend.VerifyRoutes;

/** The Me tab: the driver's name, verification and contract state, invite count, QR card, entries. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Before
    public void setUp() {
        AppTestSupport.backend();
        VerifyRoutes.reset();
        MeRoutes.reset();
    }

    @After
    public void tearDown() {
        VerifyRoutes.reset();
    }

    static MainActivity openMeTab() {
        AppTestSupport.signedIn();
        Intent intent = new Intent(CmtApplication.getInstance(), MainActivity.class).putExtra("extra.data", "my");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void verifiedDriverSeesNameStatusInvitesAndHisQrCard() throws Exception {
        VerifyRoutes.verified();
        MainActivity main = openMeTab();
        AppTestSupport.waitFor(() -> Screens.text(main).contains("张师傅") && Screens.text(main).contains("已成功邀请 2 人")
                && main.findViewById(R.id.head_qr).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.head_to_verify).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.verified_iv).getVisibility());
        // The contract row shows its status icon (approved), not the red "to verify" hint.
        View contract = main.findViewById(R.id.item_transport_contract);
        AppTestSupport.waitFor(() -> contract.findViewById(R.id.me_item_icon).getVisibility() == View.VISIBLE);
        Screens.show(main, "me-tab");

        click(main.findViewById(R.id.head_qr));
        AppTestSupport.waitFor(() -> qrBitmap(main) != null);
        Bitmap qr = qrBitmap(main);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(QrContentBuilder.build(VerifyRoutes.DRIVER_CARD, Backend.DRIVER_NAME, Backend.DRIVER_UID,
                Backend.DRIVER_PHONE, "DRIVER"), content);
    }

    @Test
    public void unverifiedDriverIsAskedToVerifyAndSettingsOpen() {
        MainActivity main = openMeTab();
        AppTestSupport.waitFor(() -> Screens.text(main).contains("13800138000"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.head_to_verify).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.head_qr).getVisibility());

        click(main.findViewById(R.id.item_settings));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Bitmap qrBitmap(MainActivity main) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof MeQrFragment).findFirst()
                .orElse(main.getSupportFragmentManager().findFragmentByTag("MeQrFragment"));
        if (dialog == null || dialog.getDialog() == null) {
            return null;
        }
        ImageView image = dialog.getDialog().findViewById(R.id.qr_code_img);
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /** A tap as a person makes it: ButterKnife ignores a second tap until the main looper has run. */
    static void click(android.view.View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** ButterKnife's debounce flag is static: a test that ended right after a tap leaves it off. */
    @Before
    public void enableTaps() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }
}
