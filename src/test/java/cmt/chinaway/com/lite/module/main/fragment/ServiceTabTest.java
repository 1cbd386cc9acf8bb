package cmt.chinaway.com.lite.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.GeLiWebActivity;
import cmt.chinaway.com.lite.module.cashbook.CashbookNewActivity;
import cmt.chinaway.com.lite.module.clockin.ClockInActivity;
import cmt.chinaway.com.lite.module.event.EventReportActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.task.TaskListActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import stubs.backend.Backend;
import stubs.backend.MeRoutes;

/** The main screen's service tab: its orgs and the module grid that starts each part. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the grid shows all its modules
@Config(qualifiers = "w360dp-h1600dp")
public class ServiceTabTest {
    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        MeRoutes.reset();
    }

    /** The main screen with its service tab tapped, once the first org's grid shows its first module. */
    public static MainActivity serviceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(CmtApplication.getInstance(), MainActivity.class)).setup().get();
        main.findViewById(R.id.menu_service).performClick();
        AppTestSupport.waitFor(() -> Screens.find(main, "任务") != null && Screens.text(main).contains("顺达物流"));
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Taps the grid's module of this name and returns the screen it starts. */
    public static Intent open(MainActivity main, String module) {
        View item = Screens.find(main, module);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theGridOpensEachModuleAndFollowsTheOrgPicked() {
        MainActivity main = serviceTab();
        // A new org (远航车队) puts the red dot on the org picker until it is opened.
        assertEquals(View.VISIBLE, main.findViewById(R.id.redDot).getVisibility());
        assertEquals(TaskListActivity.class.getName(), open(main, "任务").getComponent().getClassName());
        assertEquals(EventReportActivity.class.getName(), open(main, "事件上报").getComponent().getClassName());
        assertEquals(CashbookNewActivity.class.getName(), open(main, "记账本").getComponent().getClassName());
        Intent web = open(main, "油卡服务");
        assertEquals(GeLiWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/web/oil.html", web.getStringExtra("url"));

        // Clock-in's rules: the page the org's module names.
        Intent clockIn = open(main, "打卡");
        assertEquals(ClockInActivity.class.getName(), clockIn.getComponent().getClassName());
        ClockInActivity clock = Robolectric.buildActivity(ClockInActivity.class, clockIn).setup().get();
        clock.findViewById(R.id.title_right_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.item1).performClick();
        Intent rules = shadowOf(clock).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/web/rules.html?moduleId=3", rules.getStringExtra("url"));

        // Another org picked: the grid shows its modules.
        main.findViewById(R.id.frg_ws_spinner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.redDot).getVisibility());
        ListView orgs = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        orgs.performItemClick(null, 1, 1);
        AppTestSupport.waitFor(() -> !Screens.text(main).contains("油卡服务") && Screens.text(main).contains("远航车队"));
        assertEquals("200UH2", CurrentUserUtils.getCurrentUser().getOrgcode());
        assertFalse(Screens.text(main).contains("记账本"));
        assertEquals(TaskListActivity.class.getName(), open(main, "任务").getComponent().getClassName());
    }

    @Test
    public void anOrgThatDropsTheDriverAsksForHisNewOrgAndTheGridFollowsHisChoice() {
        MainActivity main = serviceTab();
        // The admins change their orgs: one takes the driver in, the one he is in drops him.
        MeRoutes.joinOrg(Backend.DRIVER_UID, "200UK3", "通达运输");
        MeRoutes.dropFromOrg(Backend.DRIVER_UID, "200UY1");

        // Back on the service tab, it tells him both.
        main.findViewById(R.id.menu_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.menu_service).performClick();
        AppTestSupport.waitFor(() -> Screens.find(main, "将您移出了机构") != null);
        assertTrue(Screens.text(main).contains("顺达物流\n将您移出了机构"));
        assertEquals("通达运输 机构信息已变更", AccountSteps.toast());

        // He confirms and picks the new org of the two left.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View org = Screens.find(main, "通达运输");
        while (!(org.getParent() instanceof RecyclerView)) {
            org = (View) org.getParent();
        }
        org.performClick();
        AppTestSupport.waitFor(() -> Screens.find(main, "打卡") != null && Screens.find(main, "任务") == null);
        assertEquals("200UK3", CurrentUserUtils.getCurrentUser().getOrgcode());
        assertTrue(Screens.text(main).contains("通达运输\n"));
        assertEquals(ClockInActivity.class.getName(), open(main, "打卡").getComponent().getClassName());
    }
}
