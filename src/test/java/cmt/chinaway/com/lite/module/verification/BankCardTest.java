package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Backend;
import stubs.backend.VerifyRoutes;

/** Bank card: the card number is looked up and checked, a bank picked, and the payee saved for the driver. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        AppTestSupport.signedIn();
        VerifyRoutes.reset();
        VerifyRoutes.verified();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theCardIsLookedUpAndThePayeeIsSavedForTheDriverOfTheMeTab() {
        String card = "6230580000012345678";
        CardInfoActivity screen = RecordsTest.openFromMeTab(R.id.item_card, CardInfoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = screen.findViewById(R.id.info_bank_name);
        name.setText(Backend.DRIVER_NAME);
        assertEquals(VerifyRoutes.DRIVER_CARD, ((EditText) screen.findViewById(R.id.info_id_card_no)).getText().toString());

        EditText cardNo = screen.findViewById(R.id.info_bank_card_no);
        cardNo.setText(card);
        cardNo.getOnFocusChangeListener().onFocusChange(cardNo, false); // the field loses focus
        TextView bank = screen.findViewById(R.id.info_bank);
        AppTestSupport.waitFor(() -> "招商银行".contentEquals(bank.getText())
                && screen.findViewById(R.id.type2card_hint_tv).getVisibility() == View.VISIBLE);

        // another bank, picked on the bank search screen
        RecordsTest.click(bank);
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        BankSearchActivity banks = Robolectric.buildActivity(BankSearchActivity.class, search.intent).setup().get();
        ((EditText) banks.findViewById(R.id.search_bar)).setText("工商");
        AppTestSupport.waitFor(() -> Screens.find(banks, "中国工商银行") != null && Screens.find(banks, "招商银行") == null);
        RecordsTest.click(RecordsTest.row(banks, "中国工商银行"));
        shadowOf(screen).receiveResult(search.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", bank.getText().toString());

        RecordsTest.click(screen.findViewById(R.id.next_to_sign));
        AppTestSupport.waitFor(screen::isFinishing);
        Map<String, Object> driver = VerifyRoutes.drivers.get(VerifyRoutes.DRIVER_CARD);
        assertEquals(card, driver.get("payeeBankCardNumber"));
        assertEquals("中国工商银行", driver.get("payeeBankName"));
        assertEquals(Backend.DRIVER_NAME, driver.get("payeeName"));
        assertEquals(VerifyRoutes.DRIVER_CARD, driver.get("payeeCard"));
        assertEquals(1, VerifyRoutes.profile.get("bankStatusCode"));
    }

    /** Turned while the driver is looked up by card (as the web page's bankInfo link opens it): the turned screen shows the form. */
    @Test
    public void aScreenTurnedDuringTheLookupStillShowsTheForm() {
        Intent intent = new Intent(CmtApplication.getInstance(), CardInfoActivity.class).putExtra("extra.data", VerifyRoutes.DRIVER_CARD);
        ActivityController<CardInfoActivity> screen = Robolectric.buildActivity(CardInfoActivity.class, intent);
        // The backend answers only once the screen has turned: it waits on its call list meanwhile.
        synchronized (AppTestSupport.backend().calls) {
            screen.setup().recreate();
        }
        AppTestSupport.waitFor(() -> screen.get().findViewById(R.id.info_bank_card_no) != null);
    }
}
