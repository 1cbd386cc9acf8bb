package cmt.chinaway.com.lite.jsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.GeLiWebActivity;
import cmt.chinaway.com.lite.module.SchemeActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.main.MessageActivity;
import cmt.chinaway.com.lite.module.order.OrderFragment;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import stubs.backend.Backend;
import stubs.backend.WebRoutes;

/** Web pages, the JS bridge, the order tab, deep links and push. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String WEB = "http://127.0.0.1:18765/";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signedIn();
    }

    @Test
    public void commonWebLoadsItsUrlAndTellsThePageTheToken() throws Exception {
        Intent intent = new Intent(CmtApplication.getInstance(), CommonWebActivity.class)
                .putExtra("url", WEB + "web/notice.html").putExtra("title", "公告").putExtra("need_subtitlebar", false);
        Activity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals(WEB + "web/notice.html", shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("native");
        assertEquals(Backend.DRIVER_TOKEN, bridge.getClass().getMethod("getToken").invoke(bridge));
        assertEquals(Backend.DRIVER_UID, bridge.getClass().getMethod("getUid").invoke(bridge));
        assertTrue(fetch(WEB + "web/notice.html").contains("<h1>web/notice.html</h1>"));
        linksToOtherSitesOpenOutside(web, view);
    }

    @Test
    public void geLiWebSwapsTheTokenForATicketBeforeLoading() throws Exception {
        Intent intent = new Intent(CmtApplication.getInstance(), GeLiWebActivity.class).putExtra("url", WEB + "web/oil.html");
        Activity web = Robolectric.buildActivity(GeLiWebActivity.class, intent).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        AppTestSupport.waitFor(() -> (WEB + "web/oil.html").equals(shadowOf(view).getLastLoadedUrl()));
        Object bridge = shadowOf(view).getJavascriptInterface("native");
        String ticket = (String) bridge.getClass().getMethod("getTicket").invoke(bridge);
        assertEquals(Backend.DRIVER_UID, WebRoutes.TICKETS.get(ticket));
        linksToOtherSitesOpenOutside(web, view);
    }

    @Test
    public void theJsBridgeAnswersThePageThroughItsCallbacks() throws Exception {
        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class,
                new Intent(CmtApplication.getInstance(), WebAppActivity.class).putExtra("url", JsApp.URL_CONTRACT)
                        .putExtra("title", "承运合同")).setup().get();
        H5WebView view = web.findViewById(R.id.h5_webview);
        assertEquals(WEB + "app/ntocc-acms-app/contract?gcEnable=1", shadowOf(view).getLastLoadedUrl());
        Object page = shadowOf(view).getJavascriptInterface("callNative");
        linksToOtherSitesOpenOutside(web, view);
        view.loadUrl(WEB + "app/ntocc-acms-app/contract?gcEnable=1");

        exec(page, "getUserInfo", "{}");
        assertTrue(lastJs(view), lastJs(view).startsWith("ok('") && lastJs(view).contains("\"token\":\"" + Backend.DRIVER_TOKEN + "\"")
                && lastJs(view).contains("\"uid\":\"" + Backend.DRIVER_UID + "\""));
        exec(page, "setStorageItem", "{\"key\":\"lastCity\",\"value\":\"唐山\"}");
        exec(page, "getStorageItem", "{\"key\":\"lastCity\"}");
        assertTrue(lastJs(view), lastJs(view).contains("\"content\":\"唐山\""));
        exec(page, "appCommonInfo", "{}");
        assertTrue(lastJs(view), lastJs(view).contains("\"appClientCode\":220714"));
        exec(page, "showToast", "{\"content\":\"已保存\"}");
        assertTrue(Screens.text(web), toastText(ShadowToast.getLatestToast().getView()).contains("已保存"));

        // A page subscribes to an event, another emits it: the subscriber's callback runs with the data.
        exec(page, "onEvent", "{\"eventName\":\"orderChanged\",\"callback\":\"onOrderChanged\"}");
        // (sent as an old-type request, which gets no answer of its own, so the page's last script is the event's)
        page.getClass().getMethod("execNative", String.class).invoke(page,
                "{\"method\":\"emitEvent\",\"isNewType\":false,\"params\":{\"data\":{\"eventName\":\"orderChanged\",\"params\":{\"id\":\"O1\"}}}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs(view), lastJs(view).startsWith("onOrderChanged(") && lastJs(view).contains("O1"));
        // Without an event name the page gets the error callback.
        exec(page, "emitEvent", "{}");
        assertTrue(lastJs(view), lastJs(view).startsWith("fail('") && lastJs(view).contains("-10002"));

        // addApmlog and goBack take no (host, request) pair and are reached all the same.
        // (addApmlog only writes the app's log, which is silent here: its registration is what shows)
        java.lang.reflect.Field methods = PluginHost.class.getDeclaredField("mMethodMap");
        methods.setAccessible(true);
        assertTrue(((androidx.collection.SimpleArrayMap<?, ?>) methods.get(view.getPluginHost())).containsKey("addApmlog"));
        exec(page, "addApmlog", "{\"pagename\":\"contract\",\"level\":\"info\"}");
        view.loadUrl(WEB + "app/ntocc-acms-app/contract/preview");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(view).setCanGoBack(true);
        exec(page, "goBack", "{}");
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        exec(page, "closePage", "{}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void theShareButtonOffersWeChatAndThePageSharesWithNoWeChatInstalled() throws Exception {
        String goods = WEB + "app/ntocc-acms-app/goods/actualDetail?id=G1001";
        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class, new Intent(CmtApplication.getInstance(),
                WebAppActivity.class).putExtra("url", goods).putExtra(WebAppActivity.ARG_TITLE, "货源详情")).setup().get();
        H5WebView view = web.findViewById(R.id.h5_webview);
        Object page = shadowOf(view).getJavascriptInterface("callNative");
        exec(page, "setRightBarItem", "{\"text\":\"分享\",\"isHide\":false,\"textColor\":\"#333333\",\"onClick\":\"shareGoods\"}");
        Screens.find(web, "分享").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertTrue(lastJs(view), lastJs(view).startsWith("shareGoods("));

        // The page answers with socialShare: the real WeChat SDK, with no WeChat app here, hands nothing
        // over (no screen, no broadcast), and the page is still told that the share went through.
        android.graphics.Bitmap thumb = android.graphics.Bitmap.createBitmap(200, 160, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        thumb.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        while (shadowOf(web).getNextStartedActivity() != null) {
        }
        int broadcasts = shadowOf(CmtApplication.getInstance()).getBroadcastIntents().size();
        exec(page, "socialShare", "{\"title\":\"唐山-天津 钢材\",\"subTitle\":\"运价 1200 元/吨\",\"url\":\"" + goods
                + "\",\"wxprogramUrl\":\"pages/goods/detail?id=G1001\",\"img\":\""
                + android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP) + "\"}");
        assertFalse(CmtApplication.getInstance().getWxApi().isWXAppInstalled());
        assertEquals("ok('{\"code\":0,\"content\":\"\"}')", lastJs(view));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertEquals(broadcasts, shadowOf(CmtApplication.getInstance()).getBroadcastIntents().size());
    }

    @Test
    public void theOrderTabShowsThreeWebTabsAndItsMessageIcon() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(CmtApplication.getInstance(), MainActivity.class).putExtra("extra.data", "bill")).setup().get();
        OrderFragment order = (OrderFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment).findFirst().get();
        AppTestSupport.waitFor(() -> loaded(order) != null);
        assertEquals(JsApp.URL_GOODS, loaded(order));
        order.getView().findViewById(R.id.tab_order).performClick();
        AppTestSupport.waitFor(() -> JsApp.URL_ORDER.equals(loaded(order)));
        order.getView().findViewById(R.id.tab_collection).performClick();
        AppTestSupport.waitFor(() -> JsApp.URL_COLLECTION.equals(loaded(order)));
        assertTrue(order.getView().findViewById(R.id.tab_collection).isSelected());

        order.getView().findViewById(R.id.title_right_img).performClick();
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null
                && !MessageActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
        }
        assertNotNull("message screen opened", next);
    }

    @Test
    public void deepLinkOpensTheGoodsPageOrMainOrLogin() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jiedanbao://goodsDetail?id=G1001"));
        Activity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent goods = shadowOf(scheme).getNextStartedActivity();
        assertEquals(WebAppActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(WEB + "app/ntocc-acms-app/goods/actualDetail?id=G1001", goods.getStringExtra("url"));
        assertTrue(scheme.isFinishing());

        scheme = Robolectric.buildActivity(SchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("jiedanbao://home"))).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(scheme).getNextStartedActivity().getComponent().getClassName());

        CurrentUserUtils.clearCurrentUser(com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(
                CmtApplication.getInstance(), cmt.chinaway.com.lite.database.OrmDBHelper.class));
        scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(scheme).getNextStartedActivity().getComponent().getClassName());
    }

    private static String loaded(OrderFragment order) {
        View frame = order.getView() == null ? null : order.getView().findViewById(R.id.frame_layout_order);
        WebView view = frame == null ? null : findWebView(frame);
        return view == null ? null : shadowOf(view).getLastLoadedUrl();
    }

    private static String toastText(View view) {
        if (view instanceof android.widget.TextView) {
            return String.valueOf(((android.widget.TextView) view).getText());
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(toastText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A link to the page's own site loads in the view; one to another site opens outside it, away from the bridge. */
    private static void linksToOtherSitesOpenOutside(Activity screen, WebView view) {
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, WEB + "web/rules.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WEB + "web/rules.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WEB + "web/rules.html", shadowOf(view).getLastLoadedUrl());
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://outside.example/page", outside.getDataString());
    }

    private static void exec(Object page, String method, String data) throws Exception {
        String json = "{\"method\":\"" + method + "\",\"isNewType\":true,\"params\":{\"success\":\"ok\",\"error\":\"fail\",\"data\":" + data + "}}";
        page.getClass().getMethod("execNative", String.class).invoke(page, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastJs(WebView view) {
        return String.valueOf(shadowOf(view).getLastEvaluatedJavascript());
    }

    private static WebView findWebView(View root) {
        if (root instanceof WebView && root.isShown()) {
            return (WebView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
