package cmt.chinaway.com.lite.module.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.security.rp.RPSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.verification.viewmodel.BaseOcrViewModel;
import cmt.chinaway.com.lite.module.verification.viewmodel.CertPreviewVm;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.VerifyRoutes;

/** Document photos: each picked photo goes to OSS, is read by OCR, and the ID front is bound or face-checked. */
@RunWith(RobolectricTestRunner.class)
public class CertPhotoTest {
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

    /** The photo screen as ContractVerifier.startVerify opens it, its profile loaded. */
    static CertVerifyPreviewActivity2 previewScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertVerifyPreviewActivity2.class);
        CertVerifyPreviewActivity2 screen = Robolectric.buildActivity(CertVerifyPreviewActivity2.class, intent).setup().get();
        AppTestSupport.waitFor(() -> Integer.valueOf(0).equals(screen.vm.getProgress().getValue()));
        return screen;
    }

    /** A JPEG in the album, as the gallery hands it back. */
    static Uri albumPhoto(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** A tap on a row of a list (the photo-source dialog's rows are list items). */
    static void tapListItem(View row) {
        View v = row;
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the album in the photo-source dialog and hands back a photo; waits for upload and OCR. */
    static void pickFromAlbum(Activity screen, BaseOcrViewModel vm, String type) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        tapListItem(Screens.find(screen, "从相册选择"));
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(albumPhoto("doc" + type)));
        AppTestSupport.waitFor(() -> vm.getUploadCount().get() == 0 && Boolean.FALSE.equals(vm.getLoading().getValue()));
    }

    static void pick(CertVerifyPreviewActivity2 screen, String type) throws Exception {
        screen.showPhotoSelectDialog(type);
        pickFromAlbum(screen, screen.vm, type);
    }

    static long calls(String key) {
        synchronized (AppTestSupport.backend().calls) {
            return AppTestSupport.backend().calls.stream().filter(c -> c.endsWith(key)).count();
        }
    }

    @Test
    public void documentsUploadedAndReadLeadToBasicInfo() throws Exception {
        CertVerifyPreviewActivity2 screen = previewScreen();
        for (String type : new String[] {"1", "2", "4", "6"}) {
            pick(screen, type);
        }
        CertPreviewVm vm = screen.vm;
        assertEquals(VerifyRoutes.DRIVER_CARD, vm.getDriverCardNo());
        assertEquals(VerifyRoutes.PLATE, vm.getLicenseNumber());
        assertEquals(4, VerifyRoutes.uploads.size());
        assertEquals(vm.getPicUrlMap().get("6"), VerifyRoutes.cache.get("vehicleLicensePic"));

        // The plate colour row opens the dialog, where the driver taps 蓝色.
        RecordsTest.click(Screens.find(screen, "车牌颜色"));
        RecordsTest.click(Screens.find(screen, "蓝色"));
        assertTrue(vm.getSubmitEnabled().getValue());
        vm.onSubmitRoadBis();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BasicInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("蓝色", next.getStringExtra("plate_color"));
    }

    @Test
    public void anIdCardBoundToAnotherPhoneAsksForTheFaceCheckWhichTheSdkLeavesUndone() throws Exception {
        VerifyRoutes.bindCardElsewhere();
        CertVerifyPreviewActivity2 screen = previewScreen();
        pick(screen, "1");
        AppTestSupport.waitFor(() -> Screens.find(screen, "去人脸认证") != null);
        assertNull("the front must be uploaded again", screen.vm.getPicUrlMap().get("1"));

        Screens.find(screen, "去人脸认证").performClick();
        AppTestSupport.waitFor(() -> RPSDK.getLastToken() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("face-" + VerifyRoutes.DRIVER_CARD, RPSDK.getLastToken());
        assertEquals("未完成认证，原因：用户在认证过程中，主动退出", VerifyRoutingTest.toast());
        // AUDIT_NOT only tells why: no result check, no second bind with the face as proof
        assertEquals(0, calls("queryResultForApp"));
        assertNull(screen.vm.getPicUrlMap().get("1"));
    }
}
