/*
 * Shows a task's start and end points on an AMap map together with the driver's own GPS position,
 * and launches truck route calculation from that position to either point. onCreate reads the task
 * from the intent and starts a two-step reverse-geocoding request. It then fills the header and
 * delay banner and builds the map and its two markers; the geocoding result later rewrites the
 * marker texts. Location fixes arrive through onLocationChanged only between onResume and onPause,
 * and a fix is required before either navigation button acts. Navigation also needs complete truck
 * parameters; when they are missing, the activity opens the parameter screen for a result and, on
 * return, replays the same button click.
 */
package cmt.chinaway.com.lite.module.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.component.PressFeedbackTouchListener;
import cmt.chinaway.com.lite.entity.AddressResponseEntity;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.TruckParamsActivity;
import cmt.chinaway.com.lite.module.TrunkRouteCalculateActivity;
import cmt.chinaway.com.lite.module.task.adapter.TaskInfoWindowAdapter;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.api.EventApi;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class TaskNaviActivity extends BaseActivity implements AMapLocationListener, AMap.OnMarkerClickListener {

    /**
     * Intent extra keys: the first carries the serializable task, the second an int choosing which
     * point to focus (see mIsStartPoint); a missing int reads as 0.
     */
    public static String EXT_OBJ_TASK_DETAIL = "task_detail";
    public static String EXT_INT_START_POINT = "start_point";
    private static final boolean DEBUG = true;
    @BindView(R.id.taskStartTime)
    TextView mTaskStartTime;
    @BindView(R.id.taskEndTime)
    TextView mTaskEndTime;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.warningTv)
    TextView mWarning;
    @BindView(R.id.warningll)
    LinearLayout mWarningView;
    @BindView(R.id.location)
    ImageView mLocation;
    @BindView(R.id.carinfo)
    TextView mCarinfo;
    @BindView(R.id.naviStart)
    TextView mNaviStart;
    @BindView(R.id.naviEnd)
    TextView mNaviEnd;


    /**
     * Start and end come from the task's coordinate strings; mLocationLatLng stays null until the
     * first location fix, and the navigation buttons refuse to act while it is null.
     */
    private LatLng mStartLatLng;
    private LatLng mEndLatLng;
    private LatLng mLocationLatLng;

    private TaskDetailEntity mTaskDetailEntity;
    /**
     * Formatted addresses from reverse geocoding; both are still null when initAMap builds the
     * markers, so the first snippets are replaced once the request chain finishes.
     */
    private String mStartAddr;
    private String mEndAddr;
    /**
     * point :0不需要设定中心点，1设定起点为中心，2设定终点为中心
     */
    private int mIsStartPoint = 0;

    private AMap mAMap;
    private Marker mStartMarker;
    private Marker mEndmarker;
    private Marker mLocationMarker;
    private TaskInfoWindowAdapter mAddrInfoWindowAdapter;

    /**
     * Distinct request codes for the truck parameter screen: the first only stores the returned
     * car info, the other two also resume navigation to the start or end point.
     */
    private final int REQUEST_CODE_TRUCK_PARAM = 0x000000aa;
    private final int REQUEST_CODE_TRUCK_PARAM_START_NAVI = 0x000000ab;
    private final int REQUEST_CODE_TRUCK_PARAM_END_NAVI = 0x000000ac;


    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task);
    }

    //车货参数设置结果返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch stores the returned car info on the task, so later launches of the parameter
        // or route screens pass it along. The two navi codes then call performClick on the button
        // that began the flow, rerunning onViewClicked; if the values are still incomplete, the
        // parameter screen opens again. Results other than RESULT_OK are ignored.
        if (requestCode == REQUEST_CODE_TRUCK_PARAM && resultCode == RESULT_OK) {
            CarInfoEntity carInfoEntity = (CarInfoEntity) data.getSerializableExtra("carinfo");
            mTaskDetailEntity.setCarInfoEntity(carInfoEntity);
        } else if (requestCode == REQUEST_CODE_TRUCK_PARAM_START_NAVI && resultCode == RESULT_OK) {
            CarInfoEntity carInfoEntity = (CarInfoEntity) data.getSerializableExtra("carinfo");
            mTaskDetailEntity.setCarInfoEntity(carInfoEntity);
            mNaviStart.performClick();
        } else if (requestCode == REQUEST_CODE_TRUCK_PARAM_END_NAVI && resultCode == RESULT_OK) {
            CarInfoEntity carInfoEntity = (CarInfoEntity) data.getSerializableExtra("carinfo");
            mTaskDetailEntity.setCarInfoEntity(carInfoEntity);
            mNaviEnd.performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_navi);

        // Order matters: initViews and initAMap read the task and coordinates set by initDatas.
        // getAddr starts before the markers exist, but its result is delivered on the main thread
        // after onCreate returns, by which time initAMap has created them.
        initDatas();
        initViews();
        initAMap(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips teardown when the view field has already been cleared, as the
        // binding's unbind does.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        Intent intent = getIntent();
        mTaskDetailEntity = (TaskDetailEntity) intent.getSerializableExtra(EXT_OBJ_TASK_DETAIL);
        mIsStartPoint = intent.getIntExtra(EXT_INT_START_POINT, 0);

        if (DEBUG) {
            if (mTaskDetailEntity == null) {
                Logger.warn(TAG, "task is empty");
                finish();
            }
        }
        // Coordinates arrive as strings; Double.valueOf throws NumberFormatException for text that
        // is not a number, so the task must carry parseable coordinates.
        mStartLatLng = new LatLng(Double.valueOf(mTaskDetailEntity.getStartLat()),
                Double.valueOf(mTaskDetailEntity.getStartLng()));
        mEndLatLng = new LatLng(Double.valueOf(mTaskDetailEntity.getEndLat()),
                Double.valueOf(mTaskDetailEntity.getEndLng()));

        getAddr();
    }


    private void initViews() {
        String startTime = DateUtils.convertFormat(DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN, mTaskDetailEntity.getStartTime());
        String endTime = DateUtils.convertFormat(DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN, mTaskDetailEntity.getEndTime());
        mTaskStartTime.setText(getString(R.string.navi_start_time, startTime));
        mTaskEndTime.setText(getString(R.string.navi_end_time, endTime));
        setTitleName(mTaskDetailEntity.getTaskName());

        // The event status chooses the banner: 2 and 7 use the ic_delay_alarm icon with size 12
        // text, 3 and 8 the red icon with size 14 text, each with its own message; any other
        // status hides the banner.
        switch (mTaskDetailEntity.getEventStatus()) {
            case 2:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_going_takeoff_delay);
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
            case 7:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_going_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFFD581));
                mWarning.setTextColor(getResources().getColor(R.color.C_E96400));
                mWarning.setTextSize(12);
                break;
            case 8:
                mWarningView.setVisibility(View.VISIBLE);
                mWarning.setText(R.string.task_event_arrive_delay);
                mWarning.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_delay_alarm_red), null, null, null);
                mWarningView.setBackgroundColor(getResources().getColor(R.color.C_4DFF9481));
                mWarning.setTextColor(getResources().getColor(R.color.C_E90000));
                mWarning.setTextSize(14);
                break;
            default:
                mWarningView.setVisibility(View.GONE);
                break;
        }

        // One shared touch listener gives press feedback; clicks are delivered separately through
        // the onViewClicked binding.
        PressFeedbackTouchListener listener = new PressFeedbackTouchListener();
        mLocation.setOnTouchListener(listener);
        mNaviEnd.setOnTouchListener(listener);
        mNaviStart.setOnTouchListener(listener);
        mCarinfo.setOnTouchListener(listener);

    }

    private void getAddr() {
        // Reverse-geocodes the start point, then inside flatMap stores the start address and
        // chains a second request for the end point. The two calls run one after the other on the
        // io scheduler, and only the end result reaches the subscriber on the main thread.
        RequestUtils.createService(EventApi.class)
                .getAddressByLocation(mStartLatLng.latitude, mStartLatLng.longitude)
                .compose(bindToLifecycle())
                .flatMap(new Function<BaseResponseEntity<AddressResponseEntity>,
                        ObservableSource<BaseResponseEntity<AddressResponseEntity>>>() {

                    @Override
                    public ObservableSource<BaseResponseEntity<AddressResponseEntity>> apply(
                            BaseResponseEntity<AddressResponseEntity> addressEntity) throws Exception {
                        // A response without data leaves mStartAddr null, and the chain still goes
                        // on to the end point.
                        if (addressEntity != null && addressEntity.getData() != null) {
                            mStartAddr = addressEntity.getData().getFormatAddress();
                        }
                        return RequestUtils.createService(EventApi.class)
                                .getAddressByLocation(mEndLatLng.latitude, mEndLatLng.longitude);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<AddressResponseEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<AddressResponseEntity> addressEntity) throws Exception {
                        // Marker texts are rewritten only when the end address came back; an empty
                        // end response leaves both markers with their initial snippets even if the
                        // start address was found.
                        if (addressEntity != null && addressEntity.getData() != null) {
                            mEndAddr = addressEntity.getData().getFormatAddress();

                            mStartMarker
                                    .setTitle(getString(R.string.task_marker_start, mTaskDetailEntity.getStartPoint()));
                            mStartMarker.setSnippet(getString(R.string.task_marker_snippet, mStartAddr));
                            mEndmarker
                                    .setTitle(getString(R.string.task_marker_end, mTaskDetailEntity.getEndPoint()));
                            mEndmarker.setSnippet(getString(R.string.task_marker_snippet, mEndAddr));


                            // Repeats the focus from onMapLoaded without changing zoom, so the
                            // reopened info window shows the new snippet; mode 0 leaves the camera
                            // alone.
                            if (mIsStartPoint == 1) {
                                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mStartLatLng));
                                mStartMarker.showInfoWindow();
                            } else if (mIsStartPoint == 2) {
                                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(mEndLatLng));
                                mEndmarker.showInfoWindow();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure in either request ends here, and the markers keep the texts
                        // set in initAMap.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 初始化地图
     */
    private void initAMap(Bundle bundle) {
        // MapView must receive onCreate with the saved state before getMap is used; onResume,
        // onPause, onSaveInstanceState and onDestroy are forwarded to it as well.
        mMapView.onCreate(bundle);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAddrInfoWindowAdapter = new TaskInfoWindowAdapter();
        mAMap.setInfoWindowAdapter(mAddrInfoWindowAdapter);
        UiSettings settings = mAMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        mAMap.setOnMarkerClickListener(this);

        // Both markers are anchored at the centre of their icon, so the icon's middle sits on the
        // coordinate.
        mStartMarker = mAMap.addMarker(new MarkerOptions()
                .position(mStartLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start))
                .title(getString(R.string.task_marker_start, mTaskDetailEntity.getStartPoint()))
                .snippet(getString(R.string.task_marker_snippet, mStartAddr))
                .anchor(0.5F, 0.5F));

        mEndmarker = mAMap.addMarker(new MarkerOptions()
                .position(mEndLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end))
                .title(getString(R.string.task_marker_end, mTaskDetailEntity.getEndPoint()))
                .snippet(getString(R.string.task_marker_snippet, mEndAddr))
                .anchor(0.5F, 0.5F));

        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // After the map loads, mode 1 or 2 zooms to level 16 on that point and opens its
                // info window; mode 0 fits both points in view with 60 pixels of padding.
                if (mIsStartPoint == 1) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mStartLatLng, 16));
                    mStartMarker.showInfoWindow();
                } else if (mIsStartPoint == 2) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mEndLatLng, 16));
                    mEndmarker.showInfoWindow();
                } else {
                    LatLngBounds latLngBounds = LatLngBounds.builder().include(mStartLatLng).include(mEndLatLng).build();
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 60));
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The first fix adds the gps_point marker, and later fixes only move it. Every fix also
        // updates mLocationLatLng, which the navigation buttons use as the route origin.
        mLocationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (mLocationMarker == null) {
            mLocationMarker = mAMap.addMarker(new MarkerOptions()
                    .position(mLocationLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                    .anchor(0.5F, 0.5F)
                    .zIndex(0));
        } else {
            moveLocationMarker(mLocationLatLng);
        }
    }

    /**
     * marker点击弹出位置说明
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the popup: a titled marker with a hidden window opens it, and a shown window is
        // closed. The location marker has no title, so tapping it changes nothing. Every path
        // returns false, so the click is not reported as consumed.
        if (!TextUtils.isEmpty(marker.getTitle()) && marker.isInfoWindowShown() == false) {
            marker.showInfoWindow();
            return false;
        }
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            return false;
        }
        return false;
    }

    /**
     * 将定位标记移动到指定位置
     *
     * @param position
     */
    private void moveLocationMarker(LatLng position) {
        if (mLocationMarker != null) {
            LatLng markerLatLng = mLocationMarker.getPosition();
            // Skips setPosition when the marker already sits at the new point, as with repeated
            // fixes that have identical coordinates.
            if (markerLatLng == null || markerLatLng.equals(position) == false) {
                mLocationMarker.setPosition(position);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Location updates are received only while the activity is resumed; onResume registers
        // this listener again.
        CmtApplication.getInstance().removeLocationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        CmtApplication.getInstance().requestLocation(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.location, R.id.carinfo, R.id.naviStart, R.id.naviEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location:
                // Asks the application for a fresh fix; the result arrives through
                // onLocationChanged.
                CmtApplication.getInstance().requestLocationRefresh(this, true);
                break;
            case R.id.carinfo:
                Intent truckIntent = new Intent(mContext, TruckParamsActivity.class);
                truckIntent.putExtra(TruckParamsActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                startActivityForResult(truckIntent, REQUEST_CODE_TRUCK_PARAM);
                break;
            case R.id.naviStart:
                // Without a fix there is no route origin, so the user only sees a locating toast.
                if (mLocationLatLng == null) {
                    ToastUtils.showToastResource(R.string.locating);
                    return;
                }
                // With complete truck parameters, route calculation runs from the current location
                // to the task's start point. Otherwise the parameter screen opens, and
                // onActivityResult clicks this button again when it returns.
                if (!checkCarinfoIsEmpty(mTaskDetailEntity.getCarInfoEntity())) {
                    Intent intent = new Intent(mContext, TrunkRouteCalculateActivity.class);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_START_LATLNG, mLocationLatLng);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_END_LATLNG, mStartLatLng);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastResource(R.string.param_empty_tips);
                    Intent truckNaviStartIntent = new Intent(mContext, TruckParamsActivity.class);
                    truckNaviStartIntent.putExtra(TruckParamsActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    startActivityForResult(truckNaviStartIntent, REQUEST_CODE_TRUCK_PARAM_START_NAVI);
                }
                break;
            case R.id.naviEnd:
                if (mLocationLatLng == null) {
                    ToastUtils.showToastResource(R.string.locating);
                    return;
                }
                // Same flow as naviStart, but the route ends at the task's end point and the
                // parameter screen returns with the end-navi request code.
                if (!checkCarinfoIsEmpty(mTaskDetailEntity.getCarInfoEntity())) {
                    Intent intent = new Intent(mContext, TrunkRouteCalculateActivity.class);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_START_LATLNG, mLocationLatLng);
                    intent.putExtra(TrunkRouteCalculateActivity.EXT_OBJ_END_LATLNG, mEndLatLng);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastResource(R.string.param_empty_tips);
                    Intent truckNaviStartIntent = new Intent(mContext, TruckParamsActivity.class);
                    truckNaviStartIntent.putExtra(TruckParamsActivity.EXT_OBJ_TASK_DETAIL, mTaskDetailEntity);
                    startActivityForResult(truckNaviStartIntent, REQUEST_CODE_TRUCK_PARAM_END_NAVI);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the car info is null or any of its six values is empty; for example, a
     * length of "12" with an empty width already counts as empty.
     */
    private boolean checkCarinfoIsEmpty(CarInfoEntity entity) {
        if (entity == null) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getLength())) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getWidth())) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getHeight())) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getAxisNum())) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getWeight())) {
            return true;
        }
        if (TextUtils.isEmpty(entity.getSumWeight())) {
            return true;
        }
        return false;
    }


}
