package cmt.chinaway.com.lite.module.waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.amap.api.location.AMapLocationClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.module.waybill.adapter.WaybillViewHolder;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillFragment;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillListFragment;
import stubs.backend.WaybillRoutes;

/** What the waybill tests share: the main screen's waybill tab, its rows, a fix, a photo. */
final class WaybillTestSupport {
    private WaybillTestSupport() {
    }

    /** The main screen's controller, as openWaybillTab built it. */
    static ActivityController<MainActivity> controller;

    /** Signed in, the main screen up and its waybill tab selected, its default list loaded. */
    static MainActivity openWaybillTab() {
        return openWaybillTab(() -> { });
    }

    /** The same, the backend's records changed by seed first. */
    static MainActivity openWaybillTab(Runnable seed) {
        AppTestSupport.signedIn();
        WaybillRoutes.reset();
        seed.run();
        // The location client is kept in a static field: a new process (as each test is) starts without one.
        CmtApplication.locationClient = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.menu_order).performClick();
        AppTestSupport.waitFor(() -> list(main) != null && list(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The phone's position, as the location SDK hands it over. */
    static void fix(double lat, double lng) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setErrorCode(0);
        AMapLocationClient.deliver(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Map<String, Object> record(String id) {
        return WaybillRoutes.WAYBILLS.get(id);
    }

    /** The waybill list shown on the screen (the selected tab's, the search's or the day's). */
    static RecyclerView list(Activity activity) {
        if (activity instanceof MainActivity) {
            // The pager keeps the neighbouring tabs' lists beside the shown one: only the shown one is resumed.
            for (Fragment main : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
                if (main instanceof WaybillFragment && main.isAdded()) {
                    for (Fragment tab : main.getChildFragmentManager().getFragments()) {
                        if (tab instanceof WaybillListFragment && tab.isResumed() && tab.getView() != null) {
                            return tab.getView().findViewById(R.id.list);
                        }
                    }
                }
            }
            return null;
        }
        return find(activity.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        if (!view.isShown()) {
            return null;
        }
        // The pager keeps the neighbouring tabs' lists laid out beside the screen: skip those.
        if (view instanceof RecyclerView && view.getId() == R.id.list) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of this waybill, scrolled into view (once a reload that hides the list has landed). */
    static View row(Activity activity, String waybillId) {
        View[] row = new View[1];
        waitFor(activity, () -> (row[0] = findRow(activity, waybillId)) != null);
        return row[0];
    }

    private static View findRow(Activity activity, String waybillId) {
        RecyclerView list = list(activity);
        if (list == null || list.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                // A page the pager just brought in may not have had its layout pass yet.
                list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 720), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1200), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                holder = list.findViewHolderForAdapterPosition(i);
            }
            if (holder != null && waybillId.equals(((WaybillViewHolder) holder).waybill.getWaybillId())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Scrolls the list to its end and lets it settle, as a finger does. */
    static void scrollToEnd(Activity activity) {
        RecyclerView list = list(activity);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Builds the activity the last click started (the latest start of that class), with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = null;
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && expected.getName().equals(started.getComponent().getClassName())) {
                intent = started;
            }
        }
        assertNotNull("no " + expected.getSimpleName() + " started", intent);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** In the open photo sheet: 拍照, the camera writes a picture where it was asked, OK. */
    static void takePhoto(Activity activity) throws Exception {
        click(activity, "拍照");
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366AA);
        // The file the camera was asked to write (the file provider's URI names it).
        try (OutputStream stream = new FileOutputStream(new File(FileUtils.getPicturesDirectory(), out.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture tile at this position of a photo grid (laid out first if the sheet hasn't). */
    static View tile(RecyclerView grid, int position) {
        if (grid.getChildCount() == 0) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 900, 300);
        }
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pic_iv);
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the shown view with this text and lets what it starts (a page scroll, a dialog) settle. */
    static void click(Activity activity, String text) {
        View view = Screens.find(activity, text);
        assertNotNull("no \"" + text + "\" shown:\n" + Screens.text(activity), view);
        // A label inside a tappable row: the tap lands on the row.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the waybill tab with this title on the main screen and lets the pager settle. */
    static void tab(MainActivity main, String title) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Waits as AppTestSupport.waitFor does; on time-out tells what the screen and the last toast show. */
    static void waitFor(Activity activity, java.util.function.BooleanSupplier condition) {
        try {
            AppTestSupport.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; toast " + toast() + "; screen:\n" + Screens.text(activity));
        }
    }
}
