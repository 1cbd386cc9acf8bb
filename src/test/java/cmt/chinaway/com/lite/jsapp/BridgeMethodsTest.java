package cmt.chinaway.com.lite.jsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.amap.api.location.AMapLocation;
import com.google.zxing.activity.CaptureActivity;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.verification.CarListActivity;

/** The remaining bridge methods of BasicPlugin, MediaPlugin and BasePluginFragment, as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class BridgeMethodsTest {
    private static final String WEB = "http://127.0.0.1:18765/";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signedIn();
    }

    @Test
    public void eachBridgeMethodDoesItsWork() throws Exception {
        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class,
                new Intent(CmtApplication.getInstance(), WebAppActivity.class).putExtra("url", JsApp.URL_CONTRACT)
                        .putExtra("title", "承运合同")).setup().get();
        H5WebView view = web.findViewById(R.id.h5_webview);
        Object page = shadowOf(view).getJavascriptInterface("callNative");

        // openPage: a truckdriver:// route starts its screen, any other URL a web page.
        exec(page, "openPage", "{\"url\":\"truckdriver://truckList\",\"title\":\"车辆\"}");
        assertEquals(CarListActivity.class.getName(), nextStarted(web).getComponent().getClassName());
        exec(page, "openPage", "{\"url\":\"" + WEB + "web/help.html\",\"title\":\"帮助\"}");
        Intent help = nextStarted(web);
        assertEquals(WebAppActivity.class.getName() + " " + WEB + "web/help.html",
                help.getComponent().getClassName() + " " + help.getStringExtra("url"));

        exec(page, "alert", "{\"title\":\"提示\",\"message\":\"请先签署合同\",\"buttonText\":\"知道了\"}");
        assertEquals("请先签署合同", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // getLocation: the app's last location, -200 when it's not a valid coordinate.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(39.63);
        location.setLongitude(118.18);
        CmtApplication.getInstance().lastLocation = location;
        exec(page, "getLocation", "{}");
        assertTrue(lastJs(view), lastJs(view).contains("\"latitude\":\"39.63\"") && lastJs(view).contains("\"longitude\":\"118.18\""));
        location.setLatitude(200);
        exec(page, "getLocation", "{}");
        assertTrue(lastJs(view), lastJs(view).contains("\"latitude\":\"-200\"") && lastJs(view).contains("\"longitude\":\"-200\""));

        exec(page, "logEvent", "{\"eventId\":\"contract_view\",\"params\":{\"duration\":3}}");
        assertEquals("ok('{\"code\":0,\"content\":\"\"}')", lastJs(view));

        // (Robolectric plays only media it is told about: the raw sound is registered as playable)
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("android.resource://"
                + CmtApplication.getInstance().getPackageName() + "/" + R.raw.voice_click_unload), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        exec(page, "playAudio", "{\"params\":{\"data\":{\"fileName\":\"voice_click_unload.wav\"}}}");
        java.lang.reflect.Field player = cmt.chinaway.com.lite.util.SoundPlayer.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        assertEquals(R.raw.voice_click_unload, shadowOf((android.media.MediaPlayer) player.get(null)).getSourceResId());

        // makePhoneCall, phoneCall: the dialer; callPhone: a list of the numbers, a tap dials one.
        exec(page, "makePhoneCall", "{\"phoneNum\":\"13800138000\"}");
        assertDial(web, "tel:13800138000");
        exec(page, "phoneCall", "{\"telnum\":\"0315-2345678\"}");
        assertDial(web, "tel:0315-2345678");
        exec(page, "callPhone", "{\"tels\":\"13900139000,0315-7654321\"}");
        Screens.find(web, "0315-7654321").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertDial(web, "tel:0315-7654321");

        // startNaviApp: with no map app installed the page is told so (101).
        exec(page, "startNaviApp", "{\"lat\":\"39.63\",\"lon\":\"118.18\",\"address\":\"唐山港\"}");
        assertTrue(lastJs(view), lastJs(view).startsWith("fail('") && lastJs(view).contains("101"));

        // scanQRCode: the scanner screen opens and its result 161 answers the page with the code.
        shadowOf(CmtApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        exec(page, "scanQRCode", "{}");
        Intent scan = nextStarted(web);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(web).receiveResult(scan, CaptureActivity.RESULT_CODE_QR_SCAN,
                new Intent().putExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN, "WB20260001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs(view), lastJs(view).startsWith("ok('") && lastJs(view).contains("WB20260001"));

        // The title bar: its title, a left button that calls the page on back, a right button.
        exec(page, "setNavigationBar", "{\"title\":\"合同详情\",\"isHide\":false,\"titleColor\":\"#333333\"}");
        assertNotNull(Screens.text(web), Screens.find(web, "合同详情"));
        exec(page, "setLeftBarItem", "{\"isDefault\":false,\"onClick\":\"onLeftBack\"}");
        web.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs(view), lastJs(view).startsWith("onLeftBack("));
        exec(page, "setRightBarItem", "{\"text\":\"投诉\",\"isHide\":false,\"textColor\":\"#333333\",\"onClick\":\"complain\"}");
        assertNotNull(Screens.text(web), Screens.find(web, "投诉"));
        // A page may leave out isHide (and textColor): the button shows.
        exec(page, "setRightBarItem", "{\"text\":\"分享\",\"onClick\":\"x\"}");
        assertNotNull(Screens.text(web), Screens.find(web, "分享"));

        exec(page, "showLoading", "{}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        exec(page, "hideLoading", "{}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent nextStarted(WebAppActivity web) {
        Intent next = shadowOf(web).getNextStartedActivity();
        return next != null ? next : shadowOf(CmtApplication.getInstance()).getNextStartedActivity();
    }

    private static void assertDial(WebAppActivity web, String tel) {
        Intent dial = nextStarted(web);
        assertEquals(Intent.ACTION_DIAL + " " + tel, dial.getAction() + " " + dial.getDataString());
    }

    private static void exec(Object page, String method, String data) throws Exception {
        String json = "{\"method\":\"" + method + "\",\"isNewType\":true,\"params\":{\"success\":\"ok\",\"error\":\"fail\",\"data\":" + data + "}}";
        page.getClass().getMethod("execNative", String.class).invoke(page, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastJs(WebView view) {
        return String.valueOf(shadowOf(view).getLastEvaluatedJavascript());
    }
}
