package cmt.chinaway.com.lite.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.activity.SubscribeAddressActivity;
import cmt.chinaway.com.lite.module.voice.activity.SubscribeShipperActivity;
import stubs.backend.VoiceRoutes;

/** Editing the subscribed loading places and shippers from the voice tab. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    @Before
    public void setUp() throws Exception {
        VoiceTabTest.driverWithVoice("off");
    }

    /** The group card whose title is this place group. */
    private static View group(SubscribeAddressActivity activity, String name) {
        return (View) Screens.find(activity, name).getParent().getParent();
    }

    @Test
    public void selectingAllOfAGroupSubscribesItsPlacesAndTheTabShowsThem() {
        MainActivity main = VoiceTabTest.voiceTab("播报已关闭");
        main.findViewById(R.id.start_place_edit_btn).performClick();
        SubscribeAddressActivity places = Robolectric.buildActivity(SubscribeAddressActivity.class,
                VoiceTabTest.started(main, SubscribeAddressActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(places, "江苏") != null);
        assertTrue(Screens.text(places).contains("修改订阅装货地"));

        group(places, "江苏").findViewById(R.id.select_all_text).performClick();
        VoiceTabTest.clickItem(group(places, "浙江").findViewById(R.id.grid_view), "宁波市");
        places.findViewById(R.id.submit_button).performClick();
        AppTestSupport.waitFor(places::isFinishing);

        assertEquals(List.of("上海市", "南京市", "苏州市", "无锡市", "宁波市"),
                List.copyOf(VoiceRoutes.SUBS.get("START_PLACE").values()));
        // The tab refreshes on the change: more than four places are shown as the first four and a count.
        AppTestSupport.waitFor(() -> Screens.text(main).contains("上海市/南京市/苏州市/无锡市...等5个"));
    }

    @Test
    public void submittingNoPlaceIsRefusedWithoutAskingTheServer() {
        VoiceRoutes.SUBS.get("TO_PLACE").clear();
        MainActivity main = VoiceTabTest.voiceTab("播报已关闭");
        AppTestSupport.waitFor(() -> !main.findViewById(R.id.to_place_desc_text).isShown());
        main.findViewById(R.id.to_place_edit_btn).performClick();
        SubscribeAddressActivity places = Robolectric.buildActivity(SubscribeAddressActivity.class,
                VoiceTabTest.started(main, SubscribeAddressActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(places, "浙江") != null);
        assertTrue(Screens.text(places).contains("修改订阅卸货地"));
        int calls = AppTestSupport.backend().calls.size();

        places.findViewById(R.id.submit_button).performClick();
        assertEquals("请选择卸货地", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(places.isFinishing());
        assertFalse(AppTestSupport.backend().calls.subList(calls, AppTestSupport.backend().calls.size())
                .contains("app/subscribed/edit"));
    }

    @Test
    public void togglingShippersSubscribesTheCheckedOnes() {
        MainActivity main = VoiceTabTest.voiceTab("播报已关闭");
        main.findViewById(R.id.shipper_edit_btn).performClick();
        SubscribeShipperActivity shippers = Robolectric.buildActivity(SubscribeShipperActivity.class,
                VoiceTabTest.started(main, SubscribeShipperActivity.class)).setup().get();
        GridView ordered = shippers.findViewById(R.id.ordered_grid_view);
        GridView others = shippers.findViewById(R.id.unordered_grid_view);
        AppTestSupport.waitFor(() -> others.getAdapter() != null);
        assertEquals(1, ordered.getAdapter().getCount());
        assertEquals(3, others.getAdapter().getCount());

        VoiceTabTest.clickItem(ordered, "华东物流");
        VoiceTabTest.clickItem(others, "安泰化工");
        VoiceTabTest.clickItem(others, "远航钢铁");
        shippers.findViewById(R.id.submit_button).performClick();
        AppTestSupport.waitFor(shippers::isFinishing);

        assertEquals(List.of("安泰化工", "远航钢铁"), List.copyOf(VoiceRoutes.SUBS.get("INFO_USER").values()));
        AppTestSupport.waitFor(() -> Screens.text(main).contains("安泰化工/远航钢铁"));
    }
}
