package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.verification.event.VerifySuccessEvent;
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.AccountRoutes;
import stubs.backend.VerifyRoutes;

/** Basic info: the OCR'd identity and plate, a length from the length screen; submit creates the driver and his truck. */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoTest {
    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(VerifySuccessEvent event) {
            seen.add(event);
        }
    }

    static final String CARD = "150202199101011234";
    static final String OWN_PLATE = "蒙B88888";
    Map<String, Object> second;

    /** A driver other than the backend's first one, with his own identity on his account. */
    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        second = AccountRoutes.addDriver("13912340021", "abc12345", "冯师傅", CARD);
        VerifyRoutes.reset();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The backend's first driver has verified before: the second one starts from his own records and sees only them. */
    @Test
    public void aSecondDriverSubmitsBasicInfoFromHisOwnStartAndSeesOnlyHisOwnRecords() throws Exception {
        AppTestSupport.signedIn();
        CertPhotoTest.pick(CertPhotoTest.previewScreen(), "1");
        VerifyRoutes.verified();
        AccountSteps.signIn(second);
        // His photo step opens without the first driver's ID card photo and identity.
        CertVerifyPreviewActivity2 preview = CertPhotoTest.previewScreen();
        AppTestSupport.waitFor(() -> preview.vm.getCacheLive().getValue() != null);
        assertNull(preview.vm.getPicUrlMap().get("1"));
        assertNull(preview.vm.getDriverCardNo());
        for (String type : new String[] {"1", "2", "4", "6"}) {
            CertPhotoTest.pick(preview, type);
        }
        preview.vm.setPlateColor(ColorDialogType.PlateColor.BLUE);
        preview.vm.onSubmitRoadBis();
        Intent intent = shadowOf(preview).getNextStartedActivity();

        BasicInfoActivity screen = Robolectric.buildActivity(BasicInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> "冯师傅".equals(screen.vm.getDriverName2().getValue()));
        assertEquals(VerifyRoutes.PLATE, screen.vm.getCarNo().getValue());
        assertEquals("13912340021", screen.vm.getDriverPhone().getValue());
        // his own plate, typed on the plate screen
        screen.showCarNoInputDialog();
        Intent carNo = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(carNo, Activity.RESULT_OK, new Intent().putExtra("carno", OWN_PLATE));

        // the length, picked on the length screen
        screen.startCarLengthActivity(new android.view.View(screen)); // the length row's android:onClick
        Intent lengthIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        CarTypeLengthActivity lengths = Robolectric.buildActivity(CarTypeLengthActivity.class, lengthIntent).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(lengths, "9.6米") != null);
        android.view.View row = Screens.find(lengths, "9.6米");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        lengths.findViewById(R.id.confirm_btn).performClick();
        shadowOf(screen).receiveResult(lengthIntent, Activity.RESULT_OK, shadowOf(lengths).getResultIntent());
        assertEquals("9.6", screen.vm.getVehicleLicenseUpload().getValue());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            screen.submitInfo(new android.view.View(screen)); // the submit button's android:onClick
            AppTestSupport.waitFor(() -> !events.seen.isEmpty());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        Map<String, Object> driver = VerifyRoutes.drivers.get(CARD);
        assertNotNull(driver);
        assertEquals("13912340021", driver.get("driverPhone"));
        assertEquals(CARD, VerifyRoutes.cars.get(OWN_PLATE).get("driverCard"));
        assertEquals(9.6, VerifyRoutes.cars.get(OWN_PLATE).get("vehicleLength"));
        assertEquals("蓝色", VerifyRoutes.cars.get(OWN_PLATE).get("licensePlateColor"));
        assertEquals(1, VerifyRoutes.profiles.get("13912340021").get("driverStatusCode"));
        VerifyRoutingTest.next(screen, CardInfoActivity.class);
        assertTrue(screen.isFinishing());
        // His Me tab names him and counts his truck; no supplement to the first driver's contract is offered.
        MainActivity main = VerifyRoutingTest.meTab();
        AppTestSupport.waitFor(() -> Screens.text(main).contains("冯师傅") && Screens.text(main).contains("共1辆车，1辆审核中"));
        assertNull(ContractDialogTest.supplement());
        // 我的车辆 lists his truck only.
        RecordsTest.click(main.findViewById(R.id.item_my_truck));
        CarListActivity list = Robolectric.buildActivity(CarListActivity.class,
                VerifyRoutingTest.next(main, CarListActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(list, OWN_PLATE) != null);
        assertNull(Screens.find(list, VerifyRoutes.PLATE));
        // With his contract signed, 我的车队 holds none of the first driver's fleets.
        VerifyRoutes.contractSigned.add("13912340021");
        DriverFleetActivity fleets = RecordsTest.openFromMeTab(R.id.item_my_fleet, DriverFleetActivity.class);
        AppTestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.getOwnerActivity() == fleets && d.isShowing()));
        assertNull(Screens.find(fleets, "顺达车队"));
        assertNull(Screens.find(fleets, "安通车队"));
    }
}
