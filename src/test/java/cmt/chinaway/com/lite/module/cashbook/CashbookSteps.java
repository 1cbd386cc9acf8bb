package cmt.chinaway.com.lite.module.cashbook;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import cmt.chinaway.com.lite.util.FileUtils;
import stubs.backend.CashbookRoutes;

/** The steps the cashbook tests share: a fresh start, opening screens as the app does, taps a person makes. */
final class CashbookSteps {
    private CashbookSteps() {
    }

    /** A signed-in driver with a camera, the backend's starting records and no types or font loaded. */
    static void freshStart() {
        AppTestSupport.signedIn();
        CashbookRoutes.seed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // FileUtils keeps the storage folder of the first test that loaded it, and FileProvider the
        // roots of its first use: make this test's external storage that same folder, roots read anew
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.picturesDir).getParentFile().getParentFile().toPath());
        try {
            // a new process: no font manager yet (its clear() would leave the cache never valid again)
            Field manager = CashbookFontManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list screen as the service tab starts it (no extras), once its first page is shown. */
    static CashbookNewActivity openList() {
        CashbookNewActivity list = Robolectric.buildActivity(CashbookNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashbookNewActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> Screens.text(list).contains("总支出") && Screens.text(list).contains("元"));
        return list;
    }

    /** Waits for the screen the activity starts next (for a result or not) and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> (started[0] = shadow.peekNextStartedActivity()) != null);
        shadow.getNextStartedActivity();
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Gives the result of a finished screen back to the one that started it. */
    static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view and lets the main looper run what the tap posted; returns the latest toast's text. */
    static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the shown view with this text, or the nearest clickable view holding it. */
    static void tapText(Activity activity, String text) {
        View view = Screens.find(activity, text);
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown grid or list cell (type grid, stop list, ...) that carries this text. */
    static void tapCell(Activity activity, String text) {
        View view = Screens.find(activity, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) view.getParent();
        int position = grid.getFirstVisiblePosition() + grid.indexOfChild(view);
        grid.performItemClick(view, position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of this list (RecyclerView) that shows this text. */
    static void tapRow(ViewGroup list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Add photo -> take a picture: the camera writes a picture where it was asked to and answers OK. */
    static void takePhoto(Activity activity, AddPhotoView photos, int color) throws Exception {
        ViewGroup cells = photos.findViewById(R.id.add_photo_list);
        cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.cashbook_item_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            Screens.find(activity, "拍照").performClick();
        }
        AppTestSupport.waitFor(() -> photos.photoPath != null);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photos.photoPath)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
