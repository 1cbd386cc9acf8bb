package cmt.chinaway.com.lite.module.waybill;

import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.click;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.fix;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.list;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.next;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.openWaybillTab;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.record;
import static cmt.chinaway.com.lite.module.waybill.WaybillTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillCancelActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillSearchActivity;

/** The rules the waybill jobs rest on: the checks before sending and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class WaybillRulesTest {

    @Test
    public void loadingWantsAQuantityAndConfirmsOneFarFromThePlan() {
        MainActivity main = openWaybillTab();
        fix(39.63, 118.18);
        row(main, "YD202405190003").findViewById(R.id.bottom_left_btn).performClick();
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "确认发车") != null);
        View sheet = Screens.find(main, "确认发车").getRootView();
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        EditText quantity = sheet.findViewById(R.id.goods_weight_text);

        quantity.setText("");
        sheet.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入装货数量", WaybillTestSupport.toast());

        quantity.setText("50");
        sheet.findViewById(R.id.submit_button).performClick();
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "确认无误") != null);
        assertNull(record("YD202405190003").get("actualShippingTime"));
        click(main, "确认无误");
        WaybillTestSupport.waitFor(main, () -> record("YD202405190003").get("actualShippingTime") != null);
        assertEquals(50.0, record("YD202405190003").get("goodsWeight"));
    }

    @Test
    public void unloadingRefusesALateArrivalAndWantsTheOrgsPhotos() {
        // A waybill of an org that wants the photos, loaded 40 days ago.
        MainActivity main = openWaybillTab(() -> {
            record("YD202405180004").put("orgcode", "ORG200");
            record("YD202405180004").put("actualShippingTime", System.currentTimeMillis() - 40 * 24 * 3600 * 1000L);
        });
        fix(39.10, 117.20);
        row(main, "YD202405180004").findViewById(R.id.bottom_right_btn).performClick();
        WaybillTestSupport.waitFor(main, () -> "运单已超过到达上报时间，请联系调度处理".equals(WaybillTestSupport.toast()));
        assertNull(Screens.find(main, "确认到达"));

        record("YD202405180004").put("actualShippingTime", System.currentTimeMillis() - 3600 * 1000L);
        row(main, "YD202405180004").findViewById(R.id.bottom_right_btn).performClick();
        WaybillTestSupport.waitFor(main, () -> Screens.find(main, "确认到达") != null);
        View sheet = Screens.find(main, "确认到达").getRootView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.receipt_img_star).getVisibility());
        ((EditText) sheet.findViewById(R.id.end_weight_text)).setText("32");
        sheet.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请拍照上传卸货单或签收单", WaybillTestSupport.toast());
        assertNull(record("YD202405180004").get("receiptTime"));
    }

    @Test
    public void cancelAndSearchRefuseEmptyInput() {
        MainActivity main = openWaybillTab();
        WaybillTestSupport.tab(main, "待确认");
        WaybillTestSupport.waitFor(main, () -> list(main).getAdapter().getItemCount() == 3);
        row(main, "YD202405200001").findViewById(R.id.bottom_left_btn).performClick();
        WaybillCancelActivity cancel = next(main, WaybillCancelActivity.class);
        click(cancel, "其他");
        WaybillJobsTest.findOther(cancel).setText("   ");
        cancel.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入取消原因", WaybillTestSupport.toast());
        assertEquals(6, record("YD202405200001").get("waybillStatus"));
        assertFalse(cancel.isFinishing());

        main.findViewById(R.id.search_bar).performClick();
        WaybillSearchActivity search = next(main, WaybillSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("搜索关键词不能为空", WaybillTestSupport.toast());
    }
}
