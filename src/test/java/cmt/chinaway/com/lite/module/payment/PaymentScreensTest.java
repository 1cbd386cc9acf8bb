package cmt.chinaway.com.lite.module.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.database.G7Payment;

/** Payment list -> detail -> QR tabs, and the history list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {

    @Before
    public void setUp() {
        AppTestSupport.signedIn();
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listDetailAndQrOfAPayment() throws Exception {
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.payment_list_rv);
        assertEquals(3, rows.getAdapter().getItemCount());
        click(list.findViewById(R.id.gotIt));
        assertEquals(View.GONE, list.findViewById(R.id.tipsSec).getVisibility());

        click(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        PaymentDetailActivity detail = Robolectric.buildActivity(PaymentDetailActivity.class, detailIntent).setup().get();
        String text = Screens.text(detail);
        assertTrue(text, text.contains("200") && text.contains("示例单位2") && text.contains("联系人2") && text.contains("O10002"));

        click(detail.findViewById(R.id.payment));
        PaymentQRActivity qr = Robolectric.buildActivity(PaymentQRActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = qr.findViewById(R.id.toolbar_tab);
        assertEquals(qr.getString(R.string.weixinpay) + " " + qr.getString(R.string.alipay),
                tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        assertTrue(Screens.text(qr).contains("示例单位2"));
        Screens.show(qr, "payment-qr");

        // The history list, and the list's history button.
        PaymentHistoryListActivity history = Robolectric.buildActivity(PaymentHistoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentHistoryListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.payment_list_rv)).getAdapter().getItemCount());
        assertEquals("P10001", ((G7Payment) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) history.findViewById(R.id.payment_list_rv)).getAdapter()).getData().get(0)).getPaymentId());
        Robolectric.buildActivity(PaymentRetActivity.class).setup();
    }
}
