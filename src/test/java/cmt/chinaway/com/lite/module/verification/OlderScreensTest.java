package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.verification.entity.BeforeCreateInfoEntity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Backend;
import stubs.backend.VerifyRoutes;

/** The older generation: nothing starts it, but each screen works when started with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        AppTestSupport.signedIn();
        VerifyRoutes.reset();
        VerifyRoutes.verified();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theOlderFormsShowTheRecordsTheirExtrasName() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DriverInfoActivity.start(host, VerifyRoutes.DRIVER_CARD);
        DriverInfoActivity driver = Robolectric.buildActivity(DriverInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(driver, Backend.DRIVER_NAME) != null
                && Screens.find(driver, VerifyRoutes.DRIVER_CARD) != null && Screens.find(driver, "A2") != null);

        CarInfoActivity.start(host, VerifyRoutes.DRIVER_CARD);
        CarInfoActivity car = Robolectric.buildActivity(CarInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(car, VerifyRoutes.PLATE) != null);

        // the step host, with what the older preview recognised
        BeforeCreateInfoEntity data = new BeforeCreateInfoEntity();
        data.driverName = Backend.DRIVER_NAME;
        data.driverCard = VerifyRoutes.DRIVER_CARD;
        data.quasiDrivingModel = "A2";
        VerifyFormActivity form = Robolectric.buildActivity(VerifyFormActivity.class,
                new Intent(host, VerifyFormActivity.class).putExtra("extra.data", data)).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(form, Backend.DRIVER_NAME) != null && Screens.find(form, "A2") != null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.form_container_driver).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.form_container_car).getVisibility());

        CertVerifyPreviewActivity preview = Robolectric.buildActivity(CertVerifyPreviewActivity.class,
                new Intent(host, CertVerifyPreviewActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> !preview.isFinishing() && Screens.text(preview).length() > 0);
    }
}
