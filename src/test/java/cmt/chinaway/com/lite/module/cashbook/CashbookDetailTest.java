package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import stubs.backend.CashbookRoutes;

/** Editing an expense (a new photo goes up at once) and deleting one, with the result codes the list reads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CashbookDetailTest {
    @Before
    public void setUp() {
        CashbookSteps.freshStart();
    }

    private static Map<String, Object> bill(String billId) {
        for (Map<String, Object> bill : CashbookRoutes.bills) {
            if (bill.get("billId").equals(billId)) {
                return bill;
            }
        }
        return null;
    }

    /** Taps the expense with this type name in its day's inner list and opens its detail. */
    private static CashbookDetailNewActivity open(CashbookNewActivity list, String typeName) {
        View name = Screens.find(list, typeName);
        while (!(name.getParent() instanceof RecyclerView)) {
            name = (View) name.getParent();
        }
        CashbookSteps.tapRow((ViewGroup) name.getParent(), typeName);
        CashbookDetailNewActivity detail = CashbookSteps.next(list, CashbookDetailNewActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(detail).contains("维修费"));
        return detail;
    }

    @Test
    public void editChangesAmountAndTypeUploadsTheNewPhotoAtOnceAndTheListShowsIt() throws Exception {
        CashbookNewActivity list = CashbookSteps.openList();
        CashbookDetailNewActivity detail = open(list, "餐饮费");
        EditText amount = detail.findViewById(R.id.cashbook_add_amount);
        assertEquals("12.00", amount.getText().toString());
        String billId = "B1002";
        assertEquals("006", bill(billId).get("category"));

        AddPhotoView photos = detail.findViewById(R.id.cashbook_add_photo_view);
        CashbookSteps.takePhoto(detail, photos, Color.BLUE);
        AppTestSupport.waitFor(() -> photos.getPhotoList().size() == 1);
        assertEquals(bill(billId).get("billPhoto"), photos.getPhotoList());
        Map<String, Object> upload = CashbookRoutes.uploads.get(CashbookRoutes.uploads.size() - 1);
        assertEquals("1", upload.get("delState"));

        amount.setText("45.5");
        CashbookSteps.tapCell(detail, "维修费");
        Screens.show(detail, "cashbook-3-detail");
        detail.findViewById(R.id.cashbook_save_btn).performClick();
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals(CashbookDetailNewActivity.RESULT_CODE_UPDATED, shadowOf(detail).getResultCode());
        assertEquals(4550, ((Number) bill(billId).get("costPrice")).intValue());
        assertEquals("维修费", bill(billId).get("categoryName"));
        assertEquals(1, ((List<?>) bill(billId).get("billPhoto")).size());

        CashbookSteps.returnResult(detail, list);
        AppTestSupport.waitFor(() -> Screens.text(list).contains("45.50元"));
        assertTrue(Screens.text(list).contains("1863.50元"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheExpense() {
        CashbookNewActivity list = CashbookSteps.openList();
        CashbookDetailNewActivity detail = open(list, "路桥费");
        detail.findViewById(R.id.delBtn).performClick();
        assertTrue(Screens.text(detail).contains("确定删除这条记录吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals(CashbookDetailNewActivity.RESULT_CODE_DELETED, shadowOf(detail).getResultCode());
        assertNull(bill("B1003"));

        CashbookSteps.returnResult(detail, list);
        AppTestSupport.waitFor(() -> Screens.text(list).contains("1780.00元"));
    }
}
