package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Backend;
import stubs.backend.MeRoutes;
import stubs.backend.VerifyRoutes;

/** Verification starts from the Me tab: ContractVerifier routes the driver by contract and audit state. */
@RunWith(RobolectricTestRunner.class)
public class VerifyRoutingTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        AppTestSupport.signedIn();
        VerifyRoutes.reset();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The main screen on its Me tab, as a tap on the tab leaves it. */
    static MainActivity meTab() {
        Intent intent = new Intent().putExtra("extra.data", "my");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.head_to_verify) != null);
        return main;
    }

    /** The next screen the activity starts (waiting for the network answer that decides it). */
    static Intent next(Activity activity, Class<?> screen) {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the latest toast (ToastUtils shows its own text view). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() instanceof android.widget.TextView
                ? ((android.widget.TextView) toast.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anUnverifiedDriverGoesFromTheMeTabThroughTheGuideToTheDocumentPhotos() {
        MainActivity main = meTab();
        main.findViewById(R.id.head_to_verify).performClick();
        Intent guide = next(main, VerifyGuideActivity.class);

        VerifyGuideActivity guideScreen = Robolectric.buildActivity(VerifyGuideActivity.class, guide).setup().get();
        Screens.find(guideScreen, "立即认证").performClick();
        next(guideScreen, CertVerifyPreviewActivity2.class);
        assertEquals(true, guideScreen.isFinishing());
    }

    @Test
    public void aVerifiedDriverVerifiesAsFleetLeaderAndSwitchesToThatRole() throws Exception {
        VerifyRoutes.verified();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("extra.data", "my")).setup();
        MainActivity main = controller.get();
        AppTestSupport.waitFor(() -> Screens.text(main).contains(Backend.DRIVER_NAME));
        // A driver without a leader identity: the switch opens the leader verification.
        main.findViewById(R.id.switch_role_row).performClick();
        LeaderVerifyActivity verify = Robolectric.buildActivity(LeaderVerifyActivity.class, next(main, LeaderVerifyActivity.class))
                .setup().get();
        for (int side : new int[] {R.id.verify_to_id_card_1, R.id.verify_to_id_card_2}) {
            verify.findViewById(side).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CertPhotoTest.tapListItem(Screens.find(verify, "从相册选择"));
            Intent album = shadowOf(verify).getNextStartedActivityForResult().intent;
            // The gallery hands back a content URI (a file URI can't be shown here: Robolectric decodes none for SDK 35).
            Uri photo = Uri.parse("content://gallery/photo/" + side + ".jpg");
            byte[] jpeg = Files.readAllBytes(new File(CertPhotoTest.albumPhoto("side").getPath()).toPath());
            shadowOf(verify.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
            shadowOf(verify).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
            int uploaded = side == R.id.verify_to_id_card_1 ? 1 : 2;
            AppTestSupport.waitFor(() -> VerifyRoutes.uploads.size() == uploaded);
        }
        ((EditText) verify.findViewById(R.id.leader_verify_name)).setText(Backend.DRIVER_NAME);
        ((EditText) verify.findViewById(R.id.leader_verify_card)).setText(VerifyRoutes.DRIVER_CARD);
        verify.findViewById(R.id.verify_next).performClick();
        AppTestSupport.waitFor(verify::isFinishing);
        assertEquals(Backend.DRIVER_PHONE, MeRoutes.captain.get("captainPhone"));

        // Back on the Me tab the account holds both roles: the switch changes to the leader's rows.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> CmtApplication.loginInfo.hasLeader());
        main.findViewById(R.id.switch_role_row).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.leader_row).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.driver_row).getVisibility());
    }
}
