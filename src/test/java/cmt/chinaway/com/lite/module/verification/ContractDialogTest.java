package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.verification.fragment.ContractRenewFragment;
import cmt.chinaway.com.lite.ui.dialog.SupplementaryContractDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Backend;
import stubs.backend.VerifyRoutes;

/** The main screen asks to renew an expiring contract and to sign the supplementary contract. */
@RunWith(RobolectricTestRunner.class)
public class ContractDialogTest {
    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        AppTestSupport.signedIn();
        VerifyRoutes.reset();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static SupplementaryContractDialog supplement() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SupplementaryContractDialog && d.isShowing()) {
                return (SupplementaryContractDialog) d;
            }
        }
        return null;
    }

    @Test
    public void anExpiringContractOpensTheSigningPageAndTheSupplementIsSigned() {
        VerifyRoutes.verified();
        MainActivity main = VerifyRoutingTest.meTab();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ContractRenewFragment") != null
                && supplement() != null);

        ContractRenewFragment renew = (ContractRenewFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ContractRenewFragment");
        renew.getDialog().findViewById(R.id.renew_button).performClick();
        Intent web = VerifyRoutingTest.next(main, WebAppActivity.class);
        assertEquals(JsApp.SIGN_CONTRACT_URL + "?driverCard=" + VerifyRoutes.DRIVER_CARD + "&driverName="
                + Uri.encode(Backend.DRIVER_NAME) + "&driverPhone=" + Backend.DRIVER_PHONE + "&update=true", web.getStringExtra("url"));

        SupplementaryContractDialog dialog = supplement();
        dialog.findViewById(R.id.confirmBtn).performClick();
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        assertTrue(VerifyRoutes.supplementSigned.contains(Backend.DRIVER_PHONE));
        assertFalse(renew.isAdded() && renew.getDialog() != null && renew.getDialog().isShowing());
    }
}
