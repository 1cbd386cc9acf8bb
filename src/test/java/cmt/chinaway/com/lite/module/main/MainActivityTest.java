package cmt.chinaway.com.lite.module.main;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.database.dao.PushMsgDao;
import cmt.chinaway.com.lite.database.dao.SettingManualDao;
import cmt.chinaway.com.lite.entity.PushMsg;
import cmt.chinaway.com.lite.module.main.event.PushMsgEvent;
import cmt.chinaway.com.lite.module.upgrade.dialog.UpgradeDialog;
import cmt.chinaway.com.lite.service.DownloadService;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.entity.SettingManualEntity;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;
import stubs.backend.MeRoutes;

/** The main screen: its five tabs and what it asks the backend when it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        shadowOf(CmtApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The main screen opened on a tab, with the Intent that MainActivity.getPendingIntent builds (push). */
    static MainActivity open(String tab) {
        Intent intent = shadowOf(MainActivity.getPendingIntent(CmtApplication.getInstance(), tab)).getSavedIntent();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static int selectedColor(MainActivity main, int menu) {
        return ((TextView) main.findViewById(menu)).getCurrentTextColor();
    }

    @Test
    public void theFiveTabsShowAndSwitch() {
        MainActivity main = open("waybill");
        ViewPager pager = main.findViewById(R.id.view_pager);
        int selected = main.getResources().getColor(R.color.C_532FE6);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, selectedColor(main, R.id.menu_order));
        assertEquals("接单 播报 运单 我的 服务", ((TextView) main.findViewById(R.id.menu_bill)).getText() + " "
                + ((TextView) main.findViewById(R.id.menu_voice)).getText() + " "
                + ((TextView) main.findViewById(R.id.menu_order)).getText() + " "
                + ((TextView) main.findViewById(R.id.menu_me)).getText() + " "
                + ((TextView) main.findViewById(R.id.menu_service)).getText());

        int[] menus = {R.id.menu_bill, R.id.menu_voice, R.id.menu_order, R.id.menu_me, R.id.menu_service};
        for (int tab : new int[] {3, 4, 0, 1, 2}) {
            main.findViewById(menus[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(selected, selectedColor(main, menus[tab]));
            assertTrue(selectedColor(main, menus[(tab + 1) % 5]) != selected);
        }
    }

    @Test
    public void startUpCallsShowTheUnfinishedCountAndStoreTheManualSettings() throws Exception {
        MainActivity main = open("bill");
        TextView count = main.findViewById(R.id.unfinished_count_tv);
        waitFor(() -> count.isShown());
        assertEquals("您有2个未完成的运单", count.getText().toString());

        SettingManualDao dao = new SettingManualDao(main);
        waitFor(() -> {
            try {
                return !dao.queryByFields(new String[] {"uid"}, new Object[] {Backend.DRIVER_UID}).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        List<SettingManualEntity> rows = dao.queryByFields(new String[] {"uid"}, new Object[] {Backend.DRIVER_UID});
        assertEquals("manual", rows.get(0).getCode());
        assertTrue(AppTestSupport.backend().calls.contains("rest/service.php"));
    }

    @Test
    public void aStoredPushMessageIsOfferedWhenItsEventArrives() throws Exception {
        MainActivity main = open("bill");
        PushMsg msg = new PushMsg();
        msg.setUid(Backend.DRIVER_UID);
        msg.setMsgType("2001");
        msg.setTitle("系统消息");
        msg.setSubTitle("您的认证资料已审核通过");
        msg.setTime(System.currentTimeMillis());
        new PushMsgDao(main).create(msg);

        EventBus.getDefault().post(new PushMsgEvent());
        waitFor(() -> Screens.find(main, "您的认证资料已审核通过") != null);
        Screens.find(main, "立即查看").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForcedUpgradeOffersTheDownloadAndCancelClosesTheMainScreen() {
        AccountRoutes.release(230101, "2.2.8", 1, "运单列表改进");
        try {
            MainActivity main = open("bill");
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(Screens.text(main).contains("运单列表改进"));
            assertFalse(shadowOf(dialog).isCancelable());

            dialog.findViewById(R.id.upgrade).performClick();
            Intent download;
            do {
                download = shadowOf(CmtApplication.getInstance()).getNextStartedService();
            } while (!download.getComponent().getClassName().equals(DownloadService.class.getName()));
            assertEquals(AccountRoutes.RELEASES.get(AccountRoutes.RELEASES.size() - 1).get("downloadUrl"),
                    download.getStringExtra("url"));
            // The package's MD5, which the download's completeness check reads.
            assertEquals(MeRoutes.md5(MeRoutes.FILES.get("jiedanbao-2.2.8.apk")),
                    PrefUtils.getString(main, "cmt_prefs", "app_md5", null));
            dialog.findViewById(R.id.cancel).performClick();
            assertTrue(main.isFinishing());
        } finally {
            AccountRoutes.RELEASES.removeIf(release -> "2.2.8".equals(release.get("versionName")));
        }
    }
}
