package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.util.QrContentBuilder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Backend;
import stubs.backend.MeRoutes;
import stubs.backend.VerifyRoutes;

/** Fleets: a driver answers invitations and joins a scanned leader's fleet; a leader runs his own. */
@RunWith(RobolectricTestRunner.class)
public class FleetTest {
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

    static Map<String, Object> fleet(String id) {
        return VerifyRoutes.fleets.stream().filter(f -> f.get("carCaptainId").equals(id)).findFirst().orElse(null);
    }

    static void confirm() {
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.right) != null);
        RecordsTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
    }

    @Test
    public void aDriverAgreesToAnInvitationAndJoinsTheFleetOfAScannedLeader() {
        DriverFleetActivity screen = RecordsTest.openFromMeTab(R.id.item_my_fleet, DriverFleetActivity.class);
        AppTestSupport.waitFor(() -> Screens.find(screen, "顺达车队") != null);
        RecordsTest.click(RecordsTest.row(screen, "顺达车队").findViewById(R.id.agree_btn));
        AppTestSupport.waitFor(() -> Integer.valueOf(20).equals(fleet("501").get("status")));

        shadowOf(CmtApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
        RecordsTest.click(screen.findViewById(R.id.join_fleet_btn));
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        scanner.handleDecode(QrContentBuilder.build("110101197001011111", "钱队长", "L503", "13300133000", "CAPTAIN"));
        shadowOf(screen).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent info = VerifyRoutingTest.next(screen, FleetInfoActivity.class);

        FleetInfoActivity fleetInfo = Robolectric.buildActivity(FleetInfoActivity.class, info).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(fleetInfo, "远航车队") != null);
        RecordsTest.click(fleetInfo.findViewById(R.id.join_fleet_btn));
        confirm();
        AppTestSupport.waitFor(fleetInfo::isFinishing);
        assertEquals(20, fleet("503").get("status"));
    }

    @Test
    public void aLeaderRenamesHisFleetRemindsAndInvitesDriversAndSeesTheirCars() {
        // A verified leader on his Me tab, switched to the leader's rows.
        MeRoutes.captain = new HashMap<>(Map.of("captainCard", VerifyRoutes.DRIVER_CARD));
        MeRoutes.currentRole = "CAPTAIN";
        MainActivity me = VerifyRoutingTest.meTab();
        AppTestSupport.waitFor(() -> me.findViewById(R.id.leader_row).getVisibility() == View.VISIBLE);
        RecordsTest.click(me.findViewById(R.id.item_fleet_info));
        LeaderFleetInfoActivity info = Robolectric.buildActivity(LeaderFleetInfoActivity.class,
                VerifyRoutingTest.next(me, LeaderFleetInfoActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(info, "鸿运车队") != null && Screens.find(info, Backend.DRIVER_PHONE) != null);
        RecordsTest.click(info.findViewById(R.id.edit_tv));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((cmt.chinaway.com.lite.ui.view.ClearableEditText) rename.findViewById(R.id.content_et)).getInputEditText().setText("鸿运一队");
        RecordsTest.click(rename.findViewById(R.id.right_tv));
        AppTestSupport.waitFor(() -> Screens.find(info, "鸿运一队") != null);
        assertEquals("鸿运一队", VerifyRoutes.captainFleets.get(VerifyRoutes.OWN_CAPTAIN).get("carCaptainName"));

        RecordsTest.click(me.findViewById(R.id.item_leader_my_fleet));
        LeaderMyFleetActivity myFleet = Robolectric.buildActivity(LeaderMyFleetActivity.class,
                VerifyRoutingTest.next(me, LeaderMyFleetActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(myFleet, "李师傅") != null);
        RecordsTest.click(myFleet.findViewById(R.id.wait_for_agree_tab));
        AppTestSupport.waitFor(() -> Screens.find(myFleet, "周师傅") != null);
        RecordsTest.click(RecordsTest.row(myFleet, "周师傅").findViewById(R.id.send_remind_tv));
        AppTestSupport.waitFor(() -> VerifyRoutes.reminders.contains("110101199202022345"));
        RecordsTest.click(myFleet.findViewById(R.id.tab_car));
        AppTestSupport.waitFor(() -> Screens.find(myFleet, "京C11111") != null);

        // a scanned driver, invited from the invite screen
        DriverInfoEntity driver = new DriverInfoEntity();
        driver.driverName = Backend.DRIVER_NAME;
        driver.driverPhone = Backend.DRIVER_PHONE;
        driver.driverCard = VerifyRoutes.DRIVER_CARD;
        InviteDriverActivity.startAct(me, driver);
        InviteDriverActivity invite = Robolectric.buildActivity(InviteDriverActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        RecordsTest.click(invite.findViewById(R.id.invite_btn));
        AppTestSupport.waitFor(invite::isFinishing);
        List<Map<String, Object>> drivers = VerifyRoutes.myDrivers;
        assertTrue(drivers.stream().anyMatch(d -> VerifyRoutes.DRIVER_CARD.equals(d.get("driverCard"))
                && Integer.valueOf(10).equals(d.get("inviteStatus"))));
    }
}
