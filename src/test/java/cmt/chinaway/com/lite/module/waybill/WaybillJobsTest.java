package cmt.chinaway.com.lite.module.waybill;

import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.click;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.fix;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.list;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.next;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.openWaybillTab;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.record;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.row;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.scrollToEnd;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillCancelActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillHistoryActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillPhotoActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillSearchActivity;
import cmt.chinaway.com.lite.module.waybill.calendar.FullActivity;
import cmt.chinaway.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.chinaway.com.lite.util.DateUtils;
import stubs.backend.VerifyRoutes;
import stubs.backend.WaybillRoutes;

/** The waybill jobs, each from the main screen's waybill tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WaybillJobsTest {

    @Test
    public void tabsListTheirStatusPageByPageWithTheRowActions() {
        MainActivity main = openWaybillTab();
        // 运输中 is the default tab: a first page of ten, the rest and the JDB order on scrolling.
        assertEquals(10, list(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(main, "YD202405190003").findViewById(R.id.bottom_left_btn).getVisibility());
        View onRoad = row(main, "YD202405180004");
        assertEquals(View.GONE, onRoad.findViewById(R.id.bottom_left_btn).getVisibility());
        assertEquals(View.VISIBLE, onRoad.findViewById(R.id.bottom_right_btn).getVisibility());
        scrollToEnd(main);
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() == 12);

        WaybillTestSupport.tab(main, "待确认");
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(main, "YD202405200001").findViewById(R.id.bottom_left_btn).getVisibility());
        View offer = row(main, "YD202405200002");
        assertEquals(View.VISIBLE, offer.findViewById(R.id.take_order_btn).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.bottom_left_btn).getVisibility());

        // 点击承运 takes the offered waybill: it leaves this list for the one in transit.
        offer.findViewById(R.id.take_order_btn).performClick();
        click(main, "确定");
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() == 2);
        assertEquals(0, record("YD202405200002").get("waybillStatus"));
    }

    /** Turned, the tab shows the list pages its pager kept: a waybill's update still reloads the list shown. */
    @Test
    public void aTurnedScreenReloadsTheListShownWhenAWaybillChanges() {
        openWaybillTab();
        WaybillTestSupport.controller.recreate();
        MainActivity main = WaybillTestSupport.controller.get();
        main.findViewById(R.id.menu_order).performClick();
        WaybillTestSupport.waitFor(main, () -> list(main) != null && list(main).getAdapter().getItemCount() == 10);
        // Three waybills in transit arrive meanwhile: the list shown drops to the nine left.
        synchronized (WaybillRoutes.class) {
            for (String id : new String[] {"YD202405190003", "YD202405180004", "YD202405060005"}) {
                record(id).put("waybillStatus", 5);
            }
        }
        EventBus.getDefault().post(new WaybillUpdateEvent()); // as the loading and receipt screens post it
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() == 9);
    }

    @Test
    public void searchFindsByKeywordAndByAStoredTag() {
        MainActivity main = openWaybillTab();
        main.findViewById(R.id.search_bar).performClick();
        WaybillSearchActivity search = next(main, WaybillSearchActivity.class);
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("冀J60007");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WaybillTestSupport.waitFor(search, () -> list(search) != null && list(search).getAdapter().getItemCount() == 1);
        assertEquals("冀J60007", ((TextView) row(search, "YD202405080007").findViewById(R.id.car_number_text)).getText().toString());

        search.finish();
        main.findViewById(R.id.search_bar).performClick();
        WaybillSearchActivity again = next(main, WaybillSearchActivity.class);
        click(again, "冀J60007");
        WaybillTestSupport.waitFor(again, () -> list(again) != null && list(again).getAdapter().getItemCount() == 1);
    }

    @Test
    public void detailShowsTheWaybillPicksAFleetAndFilesAComplaint() throws Exception {
        MainActivity main = openWaybillTab();
        WaybillTestSupport.tab(main, "已完成");
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() >= 2);
        row(main, "YD202405100020").performClick();
        WaybillDetailActivity detail = next(main, WaybillDetailActivity.class);
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "运单号： YD202405100020") != null);
        String text = Screens.text(detail);
        assertTrue(text, text.contains("发货人： 冀东能源物流 (0315-2881234)"));
        assertTrue(text, text.contains("100元/吨"));
        assertTrue(text, text.contains("李大壮(中国农业银行6228******901)"));
        assertTrue(text, text.contains("生效中"));
        assertTrue(text, text.contains("评价"));

        detail.findViewById(R.id.fleet_row).performClick();
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "安通车队") != null);
        click(detail, "安通车队");
        click(detail, "确定");
        WaybillTestSupport.waitFor(detail, () -> "安通车队".equals(record("YD202405100020").get("carCaptainName")));
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "安通车队") != null);

        click(detail, "承运投诉");
        click(detail, "不是我的货");
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "取消投诉") != null);
        assertEquals(0, record("YD202405100020").get("confirmCarrier"));
        click(detail, "取消投诉");
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "承运投诉") != null);
        assertEquals(1, record("YD202405100020").get("confirmCarrier"));
        Screens.show(detail, "waybill-detail");
    }

    @Test
    public void cancellingWithAnotherReasonVoidsTheWaybill() {
        MainActivity main = openWaybillTab();
        WaybillTestSupport.tab(main, "待确认");
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() == 3);
        row(main, "YD202405200001").findViewById(R.id.bottom_left_btn).performClick();
        WaybillCancelActivity cancel = next(main, WaybillCancelActivity.class);
        click(cancel, "其他");
        findOther(cancel).setText("车辆故障");
        cancel.findViewById(R.id.submit_btn).performClick();
        WaybillTestSupport.waitFor(cancel, () -> Screens.find(cancel, "知道了") != null);
        assertEquals(7, record("YD202405200001").get("waybillStatus"));
        assertEquals("车辆故障", record("YD202405200001").get("cancelReason"));
        click(cancel, "知道了");
        assertTrue(cancel.isFinishing());
    }

    static EditText findOther(WaybillCancelActivity cancel) {
        ViewGroup group = cancel.findViewById(R.id.reason_group);
        return group.getChildAt(group.getChildCount() - 1).findViewById(R.id.other_area);
    }

    @Test
    public void loadingAndDepartingSendsQuantityTimePhotoAndPosition() throws Exception {
        MainActivity main = openWaybillTab();
        fix(39.63, 118.18);
        row(main, "YD202405190003").findViewById(R.id.bottom_left_btn).performClick();
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "确认发车") != null);
        View sheet = Screens.find(main, "确认发车").getRootView();
        ((EditText) sheet.findViewById(R.id.goods_weight_text)).setText("31.5");
        WaybillTestSupport.tile(sheet.findViewById(R.id.shipping_img_rv), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(main);
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        sheet.findViewById(R.id.submit_button).performClick();
        WaybillTestSupport.waitFor(main, () -> record("YD202405190003").get("actualShippingTime") != null);

        assertEquals(1, record("YD202405190003").get("waybillStatus"));
        assertEquals(31.5, record("YD202405190003").get("goodsWeight"));
        assertEquals("39.63", record("YD202405190003").get("shipLatitude"));
        String photo = (String) record("YD202405190003").get("actualShippingImgs");
        assertTrue(photo, VerifyRoutes.uploads.containsKey(photo));
        // The list shows the departure time in place of the button.
        WaybillTestSupport.waitFor(main, () -> row(main, "YD202405190003").findViewById(R.id.bottom_left_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unloadingAndArrivingFinishesTheWaybillAndOpensTheRating() throws Exception {
        MainActivity main = openWaybillTab();
        fix(39.10, 117.20);
        row(main, "YD202405180004").findViewById(R.id.bottom_right_btn).performClick();
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "确认到达") != null);
        View sheet = Screens.find(main, "确认到达").getRootView();
        ((EditText) sheet.findViewById(R.id.end_weight_text)).setText("32.3");
        WaybillTestSupport.tile(sheet.findViewById(R.id.unload_img_rv), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(main);
        sheet.findViewById(R.id.submit_button).performClick();
        WaybillTestSupport.waitFor(main, () -> record("YD202405180004").get("receiptTime") != null);

        assertEquals(5, record("YD202405180004").get("waybillStatus"));
        assertEquals(32.3, record("YD202405180004").get("endWeight"));
        assertTrue(VerifyRoutes.uploads.containsKey((String) record("YD202405180004").get("receiptImages")));
        assertEquals("driver/ship/20240518-1.jpg", record("YD202405180004").get("actualShippingImgs"));
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "提交") != null);
        assertNotNull(Screens.find(main, "冀东能源物流有限公司"));
    }

    /** Receipt photos already stored on the waybill (set on the record): one replaced, the other is sent again as stored. */
    @Test
    public void arrivingWithOneSavedReceiptPhotoReplacedKeepsTheOther() throws Exception {
        MainActivity main = openWaybillTab(() -> record("YD202405180004")
                .put("receiptImages", "driver/receipt/20240518-1.jpg,driver/receipt/20240518-2.jpg"));
        fix(39.10, 117.20);
        row(main, "YD202405180004").findViewById(R.id.bottom_right_btn).performClick();
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "确认到达") != null);
        View sheet = Screens.find(main, "确认到达").getRootView();
        ((EditText) sheet.findViewById(R.id.end_weight_text)).setText("32.3");
        WaybillTestSupport.tile(sheet.findViewById(R.id.unload_img_rv), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(main);
        sheet.findViewById(R.id.submit_button).performClick();
        WaybillTestSupport.waitFor(main, () -> record("YD202405180004").get("receiptTime") != null);

        String[] receipts = ((String) record("YD202405180004").get("receiptImages")).split(",");
        assertEquals(2, receipts.length);
        assertEquals("driver/receipt/20240518-1.jpg", receipts[0]);
        assertTrue(receipts[1], VerifyRoutes.uploads.containsKey(receipts[1]));
    }

    @Test
    public void ratingAFinishedWaybillStoresStarsAndComment() {
        MainActivity main = openWaybillTab();
        WaybillTestSupport.tab(main, "已完成");
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() >= 2);
        row(main, "YD202405100020").performClick();
        WaybillDetailActivity detail = next(main, WaybillDetailActivity.class);
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "评价") != null);
        click(detail, "评价");
        View dialog = Screens.find(detail, "提交").getRootView();
        RatingBar stars = dialog.findViewById(R.id.rating_bar);
        // No star is set until the driver picks a score.
        assertEquals(0, stars.getRating(), 0);
        stars.setRating(4);
        assertNotNull(Screens.find(detail, "满意"));
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("调度很专业");
        click(detail, "提交");
        WaybillTestSupport.waitFor(main, () -> Integer.valueOf(4).equals(record("YD202405100020").get("waybillScore")));
        assertEquals("调度很专业", record("YD202405100020").get("opinion"));
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "已评价") != null);
    }

    @Test
    public void infoPopupFromTheAgreementAndOnePhotoFromTheDetail() {
        MainActivity main = openWaybillTab();
        row(main, "YD202405180004").performClick();
        WaybillDetailActivity detail = next(main, WaybillDetailActivity.class);
        WaybillTestSupport.waitFor(detail, () -> Screens.find(detail, "卸货到达") != null);
        WaybillTestSupport.tile(detail.findViewById(R.id.load_img_rv), 0).performClick();
        WaybillPhotoActivity photo = next(detail, WaybillPhotoActivity.class);
        assertEquals("driver/ship/20240518-1.jpg", photo.getIntent().getStringExtra("url"));

        row(main, "YD202405190003").findViewById(R.id.bottom_left_btn).performClick();
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "确认发车") != null);
        click(main, "已阅读并同意运输协议");
        String text = Screens.text(main);
        assertTrue(text, text.contains("运单信息"));
        assertTrue(text, text.contains("经营者\n唐山顺通物流有限公司"));
        assertTrue(text, text.contains("装货地址\n唐山市开平区港口路18号"));
    }

    @Test
    public void calendarListsTheDaysWithWaybillsAndADayOpensItsWaybills() {
        MainActivity main = openWaybillTab();
        main.findViewById(R.id.calendar_iv).performClick();
        FullActivity calendar = next(main, FullActivity.class);
        String today = DateUtils.todayString();
        WaybillTestSupport.waitFor(calendar, () -> Screens.find(calendar, today + "　1单") != null);

        click(calendar, today + "　1单");
        WaybillHistoryActivity history = next(calendar, WaybillHistoryActivity.class);
        WaybillTestSupport.waitFor(history, () -> list(history) != null && list(history).getAdapter().getItemCount() == 1);
        assertNotNull(row(history, "YD202405190003"));
    }
}
