package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;
import stubs.backend.CashbookRoutes;

/** The time of an expense, from the car's truck stops (paged) or the date-time wheel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CashbookTimeSelectTest {
    @Before
    public void setUp() {
        CashbookSteps.freshStart();
    }

    /** List -> add -> the time row. */
    private static CashbookAddNewActivity add;

    private static CashBookTimeSelectActivity openTimeSelect() {
        CashbookNewActivity list = CashbookSteps.openList();
        list.findViewById(R.id.addCashbook).performClick();
        add = CashbookSteps.next(list, CashbookAddNewActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(add).contains("加油费") && Screens.text(add).contains("省"));
        add.findViewById(R.id.cashbook_add_time_container).performClick();
        CashBookTimeSelectActivity select = CashbookSteps.next(add, CashBookTimeSelectActivity.class);
        ListView stops = select.findViewById(R.id.stop_point_lv);
        AppTestSupport.waitFor(() -> stops.getAdapter().getCount() > 0);
        return select;
    }

    @Test
    public void stopsComePageByPageAndAPickedStopGivesTheExpenseItsTimeAndAddress() throws Exception {
        CashBookTimeSelectActivity select = openTimeSelect();
        ListView stops = select.findViewById(R.id.stop_point_lv);
        SmartRefreshLayout refresh = select.findViewById(R.id.refreshLayout);
        assertEquals(10, stops.getAdapter().getCount());
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> stops.getAdapter().getCount() == 20 && !refresh.isLoading());
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> stops.getAdapter().getCount() == 23 && !refresh.isLoading());
        assertFalse("all 23 stops are in", refresh.autoLoadMore());

        ShadowDialog.getLatestDialog().dismiss();
        Screens.show(select, "cashbook-4-stops");
        Map<String, Object> stop = CashbookRoutes.stops("鲁A12345").get(3);
        CashbookSteps.tapCell(select, "停留41分钟");
        assertTrue(select.isFinishing());
        assertEquals(2, shadowOf(select).getResultIntent().getIntExtra("select_type", 0));
        String time = ((String) stop.get("date")).substring(0, 16);
        StopPointEntity picked = shadowOf(select).getResultIntent().getParcelableExtra("stop_point");
        assertEquals(time, picked.getTime());

        CashbookSteps.returnResult(select, add);
        assertEquals(stop.get("addr"), ((TextView) add.findViewById(R.id.stop_point_address)).getText().toString());
        assertEquals(time, ((TextView) add.findViewById(R.id.cashbook_add_time)).getText().toString());
        ((EditText) add.findViewById(R.id.cashbook_add_amount)).setText("20");
        CashbookSteps.tapCell(add, "停车费");
        add.findViewById(R.id.cashbook_save_btn).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals(time + ":00", CashbookAddTest.lastBill().get("endTime"));
        assertEquals(stop.get("addr"), CashbookAddTest.lastBill().get("stop_addr"));
    }

    @Test
    public void theWheelOpensAtTheExpensesTimeAndReturnsTheTimeChosen() {
        CashBookTimeSelectActivity select = openTimeSelect();
        String shown = ((TextView) add.findViewById(R.id.cashbook_add_time)).getText().toString();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("select_type", 0));
        StopPointEntity picked = shadowOf(select).getResultIntent().getParcelableExtra("stop_point");
        assertEquals(shown, picked.getTime());
    }
}
