package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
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
}
