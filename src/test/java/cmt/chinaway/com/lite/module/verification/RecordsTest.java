package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Backend;
import stubs.backend.VerifyRoutes;

/** My info, my car and my trucks, opened from the Me tab of a verified driver. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    static final String SECOND = "京B67890";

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

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Me-tab row tapped once the driver's records have loaded, and the screen it opens. */
    static <T extends Activity> T openFromMeTab(int row, Class<T> screen) {
        MainActivity main = VerifyRoutingTest.meTab();
        // the verify prompt (shown until then) hides once the driver, his records and contract have loaded
        AppTestSupport.waitFor(() -> main.findViewById(R.id.head_to_verify).getVisibility() == View.GONE);
        click(main.findViewById(row));
        return Robolectric.buildActivity(screen, VerifyRoutingTest.next(main, screen)).setup().get();
    }

    /** The row of a list that shows this text. */
    static View row(Activity screen, String text) {
        View v = Screens.find(screen, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void myInfoShowsTheDriverRecordAndSendsARejectedDriverToReUpload() {
        DriverInfoActivity2 screen = openFromMeTab(R.id.item_persion_info, DriverInfoActivity2.class);
        // The record's fields arrive one at a time, the car type last.
        AppTestSupport.waitFor(() -> Backend.DRIVER_NAME.equals(screen.vm.getDriverName3().getValue())
                && "A2".equals(screen.vm.getPermitCarType().getValue()));
        assertEquals(VerifyRoutes.DRIVER_CARD, screen.vm.getDriverCardLive().getValue());

        VerifyRoutes.reject(4, "驾驶证过期");
        click(Screens.find(screen, "重新上传"));
        Intent next = VerifyRoutingTest.next(screen, ReUploadActivity.class);
        assertEquals(ReUploadActivity.SHOW_TYPE_DRIVER, next.getIntExtra(ReUploadActivity.EXTRA_INT_ENTRANCE, 0));
        assertEquals(VerifyRoutes.PLATE, next.getStringExtra(ReUploadActivity.EXTRA_STR_CAR_NO));
    }

    @Test
    public void aRejectedTruckInTheListOpensMyCarWhichLeadsToItsReUpload() {
        VerifyRoutes.reject(6, "行驶证过期");
        CarListActivity list = openFromMeTab(R.id.item_my_truck, CarListActivity.class);
        AppTestSupport.waitFor(() -> Screens.find(list, VerifyRoutes.PLATE) != null && "审核失败：行驶证".contentEquals(
                ((android.widget.TextView) row(list, VerifyRoutes.PLATE).findViewById(R.id.reasonTv)).getText()));
        click(row(list, VerifyRoutes.PLATE));

        CarInfoActivity2 car = Robolectric.buildActivity(CarInfoActivity2.class,
                VerifyRoutingTest.next(list, CarInfoActivity2.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(car, VerifyRoutes.PLATE) != null && Screens.find(car, Backend.DRIVER_NAME) != null);
        assertEquals(1, car.vm.getProgress().getValue().intValue());
        click(Screens.find(car, "去上传"));
        Intent next = VerifyRoutingTest.next(car, ReUploadActivity.class);
        assertEquals(ReUploadActivity.SHOW_TYPE_CAR, next.getIntExtra(ReUploadActivity.EXTRA_INT_ENTRANCE, 0));
        assertEquals(VerifyRoutes.PLATE, next.getStringExtra(ReUploadActivity.EXTRA_STR_CAR_NO));
    }

    @Test
    public void myTrucksSetThePreferredTruckAndUnlinkItAfterConfirming() {
        VerifyRoutes.addCar(SECOND, 2);
        CarListActivity list = openFromMeTab(R.id.item_my_truck, CarListActivity.class);
        AppTestSupport.waitFor(() -> Screens.find(list, SECOND) != null);
        assertEquals("载重18.00吨", ((android.widget.TextView) row(list, VerifyRoutes.PLATE).findViewById(R.id.tonnage_tv)).getText().toString());
        View toggle = row(list, SECOND).findViewById(R.id.preferred_tb);
        long now = SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppTestSupport.waitFor(() -> Integer.valueOf(1).equals(VerifyRoutes.cars.get(SECOND).get("preferred")));
        assertEquals(0, VerifyRoutes.cars.get(VerifyRoutes.PLATE).get("preferred"));

        // the preferred truck is unlinked only after the driver confirms
        AppTestSupport.waitFor(() -> row(list, SECOND).findViewById(R.id.preferred_tb).isEnabled() == false);
        click(row(list, SECOND).findViewById(R.id.right_menu));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.right) != null);
        assertTrue(VerifyRoutes.cars.containsKey(SECOND));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        AppTestSupport.waitFor(() -> !VerifyRoutes.cars.containsKey(SECOND) && Screens.find(list, SECOND) == null);
    }

    @Test
    public void aNewTruckIsReadFromItsVehicleLicenceAndCreated() throws Exception {
        CarListActivity list = openFromMeTab(R.id.item_my_truck, CarListActivity.class);
        click(list.findViewById(R.id.add_car_btn));
        CreateCarActivity screen = Robolectric.buildActivity(CreateCarActivity.class,
                VerifyRoutingTest.next(list, CreateCarActivity.class)).setup().get();
        screen.showPhotoSelectDialog("6");
        CertPhotoTest.pickFromAlbum(screen, screen.vm, "6");
        assertEquals(VerifyRoutes.PLATE, screen.vm.getLicenseNumber());

        screen.showCarNoInputDialog();
        Intent carNo = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(carNo, Activity.RESULT_OK, new Intent().putExtra("carno", SECOND));
        screen.vm.setPlateColor(ColorDialogType.PlateColor.BLUE);
        screen.startCarLengthActivity(new View(screen));
        Intent length = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(length, Activity.RESULT_OK, new Intent().putExtra("len", "13"));

        screen.vm.submit();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals(13.0, VerifyRoutes.cars.get(SECOND).get("vehicleLength"));
        assertEquals("蓝色", VerifyRoutes.cars.get(SECOND).get("licensePlateColor"));
        assertEquals(0, VerifyRoutes.cars.get(SECOND).get("checkStatus"));
        assertFalse(VerifyRoutes.audits.size() > 0);
    }
}
