package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleViewModel;
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.VerifyRoutes;

/** Re-upload: the main screen's check-result dialog leads to the rejected document, uploaded again and submitted. */
@RunWith(RobolectricTestRunner.class)
public class ReUploadTest {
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

    /** The check-result dialog's button (the contract renewal dialog may show over that dialog). */
    private static View reUploadButton() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(found, "重新上传", View.FIND_VIEWS_WITH_TEXT);
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    @Test
    public void aRejectedVehicleLicenceIsUploadedAgainFromTheCheckResultDialog() throws Exception {
        VerifyRoutes.verified();
        VerifyRoutes.reject(6, "行驶证照片模糊");
        MainActivity main = VerifyRoutingTest.meTab();
        AppTestSupport.waitFor(() -> reUploadButton() != null);
        reUploadButton().performClick();
        Intent intent = VerifyRoutingTest.next(main, ReUploadActivity.class);

        ReUploadActivity screen = Robolectric.buildActivity(ReUploadActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(screen, "行驶证照片模糊") != null);
        // The person-with-ID photo's sample hint (the form's ninth view) shows the ID card sample.
        View form = Screens.find(screen, "行驶证照片模糊");
        while (!(form.getParent() instanceof ScrollView)) {
            form = (View) form.getParent();
        }
        ((ViewGroup) form).getChildAt(8).performClick();
        assertEquals(screen.getString(R.string.id_card_sample),
                new ViewModelProvider(screen).get(SampleViewModel.class).getTitle().getValue());
        ShadowDialog.getLatestDialog().dismiss();
        screen.showPhotoSelectDialog("6"); // the vehicle licence cell's click
        CertPhotoTest.pickFromAlbum(screen, screen.vm, "6");
        screen.vm.setPlateColor(ColorDialogType.PlateColor.BLUE); // as the plate colour dialog sets it
        screen.startCarLengthActivity(new View(screen)); // the length row's android:onClick
        Intent lengths = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(lengths, Activity.RESULT_OK, new Intent().putExtra("len", "9.6"));
        Screens.find(screen, "提交").performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertTrue(VerifyRoutes.audits.isEmpty());
        assertEquals(0, VerifyRoutes.cars.get(VerifyRoutes.PLATE).get("checkStatus"));
    }

    /** The back office's audit holds every document it rejects: the screen marks both, and their re-upload clears it. */
    @Test
    public void twoRejectedDocumentsAreBothMarkedAndUploadedAgain() throws Exception {
        VerifyRoutes.verified();
        VerifyRoutes.reject(4, "驾驶证照片模糊");
        VerifyRoutes.reject(5, "从业资格证已过期");
        MainActivity main = VerifyRoutingTest.meTab();
        AppTestSupport.waitFor(() -> reUploadButton() != null);
        reUploadButton().performClick();
        Intent intent = VerifyRoutingTest.next(main, ReUploadActivity.class);

        ReUploadActivity screen = Robolectric.buildActivity(ReUploadActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> Screens.find(screen, "驾驶证照片模糊") != null && Screens.find(screen, "从业资格证已过期") != null);
        for (String type : new String[] {"4", "5"}) {
            screen.showPhotoSelectDialog(type); // the document cell's click
            CertPhotoTest.pickFromAlbum(screen, screen.vm, type);
        }
        Screens.find(screen, "提交").performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertTrue(VerifyRoutes.audits.isEmpty());
        assertEquals(1, VerifyRoutes.profile.get("driverStatusCode"));
    }
}
