package cmt.chinaway.com.lite.module.clockin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import stubs.backend.Backend;
import stubs.backend.ClockEventPayRoutes;

/** Clock in and out on a car with the current position. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        CmtApplication.locationClient = null;
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The clock-in screen as the service tab's clock-in module opens it (a plain Intent). */
    static ClockInActivity open() {
        ClockInActivity clock = Robolectric.buildActivity(ClockInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClockInActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> ((EditText) clock.findViewById(R.id.punch_car_num_input)).getText().length() > 0);
        return clock;
    }

    static void at(double lat, double lng) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        AMapLocationClient.deliver(loc);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof android.widget.TextView
                ? ((android.widget.TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The text of every dialog showing (after a success the guide dialog opens over the result). */
    static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void clockInAndOutOnTheFirstCarWithThePosition() throws Exception {
        ClockInActivity clock = open();
        assertEquals("京A12345", ((EditText) clock.findViewById(R.id.punch_car_num_input)).getText().toString());
        assertTrue(Screens.text(clock).matches("(?s).*\\d\\d:\\d\\d:\\d\\d.*"));
        at(39.0842, 117.2009);

        click(clock.findViewById(R.id.clock_in_btn));
        AppTestSupport.waitFor(() -> dialogs().contains("上车打卡成功"));
        Screens.show(clock, "clock-in");
        assertTrue(dialogs().contains("天津市滨海新区天津港"));
        Map<String, String> punch = ClockEventPayRoutes.PUNCHES.get(ClockEventPayRoutes.PUNCHES.size() - 1);
        assertEquals(Backend.DRIVER_UID + " 京A12345 21 39.0842 117.2009",
                punch.get("uid") + " " + punch.get("carnum") + " " + punch.get("cardType") + " " + punch.get("lat") + " " + punch.get("lng"));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        click(clock.findViewById(R.id.clock_off_btn));
        AppTestSupport.waitFor(() -> dialogs().contains("下车打卡成功"));
        assertEquals("22", ClockEventPayRoutes.PUNCHES.get(ClockEventPayRoutes.PUNCHES.size() - 1).get("cardType"));

        // The title menu's history page.
        click(clock.findViewById(R.id.title_right_img));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.item2));
        Intent history = shadowOf(clock).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(JsApp.CLICK_IN_HISTORY_DETAIL_URL, history.getStringExtra("url"));
    }

    @Test
    public void clockOutWithoutClockInFailsAndNoPositionSendsNothing() {
        ClockInActivity clock = open();
        ((EditText) clock.findViewById(R.id.punch_car_num_input)).setText("京B67890");
        int before = ClockEventPayRoutes.PUNCHES.size();
        click(clock.findViewById(R.id.clock_off_btn));
        assertEquals(clock.getString(R.string.invalid_location), toast());

        at(39.5380, 116.6837);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        click(clock.findViewById(R.id.clock_off_btn));
        AppTestSupport.waitFor(() -> dialogs().contains("下车打卡失败"));
        assertTrue(dialogs().contains("您未在京B67890上车打卡"));
        assertEquals(before, ClockEventPayRoutes.PUNCHES.size());
    }
}
