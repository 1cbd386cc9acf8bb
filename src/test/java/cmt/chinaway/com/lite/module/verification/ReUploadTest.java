package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.VerifyRoutes;

/** Re-upload: the main screen's check-result dialog leads to the rejected document, uploaded again and submitted. */
@RunWith(RobolectricTestRunner.class)
public class ReUploadTest {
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

    @Test
    public void aRejectedDriverLicenceIsUploadedAgainFromTheCheckResultDialog() throws Exception {
        VerifyRoutes.verified();
        VerifyRoutes.reject(4, "驾驶证照片模糊");
        MainActivity main = VerifyRoutingTest.meTab();
        AppTestSupport.waitFor(() -> Screens.find(main, "重新上传") != null);
        Screens.find(main, "重新上传").performClick();
        Intent intent = VerifyRoutingTest.next(main, ReUploadActivity.class);

        ReUploadActivity screen = Robolectric.buildActivity(ReUploadActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> Boolean.TRUE.equals(screen.vm.getDriverLicenseRequired().getValue()));
        assertEquals("驾驶证照片模糊", screen.vm.getDriverLicenseError().getValue());

        screen.showPhotoSelectDialog("4");
        CertPhotoTest.pickFromAlbum(screen, screen.vm, "4");
        screen.vm.submit();
        AppTestSupport.waitFor(screen::isFinishing);
        assertTrue(VerifyRoutes.audits.isEmpty());
        assertEquals(1, VerifyRoutes.profile.get("driverStatusCode"));
    }
}
