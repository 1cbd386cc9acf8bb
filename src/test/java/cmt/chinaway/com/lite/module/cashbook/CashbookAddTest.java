package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import stubs.backend.CashbookRoutes;

/** Adding an expense from the list (with a photo) and from a task; what the screen refuses. */
@RunWith(RobolectricTestRunner.class)
public class CashbookAddTest {
    @Before
    public void setUp() {
        CashbookSteps.freshStart();
    }

    static Map<String, Object> lastBill() {
        return CashbookRoutes.bills.get(CashbookRoutes.bills.size() - 1);
    }

    @Test
    public void addFromTheListSavesTheExpenseUploadsItsPhotoAndRefreshesTheList() throws Exception {
        CashbookNewActivity list = CashbookSteps.openList();
        list.findViewById(R.id.addCashbook).performClick();
        CashbookAddNewActivity add = CashbookSteps.next(list, CashbookAddNewActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(add).contains("停车费") && Screens.text(add).contains("省"));
        assertTrue(Screens.text(add).contains("鲁A12345"));

        ((EditText) add.findViewById(R.id.cashbook_add_amount)).setText("128.5");
        CashbookSteps.tapCell(add, "停车费");
        AddPhotoView photos = add.findViewById(R.id.cashbook_add_photo_view);
        CashbookSteps.takePhoto(add, photos, Color.RED);
        assertEquals(1, photos.getPhotoList().size());
        Screens.show(add, "cashbook-2-add");
        add.findViewById(R.id.cashbook_save_btn).performClick();
        AppTestSupport.waitFor(add::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Map<String, Object> bill = lastBill();
        assertEquals(12850L, bill.get("costPrice"));
        assertEquals("003", bill.get("category"));
        assertEquals("鲁A12345", bill.get("carnum"));
        assertEquals("200UY1", bill.get("orgcode"));
        assertEquals(1, ((List<?>) bill.get("billPhoto")).size());
        assertTrue(((String) bill.get("stop_addr")).contains("省"));
        Map<String, Object> upload = CashbookRoutes.uploads.get(CashbookRoutes.uploads.size() - 1);
        assertEquals(List.of("file_0"), upload.get("parts"));

        CashbookSteps.returnResult(add, list);
        AppTestSupport.waitFor(() -> Screens.text(list).contains("1958.50元"));
        assertTrue(Screens.text(list).contains("停车费"));
    }

    /** A scanned car that the reloaded list names otherwise (the backend stores it upper-cased): the save stays on the shown car. */
    @Test
    public void aScannedCarMissingFromTheReloadedListKeepsTheShownCarForTheSave() {
        CashbookNewActivity list = CashbookSteps.openList();
        list.findViewById(R.id.addCashbook).performClick();
        CashbookAddNewActivity add = CashbookSteps.next(list, CashbookAddNewActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(add).contains("停车费") && Screens.text(add).contains("省"));
        add.findViewById(R.id.scanBtn).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, CaptureActivity.RESULT_CODE_QR_SCAN,
                new Intent().putExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN, "x?carnum=鲁d13579&orgcode=200UH2"));
        // the loading dialog closes once the car is added and the list reloaded
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(CashbookRoutes.cars.stream().anyMatch(car -> "鲁D13579".equals(car.get("carnum"))));
        assertTrue(Screens.text(add).contains("鲁A12345"));

        ((EditText) add.findViewById(R.id.cashbook_add_amount)).setText("20");
        CashbookSteps.tapCell(add, "停车费");
        add.findViewById(R.id.cashbook_save_btn).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(2000L, lastBill().get("costPrice"));
        assertEquals("鲁A12345", lastBill().get("carnum"));
        assertEquals("200UY1", lastBill().get("orgcode"));
    }

    /** TaskDetailFragment's cash button: the task's car and code, the car fixed. */
    private static CashbookAddNewActivity openFromTask(String carnum, String orgcode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashbookAddNewActivity.class);
        intent.putExtra("task_code", "RW20240506001");
        intent.putExtra("is_from_task", true);
        CarNumInfoEntity car = new CarNumInfoEntity();
        car.setCarnum(carnum);
        car.setOrgcode(orgcode);
        car.setOrgName("远航车队");
        car.setOrgroot(orgcode);
        intent.putExtra("obj_select_carnum", car);
        CashbookAddNewActivity add = Robolectric.buildActivity(CashbookAddNewActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> Screens.text(add).contains("加油费"));
        return add;
    }

    @Test
    public void addFromATaskRecordsTheTaskCodeCountsItAndKeepsTheFormForAnother() {
        CashbookAddNewActivity add = openFromTask("鲁B67890", "200UH2");
        assertFalse(add.findViewById(R.id.carnumView).isClickable());
        ((EditText) add.findViewById(R.id.cashbook_add_amount)).setText("60");
        CashbookSteps.tapCell(add, "加油费");
        int before = CashbookRoutes.bills.size();
        add.findViewById(R.id.cashbook_save_and_new_btn).performClick();
        AppTestSupport.waitFor(() -> "保存成功，可以再记一笔".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, CashbookRoutes.bills.size());
        assertEquals("RW20240506001", lastBill().get("taskcode"));
        assertEquals("鲁B67890", lastBill().get("carnum"));
        assertEquals(6000L, lastBill().get("costPrice"));
        assertEquals(Integer.valueOf(1), CmtApplication.getInstance().tagCache.get("RW20240506001"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void anEmptyAmountZeroOrNoTypeIsRefusedAndAServerRefusalIsShown() {
        CashbookAddNewActivity add = openFromTask("鲁B67890", "200UH2");
        int before = CashbookRoutes.bills.size();
        EditText amount = add.findViewById(R.id.cashbook_add_amount);
        assertEquals("请输入金额", CashbookSteps.tap(add, R.id.cashbook_save_btn));
        amount.setText("0.00");
        assertEquals("金额不能为0", CashbookSteps.tap(add, R.id.cashbook_save_btn));
        amount.setText("35");
        assertEquals("请选择费用类型", CashbookSteps.tap(add, R.id.cashbook_save_btn));
        assertEquals(before, CashbookRoutes.bills.size());

        // a car the backend doesn't know: its refusal is shown and the screen stays
        CashbookAddNewActivity other = openFromTask("鲁Z00000", "200UH2");
        ((EditText) other.findViewById(R.id.cashbook_add_amount)).setText("35");
        CashbookSteps.tapCell(other, "停车费");
        other.findViewById(R.id.cashbook_save_btn).performClick();
        AppTestSupport.waitFor(() -> "车牌号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
        assertEquals(before, CashbookRoutes.bills.size());
    }
}
