package cmt.chinaway.com.lite.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.jiedanbao.wxapi.WXPayEntryActivity;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import stubs.backend.ClockEventPayRoutes;

/** Paying from a web page: the page's wechatPay bridge call, and WeChat's answer to WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WechatPayTest {
    /** Records the payment outcomes posted on the app's event bus. */
    public static class Outcomes {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(PaymentPair pair) {
            posted.add(pair);
        }

        @Subscribe
        public void on(PaymentPlaceholder paid) {
            posted.add(paid);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signedIn();
    }

    @Test
    public void aPageAsksToPayWithNoWeChatAndAnUnpaidAnswerIsPassedOn() throws Exception {
        WebAppActivity web = Robolectric.buildActivity(WebAppActivity.class, new Intent(CmtApplication.getInstance(),
                WebAppActivity.class).putExtra("url", JsApp.URL_JDB_WAYBILL_DETAIL + "T20240520001")).setup().get();
        WebView view = web.findViewById(R.id.h5_webview);
        Object page = shadowOf(view).getJavascriptInterface("callNative");

        // No WeChat app here (the real SDK checks WeChat's signed package): the page is told so and no prepay is asked.
        page.getClass().getMethod("execNative", String.class).invoke(page, "{\"method\":\"wechatPay\",\"isNewType\":true,"
                + "\"params\":{\"success\":\"ok\",\"error\":\"fail\",\"data\":{\"transId\":\"T20240520001\",\"amount\":\"1200\"}}}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = String.valueOf(shadowOf(view).getLastEvaluatedJavascript());
        assertTrue(answer, answer.startsWith("fail(") && answer.contains("103") && answer.contains("未安装微信"));
        synchronized (ClockEventPayRoutes.PREPAYS) {
            assertFalse(ClockEventPayRoutes.PREPAYS.containsKey("T20240520001"));
        }

        // WeChat answers unpaid (-2) to the pay screen the way the SDK delivers it; the outcome goes on the
        // event bus, and the page, with no payment waiting, gets nothing more.
        PayResp resp = new PayResp();
        resp.errCode = -2;
        resp.errStr = "未支付";
        resp.prepayId = "wxT20240520001";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = web.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(web, args));
        // (WeChat also marks its messages with the SDK's token key, which handleIntent checks)
        Intent fromWeChat = shadowOf(web).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Outcomes outcomes = new Outcomes();
        EventBus.getDefault().register(outcomes);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, outcomes.posted.size());
            PaymentPair pair = (PaymentPair) outcomes.posted.get(0);
            assertEquals(-2, pair.code);
            assertEquals("未支付", pair.message);
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(outcomes);
        }
        assertEquals(answer, String.valueOf(shadowOf(view).getLastEvaluatedJavascript()));
    }
}
