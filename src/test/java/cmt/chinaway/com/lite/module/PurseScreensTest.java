package cmt.chinaway.com.lite.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;

/** The collect-payment and purse screens open when started. */
@RunWith(RobolectricTestRunner.class)
public class PurseScreensTest {

    @Test
    public void collectPaymentAndPurseOpen() {
        AppTestSupport.signedIn();
        CollectPaymentActivity collect = Robolectric.buildActivity(CollectPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectPaymentActivity.class)).setup().get();
        assertTrue(Screens.text(collect).contains(collect.getString(R.string.collect_payment)));
        assertTrue(collect.findViewById(R.id.collect_payment_list) != null);
        // Its back button does nothing.
        collect.findViewById(R.id.title_left_btn).performClick();
        assertFalse(collect.isFinishing());

        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPurseActivity.class)).setup().get();
        assertTrue(Screens.text(purse).contains("我的钱包"));
    }
}
