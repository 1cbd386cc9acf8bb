/*
 * Shows one task's details: a map with start and end markers, the route line and the device's
 * position, plus the task fields, a status badge, a delay warning and buttons that open
 * navigation, cashbook, loading/unloading and event screens. onCreateView reads the task from the
 * arguments, prepares the map and endpoint coordinates in initMap, fills the text views, reuses
 * cached path points or fetches them, then places the endpoint markers. initMap must run before
 * the markers are added because it sets aMap and both coordinates. While the page is visible and
 * resumed, the fragment receives location fixes and marks the task read on the server; onPause
 * removes the location listener again.
 */
package cmt.chinaway.com.lite.module.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.component.GuideDialogHelper;
import cmt.chinaway.com.lite.component.PolylineCache;
import cmt.chinaway.com.lite.component.PressFeedbackTouchListener;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarNumInfoEntity;
import cmt.chinaway.com.lite.entity.LngLatEntity;
import cmt.chinaway.com.lite.module.cashbook.CashbookAddNewActivity;
import cmt.chinaway.com.lite.module.event.EventReportActivity;
import cmt.chinaway.com.lite.module.task.TaskNaviActivity;
import cmt.chinaway.com.lite.module.task.TaskReportListActivity;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.CarInfoCache;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registered with CmtApplication as a location listener and with the map as a marker-click
 * listener, so location fixes and marker taps both arrive in this class.
 */
public class TaskDetailFragment extends BaseFragment implements AMapLocationListener, AMap.OnMarkerClickListener {
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.naviBtn)
    TextView mNaviBtn;
    @BindView(R.id.cashBtn)
    RelativeLayout mCashBtn;
    @BindView(R.id.stevedorageBtn)
    RelativeLayout mStevedorageBtn;
    @BindView(R.id.eventBtn)
    RelativeLayout mEventBtn;
    @BindView(R.id.taskName)
    TextView mTaskName;
    @BindView(R.id.carNum)
    TextView mCarNum;
    @BindView(R.id.taskReportNum)
    TextView mTaskReportNum;
    @BindView(R.id.taskReport)
    LinearLayout mTaskReport;
    @BindView(R.id.startOffTime)
    TextView mStartOffTime;
    @BindView(R.id.taskState)
    TextView mTaskState;
    @BindView(R.id.warningll)
    View mWarningView;
    @BindView(R.id.warningTv)
    TextView mWarning;


    /**
     * Created once in addStartEndMarkers; onMarkerClick compares tapped marker ids against these
     * two, so both must exist before any tap is handled.
     */
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Null until the first location fix; onLocationChanged uses null to choose between creating
     * the marker with a camera fit and just moving the existing marker.
     */
    private Marker gpsMarker;
    /**
     * Read from the "taskdetail" argument and used by nearly every method, so the argument must be
     * supplied when the fragment is created.
     */
    private TaskDetailEntity taskDetail;
    private AMap aMap;
    private int pathCodeHash;
    private ConcurrentHashMap<Integer,Object> map=new ConcurrentHashMap<>();
    /**
     * Set in initMap from the task's coordinates and reused for both endpoint markers and both
     * camera fits.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;
    boolean mapTouched;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_task_detail, container, false);
        unbinder = ButterKnife.bind(this, root);

        // The task must be in the arguments before initMap, which parses its coordinates.
        taskDetail = (TaskDetailEntity) getArguments().getSerializable("taskdetail");

        initMap(savedInstanceState);

        bindTaskInfo();

        // A route is only requested when the task has a non-empty path id; without one the map
        // shows just the markers.
        if (taskDetail != null && !TextUtils.isEmpty(taskDetail.getPathid())) {
            loadPathPoints(taskDetail.getPathid());
        }

        // Runs after initMap, which is where aMap, startLatLng and endLatLng get their values.
        addStartEndMarkers();

        return root;
    }

    /**
     * Moves the marker only when the new fix differs from its current position, so repeated
     * identical fixes cause no redraw; if the marker does not exist yet the fix is ignored here.
     */
    private void updateGpsMarker(LatLng latLng) {
        if (gpsMarker != null) {
            LatLng originLngLat = gpsMarker.getPosition();
            if (originLngLat == null || !originLngLat.equals(latLng)) {
                gpsMarker.setPosition(latLng);
            }
        }
    }

    /**
     * Both markers are anchored at their icon centres so the icon sits on the coordinate rather
     * than above it.
     */
    private void addStartEndMarkers() {
        startMarker = aMap.addMarker(new MarkerOptions()
                .position(startLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start))
                .anchor(0.5f, 0.5f));

        endMarker = aMap.addMarker(new MarkerOptions()
                .position(endLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end))
                .anchor(0.5f, 0.5f));

        LatLngBounds bounds = LatLngBounds.builder()
                .include(startLatLng)
                .include(endLatLng)
                .build();

        // Zooms so the start and end both fit inside the map with 60 pixels of padding on every
        // side.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
    }

    /**
     * Reads the points back from PolylineCache rather than taking them as a parameter, so it works
     * both for a cache hit and right after a download has filled the cache.
     */
    private void drawRoutePolyline() {
        if (PolylineCache.getInstance().isCached(taskDetail.getPathid())) {
            PolylineOptions polylineOptions = new PolylineOptions();
            PolylineCache.getInstance().fillPolylineOptions(taskDetail.getPathid(), polylineOptions);
            // Width 6 and geodesic segments in the C_00BA1F colour resource; styling is applied
            // after the cached points are copied in.
            polylineOptions.width(6).geodesic(true).color(getResources().getColor(R.color.C_00BA1F));
            aMap.addPolyline(polylineOptions);
        } else {
            // Reached when the cache has no entry for the path id, for example when the download
            // returned a non-zero subCode and nothing was stored.
            Logger.warn(tag, "no points !");
        }
    }


    private void initMap(final Bundle savedInstanceState) {
        // The map view must receive onCreate with the saved state before its map is used;
        // onResume, onPause, onSaveInstanceState and the destroy callbacks pass on the rest of its
        // lifecycle.
        mMapView.onCreate(savedInstanceState);

        // The AMap instance is fetched once and kept in aMap for every later marker, camera and
        // polyline call.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        MyLocationStyle myLocation = new MyLocationStyle();

        aMap.setMyLocationStyle(myLocation);
        // The built-in location layer stays off; the device position is drawn by the fragment's
        // own gpsMarker in onLocationChanged.
        aMap.setMyLocationEnabled(false);

        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                mapTouched = false;
            }
        });
        // Rotation gestures, zoom buttons and the my-location button are all switched off.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setOnMarkerClickListener(this);
        // Coordinates are parsed with Double.valueOf; a value that is not numeric throws
        // NumberFormatException and onCreateView fails.
        startLatLng = new LatLng(Double.valueOf(taskDetail.getStartLat()), Double.valueOf(taskDetail.getStartLng()));
        endLatLng = new LatLng(Double.valueOf(taskDetail.getEndLat()), Double.valueOf(taskDetail.getEndLng()));
    }

    private void loadPathPoints(final String pathId) {
        // A path already cached by an earlier visit is drawn immediately with no network request.
        if (PolylineCache.getInstance().isCached(pathId)) {
            drawRoutePolyline();
        } else {
            // The request runs on the io scheduler and delivers on the main thread;
            // bindToLifecycle ends the subscription with the fragment's lifecycle, so a late
            // response is not delivered to a torn-down view.
            RequestUtils.createUploadService().getPathPoints(pathId)
                    .compose(TaskDetailFragment.this.<BaseResponseEntity<List<LngLatEntity>>>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponseEntity<List<LngLatEntity>>>() {
                                   @Override
                                   public void accept(BaseResponseEntity<List<LngLatEntity>> data) throws Exception {
                                       // subCode 0 counts as success; any other code or a null
                                       // response leaves the cache empty and draws nothing.
                                       if (data != null && data.getSubCode() == 0) {
                                           List<LngLatEntity> lngLatEntities = data.getData();

                                           // Stores the points before drawing because
                                           // drawRoutePolyline reads them from the cache.
                                           PolylineCache.getInstance().putCache(pathId, lngLatEntities);
                                           pathCodeHash = pathId.hashCode();
                                           drawRoutePolyline();
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed request is only printed; the map keeps its markers
                                    // without a route line.
                                    throwable.printStackTrace();
                                }
                            });
        }
    }


    /**
     * Copies the task fields into the views and picks the state badge and warning banner from two
     * status codes; it assumes taskDetail is set.
     */
    private void bindTaskInfo() {
        //任务开始时间
        String startOffTime = DateUtils.formatDate(DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN, taskDetail.getStartTime());
        mStartOffTime.setText(startOffTime);

        mTaskName.setText(taskDetail.getTaskName());
        mTaskReportNum.setText(String.valueOf(taskDetail.getReportNum()));
        mCarNum.setText(taskDetail.getCarnum());

        // Delivery status 1, 2 and 3 map to the ready, running and finished strings, each with its
        // own text colour and background shape.
        switch (taskDetail.getDeliverStatus()) {
            case 1:
                mTaskState.setText(R.string.task_state_ready);
                mTaskState.setTextColor(getResources().getColor(R.color.C_57ADF7));
                mTaskState.setBackground(getResources().getDrawable(R.drawable.task_state_shape1));
                break;
            case 2:
                mTaskState.setText(R.string.task_state_running);
                mTaskState.setTextColor(getResources().getColor(R.color.C_764CFC));
                mTaskState.setBackground(getResources().getDrawable(R.drawable.task_state_shape2));
                break;
            case 3:
                mTaskState.setText(R.string.task_state_finish);
                mTaskState.setTextColor(getResources().getColor(R.color.C_26AC4E));
                mTaskState.setBackground(getResources().getDrawable(R.drawable.task_state_shape3));
                break;
            // Any other delivery status leaves the badge as the layout defines it.
            default:
                break;
        }

        // Event status 2 and 7 show the ic_delay_alarm icon with 12sp text, 3 and 8 show
        // ic_delay_alarm_red with 14sp text; 2 and 3 use the take-off delay strings, 7 and 8 the
        // arrival delay strings.
        switch (taskDetail.getEventStatus()) {
            case 2:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_going_takeoff_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFFD581));
                mWarning.setTextColor(getResources().getColor(R.color.C_E96400));
                mWarning.setTextSize(12);

                break;
            case 7:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_going_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFFD581));
                mWarning.setTextColor(getResources().getColor(R.color.C_E96400));
                mWarning.setTextSize(12);

                break;
            case 3:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_takeoff_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm_red), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFF9481));
                mWarning.setTextColor(getResources().getColor(R.color.C_E90000));
                mWarning.setTextSize(14);
                break;
            case 8:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm_red), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFF9481));
                mWarning.setTextColor(getResources().getColor(R.color.C_E90000));
                mWarning.setTextSize(14);
                break;
            // Every other event status hides the banner and removes it from the layout.
            default:
                mWarningView.setVisibility(View.GONE);
                break;
        }

        // One touch listener is shared by the four action buttons; the task report row does not
        // get it.
        PressFeedbackTouchListener listener = new PressFeedbackTouchListener();
        mNaviBtn.setOnTouchListener(listener);
        mCashBtn.setOnTouchListener(listener);
        mEventBtn.setOnTouchListener(listener);
        mStevedorageBtn.setOnTouchListener(listener);
    }

    @OnClick({R.id.naviBtn, R.id.cashBtn, R.id.stevedorageBtn, R.id.eventBtn, R.id.taskReport})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick matches one case below, and each case sets the intent before
        // startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.naviBtn:  //导航
                intent = new Intent(activity, TaskNaviActivity.class);
                // Navigation gets the whole task object, with no start-point extra, unlike the
                // marker taps.
                intent.putExtra(TaskNaviActivity.EXT_OBJ_TASK_DETAIL, taskDetail);

                break;
            case R.id.cashBtn:  //收支
                intent = new Intent(activity, CashbookAddNewActivity.class);
                intent.putExtra("task_code", taskDetail.getTaskcode());
                intent.putExtra("is_from_task", true);

                // The cashbook screen receives the task's vehicle and organisation fields packed
                // into a CarNumInfoEntity.
                CarNumInfoEntity carNumInfoEntity = new CarNumInfoEntity();
                carNumInfoEntity.setCarnum(taskDetail.getCarnum());
                carNumInfoEntity.setOrgcode(taskDetail.getOrgCode());
                carNumInfoEntity.setOrgName(taskDetail.getOrgName());
                carNumInfoEntity.setOrgroot(taskDetail.getOrgRoot());
                intent.putExtra("obj_select_carnum", carNumInfoEntity);

                break;
            case R.id.stevedorageBtn:   //装卸货
                intent = new Intent(activity, EventReportActivity.class);
                // Loading/unloading and event reports open the same activity; only show_category
                // differs, 2 here and 1 for the event button.
                intent.putExtra("show_category", 2);
                intent.putExtra("task_code", taskDetail.getTaskcode());
                intent.putExtra("is_from_task", true);

                break;
            case R.id.eventBtn:
                intent = new Intent(activity, EventReportActivity.class);
                intent.putExtra("show_category", 1);
                intent.putExtra("task_code", taskDetail.getTaskcode());
                intent.putExtra("is_from_task", true);

                break;
            case R.id.taskReport:
                intent = new Intent(activity, TaskReportListActivity.class);
                intent.putExtra(TaskReportListActivity.EXT_OBJ_TASK_INFO, taskDetail);
                break;
        }
        startActivity(intent);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            // Starts location updates for this page and marks the task read; onPause removes the
            // listener.
            CmtApplication.getInstance().requestLocation(this);
            markTaskRead();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null)
            mMapView.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation loc) {
        // The first fix creates gpsMarker with zIndex 0 and fits the camera once to start, end and
        // the current position.
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());

        if (gpsMarker == null) {
            gpsMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                    .anchor(0.5f, 0.5f)
                    .zIndex(0f));

            LatLngBounds bounds = LatLngBounds.builder()
                    .include(startLatLng)
                    .include(endLatLng)
                    .include(latLng)
                    .build();

            // The padding values (40, 40, 300, 60) are asymmetric; one edge gets 300 pixels of
            // margin while the others stay narrow.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 40, 40, 300, 60));
        } else {
            // Later fixes only move the marker and leave the camera wherever the user put it.
            updateGpsMarker(latLng);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Intent intent = new Intent(activity, TaskNaviActivity.class);
        intent.putExtra(TaskNaviActivity.EXT_OBJ_TASK_DETAIL, taskDetail);

        if (marker.getId().equals(startMarker.getId())) {
            intent.putExtra(TaskNaviActivity.EXT_INT_START_POINT, 1);
        } else if (marker.getId().equals(endMarker.getId())) {
            intent.putExtra(TaskNaviActivity.EXT_INT_START_POINT, 2);
        }

        startActivity(intent);
        // Returning false leaves the tap unconsumed, so the map's own marker-click behaviour also
        // runs.
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if(getUserVisibleHint()){
            // Refreshes the task's vehicle info from CarInfoCache by plate number on each visible
            // resume.
            taskDetail.setCarInfoEntity(CarInfoCache.getCarInfo(taskDetail.getCarnum()));
            CmtApplication.getInstance().requestLocation(this);

            markTaskRead();
            // tagCache holds pending report counts per task code; for example a reportNum of 3
            // with 2 pending shows 5.
            if (CmtApplication.getInstance().tagCache.containsKey(taskDetail.getTaskcode())) {
                int pendingCount = CmtApplication.getInstance().tagCache.get(taskDetail.getTaskcode());
                taskDetail.setReportNum(taskDetail.getReportNum() + pendingCount);
                mTaskReportNum.setText("" + taskDetail.getReportNum());
                // The entry is removed after being added, so the same pending count is applied and
                // the guide dialog shown only once.
                CmtApplication.getInstance().tagCache.remove(taskDetail.getTaskcode());
                GuideDialogHelper guideDialogHelper = new GuideDialogHelper(activity);
                guideDialogHelper.showWithMessage(R.string.event_task_first_tips);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Stops location updates while paused; onResume or setUserVisibleHint registers the
        // listener again.
        CmtApplication.getInstance().removeLocationListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle that initMap later receives.
        mMapView.onSaveInstanceState(outState);
    }

    private void markTaskRead() {
        // Only an unread task, readStatus 0, triggers the request; a null task is skipped.
        if (taskDetail != null && taskDetail.getReadStatus() == 0) {
            RequestUtils.createUploadService()
                    .setTaskRead(taskDetail.getTaskcode())
                    .compose(TaskDetailFragment.this.<BaseResponseEntity>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponseEntity>() {
                        @Override
                        public void accept(BaseResponseEntity responseEntity) throws Exception {
                            // The success branch only logs the task name; the local readStatus is
                            // not changed here.
                            if (responseEntity != null && responseEntity.getSubCode() == 0) {
                                Logger.debug(tag, "任务已读设置成功!" + taskDetail.getTaskName());

                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

}
