package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

/** Job 5: the first car (typed) and picking another car for an expense. */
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
    public void aTypedFirstCarIsAddedToTheChosenOrgAndTheEntryScreenOpensWithIt() {
        // what the list sends when the driver has no car yet: the orgs only
        List<OrgInfoEntity> orgs = new ArrayList<>();
        for (String[] o : new String[][] {{"顺达物流", "200UY1"}, {"远航车队", "200UH2"}}) {
            OrgInfoEntity org = new OrgInfoEntity();
            org.setOrgName(o[0]);
            org.setOrgcode(o[1]);
            org.setOrgroot(o[1]);
            orgs.add(org);
        }
        CashbookRoutes.cars.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashbookAddCarNumActivity.class);
        intent.putExtra("orglist", (Serializable) orgs);
        CashbookAddCarNumActivity first = Robolectric.buildActivity(CashbookAddCarNumActivity.class, intent).setup().get();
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
    }
}
