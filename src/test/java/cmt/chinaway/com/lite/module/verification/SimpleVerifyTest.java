package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.module.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Backend;
import stubs.backend.VerifyRoutes;

/** A driver with a contract signed for his phone but not bound yet verifies by his ID number alone. */
@RunWith(RobolectricTestRunner.class)
public class SimpleVerifyTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        AppTestSupport.signedIn();
        VerifyRoutes.reset();
        java.util.Map<String, Object> contract = new java.util.HashMap<>();
        contract.put("driverName", Backend.DRIVER_NAME);
        contract.put("driverCard", VerifyRoutes.DRIVER_CARD);
        VerifyRoutes.unboundContracts.put(Backend.DRIVER_PHONE, contract);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void anUnboundContractLeadsToTheSimpleFlowWhereOnlyTheRightIdNumberBindsIt() {
        MainActivity main = VerifyRoutingTest.meTab();
        main.findViewById(R.id.head_to_verify).performClick();
        Intent intent = VerifyRoutingTest.next(main, SimpleVerifyActivity.class);
        SimpleVerifyActivity simple = Robolectric.buildActivity(SimpleVerifyActivity.class, intent).setup().get();
        assertTrue(cmt.chinaway.com.lite.Screens.text(simple).contains(Backend.DRIVER_NAME));

        EditText card = simple.findViewById(R.id.simple_verify_card);
        card.setText("110101199001011234");
        simple.findViewById(R.id.verify_next).performClick();
        AppTestSupport.waitFor(() -> "身份证号与合同不符".equals(VerifyRoutingTest.toast()));
        assertFalse(VerifyRoutes.contractSigned.contains(Backend.DRIVER_PHONE));

        card.setText(VerifyRoutes.DRIVER_CARD);
        simple.findViewById(R.id.verify_next).performClick();
        AppTestSupport.waitFor(() -> simple.findViewById(R.id.verify_success_tv).getVisibility() == View.VISIBLE);
        assertTrue(VerifyRoutes.contractSigned.contains(Backend.DRIVER_PHONE));
        assertFalse(simple.findViewById(R.id.verify_next).isEnabled());
        assertEquals(0, VerifyRoutes.unboundContracts.size());
    }
}
