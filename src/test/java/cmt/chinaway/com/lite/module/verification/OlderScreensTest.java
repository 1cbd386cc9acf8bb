package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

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

    /** A tap once the last one's click debounce is over. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The photo-source dialog's album row, then the gallery's answer. */
    private static void pickFromAlbum(Activity screen, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CertPhotoTest.tapListItem(Screens.find(screen, "从相册选择"));
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(CertPhotoTest.albumPhoto(name)));
    }

    @Test
    public void fourPhotosLeadThroughTheDriverAndCarStepsWhichTheBackendStores() throws Exception {
        VerifyRoutes.reset();
        CertVerifyPreviewActivity preview = Robolectric.buildActivity(CertVerifyPreviewActivity.class).setup().get();
        int[] slots = {R.id.verify_to_id_card_1, R.id.verify_to_id_card_2, R.id.verify_to_driver_card, R.id.verify_to_driving_license};
        for (int type = 1; type <= 4; type++) {
            tap(preview.findViewById(slots[type - 1]));
            // the prompt screen's "choose from the album", then the gallery's photo
            shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent("action.photo.select").putExtra("extra.type", type));
            shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(CertPhotoTest.albumPhoto("old" + type)));
        }
        tap(preview.findViewById(R.id.verify_next));
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(preview).getNextStartedActivity()) != null
                && next[0].getComponent() != null && VerifyFormActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(4, VerifyRoutes.uploads.size());
        VerifyFormActivity form = Robolectric.buildActivity(VerifyFormActivity.class, next[0]).setup().get();

        // driver step: the photos' OCR filled name, card and class; phone and qualification are typed and picked
        View driver = form.getSupportFragmentManager().findFragmentByTag("DriverInfo").getView();
        assertEquals(VerifyRoutes.DRIVER_CARD, ((TextView) driver.findViewById(R.id.info_id_card_content)).getText().toString());
        ((EditText) driver.findViewById(R.id.info_phone_num_content)).setText(Backend.DRIVER_PHONE);
        ((EditText) driver.findViewById(R.id.info_qualification_cert_no_content)).setText("110101198805061235");
        tap(driver.findViewById(R.id.info_qualification_cert_photo));
        pickFromAlbum(form, "qualification");
        tap(driver.findViewById(R.id.verify_next));
        AppTestSupport.waitFor(() -> form.findViewById(R.id.form_container_car).getVisibility() == View.VISIBLE
                && form.getSupportFragmentManager().findFragmentByTag("CarInfo") != null);
        Map<String, Object> stored = VerifyRoutes.drivers.get(VerifyRoutes.DRIVER_CARD);
        assertEquals(Backend.DRIVER_PHONE, stored.get("driverPhone"));
        assertTrue(VerifyRoutes.uploads.containsKey(stored.get("professionalQualificationCertificateImage")));
        assertEquals(1, VerifyRoutes.profile.get("driverStatusCode"));

        // car step: the vehicle licence's OCR gives the plate, the plate's colour brings the MOT record
        View car = form.getSupportFragmentManager().findFragmentByTag("CarInfo").getView();
        tap(car.findViewById(R.id.info_driving_license));
        pickFromAlbum(form, "vehicle");
        AppTestSupport.waitFor(() -> VerifyRoutes.PLATE.equals(((TextView) car.findViewById(R.id.info_car_no_content)).getText().toString()));
        tap(car.findViewById(R.id.info_car_no_color_content));
        shadowOf(Looper.getMainLooper()).idle();
        tap(Screens.find(form, "确定"));
        AppTestSupport.waitFor(() -> "9.6米/厢式货车".equals(((TextView) car.findViewById(R.id.info_car_length_and_type_content)).getText().toString()));
        tap(car.findViewById(R.id.verify_next));
        AppTestSupport.waitFor(() -> form.findViewById(R.id.form_container_card).getVisibility() == View.VISIBLE);
        Map<String, Object> truck = VerifyRoutes.cars.get(VerifyRoutes.PLATE);
        assertEquals(VerifyRoutes.DRIVER_CARD, truck.get("driverCard"));
        assertEquals("蓝色", truck.get("licensePlateColor"));
        assertEquals(25000.0, truck.get("grossMass"));
        assertEquals(VerifyRoutes.PLATE, VerifyRoutes.profile.get("licenseNumber"));
    }
}
