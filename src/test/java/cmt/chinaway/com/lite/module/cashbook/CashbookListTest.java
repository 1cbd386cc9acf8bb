package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.cashbook.adapter.CashBookDayListAdapter;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayNewEntity;

/** The expense list (days under month headers, type glyph, amount, car, total), refresh and older months. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CashbookListTest {
    @Before
    public void setUp() {
        CashbookSteps.freshStart();
    }

    @Test
    public void listShowsDaysUnderMonthHeadersAndLoadsOlderMonths() throws Exception {
        CashbookNewActivity list = CashbookSteps.openList();
        Screens.show(list, "cashbook-1-list");
        String text = Screens.text(list);
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        assertTrue(text, text.contains("总支出\n1830.00元\n" + (now.get(Calendar.MONTH) + 1) + "月\n" + now.get(Calendar.YEAR)));
        assertTrue(text, text.contains("加油费\n") && text.contains("350.00元") && text.contains("鲁A12345"));
        assertTrue(text, text.contains((last.get(Calendar.MONTH) + 1) + "月"));
        // the type's glyph: code "001" read as hex after a "1", drawn in the downloaded icon font
        TextView icon = list.findViewById(R.id.cashbook_category_icon);
        assertEquals(new String(Character.toChars(0x1001)), icon.getText().toString());
        assertNotNull(icon.getTypeface());

        RecyclerView rv = list.findViewById(R.id.rvlist);
        List<CashbookDayNewEntity> days = ((CashBookDayListAdapter) rv.getAdapter()).getData();
        assertEquals("five months with expenses, one day each", 5, days.size());

        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> days.size() == 6 && !refresh.isLoading());
        Calendar sixBack = Calendar.getInstance();
        sixBack.set(Calendar.DAY_OF_MONTH, 1);
        sixBack.add(Calendar.MONTH, -6);
        assertTrue(days.get(5).getDay().startsWith(String.format("%tY-%<tm", sixBack)));

        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> !refresh.isLoading());
        assertEquals(6, days.size());
        assertFalse("no more data", refresh.autoLoadMore());
    }
}
