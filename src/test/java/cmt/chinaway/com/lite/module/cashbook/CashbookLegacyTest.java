package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;

/** The older cashbook (nothing starts it): months of day and category totals cached in cash_book, its reconcile and detail screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CashbookLegacyTest {
    @Before
    public void setUp() {
        CashbookSteps.freshStart();
    }

    @Test
    public void olderCashbookListsCachesAndOpensItsReconcileAndDetailScreens() throws Exception {
        // the types and font already loaded this session (as the new list leaves them): the screen's
        // first refresh fires from onResume before a font download could finish and set its listener
        CashbookFontManager.getInstance().loadFontAsync(path -> { }, error -> { });
        AppTestSupport.waitFor(() -> CashbookFontManager.getInstance().isCacheValid());
        CashbookActivity book = Robolectric.buildActivity(CashbookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashbookActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.text(book).contains("加油费"));
        Screens.show(book, "cashbook-6-older");
        // five months with bills, seven bills in them, all kept in the cash_book table
        assertEquals(7, OrmDBUtil.queryCashbook(OpenHelperManager.getHelper(book, OrmDBHelper.class)).size());
        assertTrue(Screens.text(book).contains("350.00"));

        book.findViewById(R.id.title_right_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.item2).performClick();
        CashbookCheckActivity reconcile = CashbookSteps.next(book, CashbookCheckActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(reconcile).contains("加油费"));
        Screens.show(reconcile, "cashbook-6-reconcile");

        CashbookSteps.tapText(book, "路桥费");
        CashbookDetailActivity detail = CashbookSteps.next(book, CashbookDetailActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(detail).contains("50.00"));
        Screens.show(detail, "cashbook-6-detail");
    }
}
