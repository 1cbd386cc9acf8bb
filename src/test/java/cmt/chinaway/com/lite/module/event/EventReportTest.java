package cmt.chinaway.com.lite.module.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.util.FileUtils;
import stubs.backend.Backend;
import stubs.backend.ClockEventPayRoutes;

/** Report a cargo event of a task with two photos, a held voice note, remark and weight. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EventReportTest.SpeakingRecorder.class)
public class EventReportTest {

    /** A microphone that hears speech: the recorder writes its file and reports a loud peak. */
    @Implements(MediaRecorder.class)
    public static class SpeakingRecorder extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            return 2000;
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                new File(getOutputPath()).createNewFile();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.signedIn();
        CmtApplication.locationClient = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtils.picturesDir).getParentFile().getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera writes a picture where the screen asked for it and answers OK. */
    static void shoot(Activity screen, int color) throws Exception {
        idle();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Field field = screen.getClass().getDeclaredField("mCurrentFilePath");
        field.setAccessible(true);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream((String) field.get(screen))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
        idle();
    }

    @Test
    public void loadEventOfATaskWithPhotosVoiceAndWeight() throws Exception {
        // The task detail's load/unload button.
        Intent fromTask = new Intent(RuntimeEnvironment.getApplication(), EventReportActivity.class)
                .putExtra("show_category", 2).putExtra("task_code", "T1001").putExtra("is_from_task", true);
        EventReportActivity grid = Robolectric.buildActivity(EventReportActivity.class, fromTask).setup().get();
        idle();
        RecyclerView menu = grid.findViewById(R.id.event_type_menu);
        assertEquals(2, menu.getAdapter().getItemCount());
        assertTrue(Screens.text(grid), Screens.text(grid).contains("装货") || Screens.text(grid).contains(grid.getString(R.string.event_name_truck_load)));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        shoot(grid, 0xFF3366CC);
        // The picture is compressed off the main thread; the edit screen opens once it is saved.
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> (started[0] = shadowOf(grid).getNextStartedActivity()) != null && started[0].getComponent() != null);
        Intent edit = started[0];
        assertEquals(EventEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(grid.isFinishing());

        EventEditActivity screen = Robolectric.buildActivity(EventEditActivity.class, edit).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.event_detail_weight_container).getVisibility());
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(39.5380);
        loc.setLongitude(116.6837);
        AMapLocationClient.deliver(loc);
        AppTestSupport.waitFor(() -> Screens.text(screen).contains("河北省廊坊市安次区廊坊库"));

        // A second photo from the add cell.
        RecyclerView photos = screen.findViewById(R.id.photo_rv);
        idle();
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        shoot(screen, 0xFFCC6633);
        AppTestSupport.waitFor(() -> photos.getAdapter().getItemCount() == 3);
        // Both photos and the add cell show their pictures.
        AppTestSupport.waitFor(() -> photos.getChildCount() == 3 && java.util.stream.IntStream.range(0, 3)
                .allMatch(i -> ((ImageView) photos.getChildAt(i).findViewById(R.id.photo)).getDrawable() != null));

        // Hold the voice button for about two seconds.
        View voice = screen.findViewById(R.id.event_detail_voice);
        touch(voice, MotionEvent.ACTION_DOWN);
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        touch(voice, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.voice_msg_container).getVisibility());
        assertEquals("2 ''", ((TextView) screen.findViewById(R.id.voice_msg_length)).getText().toString());

        ((TextView) screen.findViewById(R.id.event_detail_text)).setText("已装货完毕");
        ((TextView) screen.findViewById(R.id.event_detail_weight)).setText("31.5");
        int before = ClockEventPayRoutes.EVENTS.size();
        screen.findViewById(R.id.title_right_btn).performClick();
        AppTestSupport.waitFor(() -> ClockEventPayRoutes.EVENTS.size() > before
                && ClockEventPayRoutes.EVENTS.values().stream().reduce((a, b) -> b).get().get("uid") != null);
        Map<String, Object> event = ClockEventPayRoutes.EVENTS.values().stream().reduce((a, b) -> b).get();
        assertEquals(2, ((List<?>) event.get("photos")).size());
        assertEquals(1, ((List<?>) event.get("voices")).size());
        assertEquals("2", event.get("duration"));
        assertEquals(Backend.DRIVER_UID + " 107 31.5 T1001 已装货完毕 河北省廊坊市安次区廊坊库",
                event.get("uid") + " " + event.get("event_type") + " " + event.get("weight") + " "
                        + event.get("taskcode") + " " + event.get("remark") + " " + event.get("addr"));
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        Screens.show(screen, "event-sent");
    }
}
