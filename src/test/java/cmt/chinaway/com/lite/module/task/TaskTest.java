package cmt.chinaway.com.lite.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.TruckParamsActivity;
import cmt.chinaway.com.lite.module.TrunkRouteCalculateActivity;
import cmt.chinaway.com.lite.module.cashbook.CashbookAddNewActivity;
import cmt.chinaway.com.lite.module.cashbook.CashbookDetailActivity;
import cmt.chinaway.com.lite.module.event.EventReportActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.main.fragment.ServiceTabTest;
import cmt.chinaway.com.lite.mqtt.LocationInfoDao;
import cmt.chinaway.com.lite.service.LocationService;
import cmt.chinaway.com.lite.util.CarInfoCache;
import stubs.backend.Backend;
import stubs.backend.TaskRoutes;

/** The task list, a task's page with its map, navigation, history, reports, location upload. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private Backend backend;

    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        backend = AppTestSupport.backend();
        // One location client per process, listening to the process's Application: a new test's
        // Application makes its own.
        CmtApplication.locationClient = null;
    }

    static AMapLocation fix(double lat, double lng) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        return loc;
    }

    /** The task list as the service tab's task module opens it (ServiceFragment: a plain Intent). */
    static TaskListActivity openTaskList() {
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> list.getSupportFragmentManager().getFragments().size() > 0);
        return list;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap: ButterKnife's click listeners take one tap per main-loop pass, so the loop runs after it. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the parameter screen's bottom list, as a tap on it does. */
    private static void pick(int position) {
        TruckParamsActivity.ListPopupWindow popup =
                (TruckParamsActivity.ListPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        BaseQuickAdapter adapter = popup.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    /** The text of the latest toast (ToastUtils shows its own text view). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView()).getText().toString();
    }

    @Test
    public void currentTasksShowAsPagesAndAskForLocation() throws Exception {
        TaskListActivity list = openTaskList();
        String text = Screens.text(list);
        assertTrue(text, text.contains("北京-天津 钢材") && text.contains("天津-唐山 煤炭"));
        assertEquals(2, list.getSupportFragmentManager().getFragments().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.llDots).getVisibility());

        list.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The system's answer: refused.
        ((RxPermissionsFragment) list.getFragmentManager().findFragmentByTag("RxPermissions")).onRequestPermissionsResult(42,
                new String[] {android.Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(list, "task-list");
        assertTrue(Screens.text(list).contains("需要定位权限"));
    }

    @Test
    public void taskPageDrawsItsMapAndOpensItsScreens() {
        TaskListActivity list = openTaskList();
        Fragment page = list.getSupportFragmentManager().getFragments().get(0);
        AMap map = ((TextureMapView) page.getView().findViewById(R.id.map)).getMap();
        AppTestSupport.waitFor(() -> map.getPolylines().size() == 1 && backend.calls.contains("v1/truck-driver-lite/task/read"));
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
        assertEquals(2, map.getMapScreenMarkers().size());
        AMapLocationClient.deliver(fix(39.5, 116.8));
        AppTestSupport.waitFor(() -> map.getMapScreenMarkers().size() == 3);
        assertEquals(39.5, map.getMapScreenMarkers().get(2).getPosition().latitude, 1e-9);
        assertEquals(39.0842, map.getLastCameraUpdate().bounds.southwest.latitude, 1e-9);
        assertEquals(39.9042, map.getLastCameraUpdate().bounds.northeast.latitude, 1e-9);

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.warningll).getVisibility());
        String text = Screens.text(list);
        assertTrue(text, text.contains("出发已延误") && text.contains("运输中"));

        click(page.getView().findViewById(R.id.eventBtn));
        Intent event = shadowOf(list).getNextStartedActivity();
        assertEquals(EventReportActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(1, event.getIntExtra("show_category", 0));
        assertEquals("T1001", event.getStringExtra("task_code"));
        click(page.getView().findViewById(R.id.cashBtn));
        assertEquals("T1001", shadowOf(list).getNextStartedActivity().getStringExtra("task_code"));
        map.clickMarker(map.getMapScreenMarkers().get(1));
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra(TaskNaviActivity.EXT_INT_START_POINT, 0));
    }

    @Test
    public void navigationSavesTruckParamsThenPlansTheTruckRoute() {
        TaskListActivity list = openTaskList();
        click(list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.naviBtn));
        TaskNaviActivity navi = next(list, TaskNaviActivity.class);
        AMap map = ((MapView) navi.findViewById(R.id.map)).getMap();
        AppTestSupport.waitFor(() -> String.valueOf(map.getMapScreenMarkers().get(1).getSnippet()).contains("天津"));
        assertTrue(map.getMapScreenMarkers().get(0).getSnippet(), map.getMapScreenMarkers().get(0).getSnippet().contains("北京"));
        AMapLocationClient.deliver(fix(39.5, 116.8));
        AppTestSupport.waitFor(() -> map.getMapScreenMarkers().size() == 3);

        click(navi.findViewById(R.id.naviEnd));
        Intent paramsIntent = shadowOf(navi).getNextStartedActivityForResult().intent;
        TruckParamsActivity params = Robolectric.buildActivity(TruckParamsActivity.class, paramsIntent).setup().get();
        click(params.findViewById(R.id.truck_type));
        pick(1);
        click(params.findViewById(R.id.axis_num));
        pick(2);
        ((EditText) params.findViewById(R.id.sum_weight)).setText("30");
        ((EditText) params.findViewById(R.id.weight)).setText("20");
        ((EditText) params.findViewById(R.id.length)).setText("12");
        ((EditText) params.findViewById(R.id.width)).setText("2.5");
        ((EditText) params.findViewById(R.id.height)).setText("4");
        click(params.findViewById(R.id.confirm));
        AppTestSupport.waitFor(params::isFinishing);

        shadowOf(navi).receiveResult(paramsIntent, Activity.RESULT_OK, shadowOf(params).getResultIntent());
        TrunkRouteCalculateActivity route = next(navi, TrunkRouteCalculateActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        AMapNavi amapNavi = AMapNavi.getInstance(route);
        assertEquals("京A12345", amapNavi.getCarInfo().getCarNumber());
        assertEquals("30", amapNavi.getCarInfo().getVehicleLoad());
        List<NaviLatLng> last = amapNavi.getRouteRequests().get(amapNavi.getRouteRequests().size() - 1);
        assertEquals(39.5, last.get(0).getLatitude(), 1e-9);
        assertEquals(39.0842, last.get(last.size() - 1).getLatitude(), 1e-9);

        // The saved parameters come back with the next task list, which fills CarInfoCache.
        CarInfoCache.putCarInfo("京A12345", null);
        Robolectric.buildActivity(TaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class)).setup();
        AppTestSupport.waitFor(() -> CarInfoCache.getCarInfo("京A12345") != null
                && "30".equals(CarInfoCache.getCarInfo("京A12345").getSumWeight()));
    }

    @Test
    public void truckParamsRejectALoadHeavierThanTheTruck() {
        TaskListActivity list = openTaskList();
        click(list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.naviBtn));
        TaskNaviActivity navi = next(list, TaskNaviActivity.class);
        click(navi.findViewById(R.id.carinfo));
        TruckParamsActivity params = Robolectric.buildActivity(TruckParamsActivity.class,
                shadowOf(navi).getNextStartedActivityForResult().intent).setup().get();
        click(params.findViewById(R.id.truck_type));
        pick(0);
        ((EditText) params.findViewById(R.id.sum_weight)).setText("20");
        ((EditText) params.findViewById(R.id.weight)).setText("20");
        int before = backend.calls.size();
        click(params.findViewById(R.id.confirm));
        assertEquals(params.getString(R.string.carinfo_weight_sumweight_max), toast());
        assertFalse(params.isFinishing());
        assertFalse(backend.calls.subList(before, backend.calls.size()).contains("v1/truck-driver-lite/task/carinfo"));
    }

    @Test
    public void historyListsFinishedTasksByRange() {
        TaskListActivity list = openTaskList();
        click(list.findViewById(R.id.title_right_btn));
        TaskHistoryListActivity history = next(list, TaskHistoryListActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(history).contains("共2个任务"));
        assertTrue(Screens.text(history).contains("北京-保定 家电"));

        click(history.findViewById(R.id.title_right_btn));
        click(history.findViewById(R.id.this_month));
        AppTestSupport.waitFor(() -> Screens.text(history).contains("共1个任务"));
        String text = Screens.text(history);
        assertTrue(text, text.contains("廊坊-北京 建材") && !text.contains("北京-保定 家电"));
        assertTrue(text, text.contains("出发时间：" + ((String) TaskRoutes.saveTasks().get("T0901").get("startTime")).substring(0, 16)));
    }

    @Test
    public void aTaskExpenseReachesItsReports() {
        MainActivity main = ServiceTabTest.serviceTab();
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class, ServiceTabTest.open(main, "任务")).setup().get();
        AppTestSupport.waitFor(() -> list.getSupportFragmentManager().getFragments().size() > 0);
        View page = list.getSupportFragmentManager().getFragments().get(0).getView();
        click(page.findViewById(R.id.cashBtn));
        CashbookAddNewActivity add = next(list, CashbookAddNewActivity.class);
        AppTestSupport.waitFor(() -> Screens.find(add, "停车费") != null);
        ((EditText) add.findViewById(R.id.cashbook_add_amount)).setText("45");
        View cell = Screens.find(add, "停车费");
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        ((AdapterView<?>) cell.getParent()).performItemClick(cell, ((AdapterView<?>) cell.getParent()).getPositionForView(cell), 0);
        click(add.findViewById(R.id.cashbook_save_btn));
        AppTestSupport.waitFor(add::isFinishing);

        click(page.findViewById(R.id.taskReport));
        TaskReportListActivity reports = next(list, TaskReportListActivity.class);
        AppTestSupport.waitFor(() -> Screens.text(reports).contains("停车费"));
        String text = Screens.text(reports);
        assertTrue(text, text.contains("45.00") && text.contains("装车"));
        androidx.recyclerview.widget.RecyclerView rv = reports.findViewById(R.id.rvlist);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent event = shadowOf(reports).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), event.getComponent().getClassName());
        assertTrue(event.getStringExtra("url"), event.getStringExtra("url").contains("E5001"));
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        CashbookDetailActivity bill = Robolectric.buildActivity(CashbookDetailActivity.class,
                shadowOf(reports).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Screens.text(bill), Screens.text(bill).contains("停车费") && Screens.text(bill).contains("45.00"));
    }

    @Test
    public void locationServiceStoresFixesAndPublishesThemOverMqtt() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationService.class).putExtra("device_no", Backend.DRIVER_PHONE);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, start).create().startCommand(0, 1);
        OrmDBHelper helper = OpenHelperManager.getHelper(CmtApplication.getInstance(), OrmDBHelper.class);
        // A device's clock is far past the epoch; the service uploads at most once a minute from it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        AMapLocationClient.deliver(fix(39.9087, 116.3975));
        shadowOf(Looper.getMainLooper()).idle();
        List<LocationInfoDao> stored = OrmDBUtil.queryLocationByCount(helper, 20L);
        assertEquals(1, stored.size());
        assertEquals(39.9073, stored.get(0).getLat(), 0.001);   // GCJ-02 -> WGS-84
        AppTestSupport.waitFor(() -> {
            synchronized (TaskRoutes.MQTT_MESSAGES) {
                return TaskRoutes.MQTT_MESSAGES.stream().anyMatch(m -> m.contains(Backend.DRIVER_PHONE));
            }
        });
        String message = TaskRoutes.MQTT_MESSAGES.get(TaskRoutes.MQTT_MESSAGES.size() - 1);
        assertTrue(message, message.startsWith("g7up/gpsmsg/5014 ") && message.contains("batch-gps"));
        AppTestSupport.waitFor(() -> {
            try {
                return OrmDBUtil.queryLocationByCount(helper, 20L).isEmpty();
            } catch (java.sql.SQLException e) {
                throw new IllegalStateException(e);
            }
        });
        service.destroy();
    }
}
