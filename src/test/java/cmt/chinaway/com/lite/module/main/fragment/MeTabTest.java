package cmt.chinaway.com.lite.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util.ComponentCompat;
import com.google.zxing.activity.CaptureActivity;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.SettingsActivity;
import cmt.chinaway.com.lite.module.main.LeaderQrActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.main.model.FleetQrArgs;
import cmt.chinaway.com.lite.module.verification.InviteDriverActivity;
import cmt.chinaway.com.lite.module.verification.LeaderMyFleetActivity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.FleetInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.LeaderInfoEntity;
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
                && main.findViewById(R.id.head_qr).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.head_to_verify).getVisibility() == View.GONE);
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
        // The phone shows before the verify chain answers; the header changes only after it.
        AppTestSupport.waitFor(() -> Screens.text(main).contains("13800138000")
                && main.findViewById(R.id.head_qr).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.head_to_verify).getVisibility());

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

    @Test
    public void fleetQrIsSharedAndAScannedDriverCodeOpensTheInvite() throws Exception {
        MainActivity main = openMeTab();
        FleetInfoEntity fleet = new FleetInfoEntity();
        fleet.fleetId = "501";
        fleet.fleetName = "顺达车队";
        fleet.fleetCode = "CD501";
        LeaderInfoEntity leader = new LeaderInfoEntity();
        leader.id = "L501";
        leader.idCardNo = "110101197001011111";
        leader.name = "王队长";
        leader.phone = "13700137000";
        // The Me tab's "my fleet" row hands its fleet and leader to the fleet screen, whose add button opens the QR.
        LeaderMyFleetActivity.startAct(main, new FleetQrArgs(fleet, leader));
        LeaderMyFleetActivity myFleet = Robolectric.buildActivity(LeaderMyFleetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(myFleet.findViewById(R.id.add_driver_btn));
        Intent open = shadowOf(myFleet).getNextStartedActivity();
        LeaderQrActivity qr = Robolectric.buildActivity(LeaderQrActivity.class, open).setup().get();
        assertTrue(Screens.text(qr), Screens.text(qr).contains("顺达车队") && Screens.text(qr).contains("王队长")
                && Screens.text(qr).contains("CD501"));
        String leaderCode = QrContentBuilder.build(leader.idCardNo, leader.name, leader.id, leader.phone, "CAPTAIN");
        AppTestSupport.waitFor(() -> decode(qr.findViewById(R.id.qr_code_img)) != null);
        assertEquals(leaderCode, decode(qr.findViewById(R.id.qr_code_img)));

        // The card goes into the media store (Robolectric's, whose first row is 1; its file streams can't be
        // closed on this JDK, so a stream stands for the file) and to the share sheet.
        java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
        shadowOf(qr.getContentResolver()).registerOutputStream(android.net.Uri.withAppendedPath(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
        click(qr.findViewById(R.id.me_qr_shared));
        Intent[] chooser = new Intent[1];
        AppTestSupport.waitFor(() -> (chooser[0] = shadowOf(qr).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(image.size() > 0);

        // The scanner reads a driver's own code (as his Me tab shows it): the invite opens for that driver;
        // another leader's code is refused.
        shadowOf(CmtApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
        for (String scanned : new String[] {leaderCode, QrContentBuilder.build(VerifyRoutes.DRIVER_CARD,
                Backend.DRIVER_NAME, Backend.DRIVER_UID, Backend.DRIVER_PHONE, "DRIVER")}) {
            click(qr.findViewById(R.id.invite_driver_btn));
            ShadowActivity.IntentForResult scan = shadowOf(qr).getNextStartedActivityForResult();
            CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
            scanner.handleDecode(scanned);
            shadowOf(qr).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        }
        assertEquals(qr.getString(R.string.please_scan_qr_correctly),
                String.valueOf(((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText()));
        Intent invite = shadowOf(qr).getNextStartedActivity();
        assertEquals(InviteDriverActivity.class.getName(), invite.getComponent().getClassName());
        DriverInfoEntity driver = invite.getParcelableExtra("driver_info");
        assertEquals(Backend.DRIVER_NAME + Backend.DRIVER_PHONE + VerifyRoutes.DRIVER_CARD,
                driver.driverName + driver.driverPhone + driver.driverCard);

        // The fleet info screen and a leader's Me tab show the same card as a dialog, built this way.
        LeaderQrFragmentDialog dialog = new LeaderQrFragmentDialog();
        ComponentCompat.ensureArguments(dialog).putParcelable("extra.data", new FleetQrArgs(fleet, leader));
        ComponentCompat.showDialogFragment(dialog, myFleet.getSupportFragmentManager(), "LeaderQrFragment");
        AppTestSupport.waitFor(() -> dialog.getDialog() != null && decode(dialog.getDialog().findViewById(R.id.qr_code_img)) != null);
        assertEquals(leaderCode, decode(dialog.getDialog().findViewById(R.id.qr_code_img)));
        click(dialog.getDialog().findViewById(R.id.qr_code_del));
        assertNull(dialog.getDialog());
    }

    /** The text of the QR code an image shows, or null while it shows none. */
    private static String decode(ImageView image) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }
}
