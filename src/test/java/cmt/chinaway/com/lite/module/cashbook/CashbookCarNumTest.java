package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import stubs.backend.CashbookRoutes;

/** The first car (typed) and picking another car for an expense. */
@RunWith(RobolectricTestRunner.class)
public class CashbookCarNumTest {
    @Before
    public void setUp() {
        CashbookSteps.freshStart();
    }

    private static CashbookAddNewActivity openAdd() {
        CashbookNewActivity list = CashbookSteps.openList();
        list.findViewById(R.id.addCashbook).performClick();
        CashbookAddNewActivity add = CashbookSteps.next(list, CashbookAddNewActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(add).contains("加油费"));
        return add;
    }

    private static String car(CashbookAddNewActivity add) {
        return ((TextView) add.findViewById(R.id.carnum)).getText() + " " + ((TextView) add.findViewById(R.id.orgName)).getText();
    }

    @Test
    public void pickingACarOfAnotherOrgChangesTheExpensesCarAndTheDriversOrg() throws Exception {
        CashbookAddNewActivity add = openAdd();
        assertEquals("鲁A12345 顺达物流", car(add));
        add.findViewById(R.id.carnumView).performClick();
        CashbookChangeCarNumActivity change = CashbookSteps.next(add, CashbookChangeCarNumActivity.class);
        TabLayout tabs = change.findViewById(R.id.tablayout);
        assertEquals("扫码记录", tabs.getTabAt(0).getText().toString());
        assertTrue(Screens.text(change).contains("冀C24680"));
        tabs.getTabAt(2).select();
        Screens.show(change, "cashbook-5-change-car");
        CashbookSteps.tapRow(change.findViewById(R.id.carnumRv), "鲁B67890");
        assertTrue(change.isFinishing());
        CashbookSteps.returnResult(change, add);
        assertEquals("鲁B67890 远航车队", car(add));
        assertEquals("200UH2", CurrentUserUtils.getCurrentUser().getOrgcode());
    }

    @Test
    public void backFromTheCarScreenKeepsTheCarChosenBefore() {
        CashbookAddNewActivity add = openAdd();
        add.findViewById(R.id.carnumView).performClick();
        CashbookChangeCarNumActivity change = CashbookSteps.next(add, CashbookChangeCarNumActivity.class);
        ((TabLayout) change.findViewById(R.id.tablayout)).getTabAt(2).select();
        CashbookSteps.tapRow(change.findViewById(R.id.carnumRv), "鲁B67890");
        CashbookSteps.returnResult(change, add);

        add.findViewById(R.id.carnumView).performClick();
        CashbookChangeCarNumActivity again = CashbookSteps.next(add, CashbookChangeCarNumActivity.class);
        again.onBackPressed();
        CashbookSteps.returnResult(again, add);
        assertEquals("鲁B67890 远航车队", car(add));
    }

    @Test
    public void aTypedFirstCarIsAddedToTheChosenOrgAndItsExpenseKeepsThePickedTime() throws Exception {
        // a driver with no car at the server: 记一笔 asks for the first plate
        CashbookRoutes.cars.clear();
        CashbookNewActivity list = CashbookSteps.openList();
        list.findViewById(R.id.addCashbook).performClick();
        CashbookAddCarNumActivity first = CashbookSteps.next(list, CashbookAddCarNumActivity.class);
        ((TabLayout) first.findViewById(R.id.tablayout)).getTabAt(1).select();
        ((EditText) first.findViewById(R.id.carnum)).setText("鲁D13579");
        first.findViewById(R.id.confirm).performClick();

        CashbookAddActivity entry = CashbookSteps.next(first, CashbookAddActivity.class);
        Map<String, Object> added = CashbookRoutes.cars.get(0);
        assertEquals("鲁D13579", added.get("carnum"));
        assertEquals("200UH2", added.get("orgcode"));
        assertEquals(2, added.get("origin"));
        CarNumInfoEntity chosen = (CarNumInfoEntity) entry.getIntent().getSerializableExtra("obj_select_carnum");
        assertEquals("鲁D13579", chosen.getCarnum());
        assertEquals("200UH2", CurrentUserUtils.getCurrentUser().getOrgcode());

        // the time row: the stop picked gives the expense its time, which is saved with it
        TextView time = entry.findViewById(R.id.cashbook_add_time);
        assertEquals(16, time.length());
        entry.findViewById(R.id.cashbook_add_time_container).performClick();
        CashBookTimeSelectActivity select = CashbookSteps.next(entry, CashBookTimeSelectActivity.class);
        AppTestSupport.waitFor(() -> ((ListView) select.findViewById(R.id.stop_point_lv)).getAdapter().getCount() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        Map<String, Object> stop = CashbookRoutes.stops("鲁D13579").get(1);
        CashbookSteps.tapCell(select, "停留27分钟");
        CashbookSteps.returnResult(select, entry);
        String picked = ((String) stop.get("date")).substring(0, 16);
        assertEquals(picked, time.getText().toString());
        ((EditText) entry.findViewById(R.id.cashbook_add_amount)).setText("20");
        CashbookSteps.tapCell(entry, "停车费");
        entry.findViewById(R.id.cashbook_save_btn).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(entry.isFinishing());
        assertEquals(picked + ":00", CashbookAddTest.lastBill().get("endTime"));
        assertEquals(stop.get("addr"), CashbookAddTest.lastBill().get("stop_addr"));
    }
}
