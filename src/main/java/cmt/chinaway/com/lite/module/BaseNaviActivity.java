/*
 * Base activity for AMap turn-by-turn navigation screens. It implements the navigation and
 * navigation-view listener interfaces with mostly empty callbacks, so subclasses override only
 * what they need. onCreate gets the shared AMapNavi and TtsManager instances, registers both this
 * activity and the TTS manager as navigation listeners, and puts the default start and end points
 * into one-element lists. Subclasses must assign mAMapNaviView, because onResume, onPause and
 * onDestroy forward lifecycle calls to it. onDestroy stops and destroys the navigator and then the
 * TTS manager.
 */
package cmt.chinaway.com.lite.module;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.utils.navi.util.TtsManager;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseNaviActivity
		extends
		AppCompatActivity
		implements
		AMapNaviListener , AMapNaviViewListener {


	/**
	 * Never assigned in this class. A subclass must set it before onResume runs, or the lifecycle
	 * forwarding throws a NullPointerException.
	 */
	protected AMapNaviView mAMapNaviView;
	protected AMapNavi mAMapNavi;
	protected TtsManager mTtsManager;

	private static final boolean DEBUG = true;

	protected List<NaviLatLng> mWayPointList;

	/**
	 * Default end and start points. onCreate adds these objects to eList and sList, so reassigning
	 * the fields after onCreate leaves the lists unchanged.
	 */
	protected NaviLatLng mEndLatlng = new NaviLatLng(40.084894, 116.603039);
	protected NaviLatLng mStartLatlng = new NaviLatLng(39.825934, 116.342972);

	/**
	 * One-element start and end lists filled in onCreate. They are final, so subclasses change
	 * their contents rather than replace them.
	 */
	protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
	protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();


	/**
	 * Maps the road-type code to a toast and a debug log. 0 means moving between the main road and
	 * a side road, 1 means on the main road and 2 means on a side road. Any other value is ignored
	 * silently.
	 */
	@Override
	public void notifyParallelRoad(int i) {
		if (i == 0) {
			Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
			Logger.debug("wlx","当前在主辅路过渡");
			return;
		}
		if (i == 1) {
			Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
			Logger.debug("wlx","当前在主路");
			return;
		}
		if (i == 2) {
			Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
			Logger.debug("wlx","当前在辅路");
			return;
		}
	}


 	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
		
	}
	
	@Override
	 public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
		
	}
	
	@Override
	public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
		
	}


	@Override
	public void onNaviSetting() {

	}


	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreas) {
		
	}

	@Override
	public void onNaviMapMode(int i) {

	}

	/**
	 * Cancelling from the navigation view closes the activity, which leads to the teardown in
	 * onDestroy.
	 */
	@Override
	public void onNaviCancel() {
		finish();
	}


	@Override
	public void hideCross() {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void onLockMap(boolean isLock) {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {

	}

	@Override
	public void onCalculateRouteFailure(AMapCalcRouteResult result) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting a window feature must happen before any content is set, and subclasses call
		// setContentView only after this super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mTtsManager = TtsManager.getInstance(getApplicationContext());
		mTtsManager.init();
		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		// Both this activity and the TTS manager are registered, so each navigation event reaches
		// the subclass callbacks as well as the speech output.
		mAMapNavi.addAMapNaviListener(this);
		mAMapNavi.addAMapNaviListener(mTtsManager);
		mAMapNavi.setUseInnerVoice(true);


		// Applies only when navigation runs in emulator mode.
		mAMapNavi.setEmulatorNaviSpeed(75);
		sList.add(mStartLatlng);
		eList.add(mEndLatlng);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mAMapNaviView must be non-null here. The order is: the view is destroyed, navigation is
		// stopped, the navigator is destroyed, and the TTS manager is released last.
		mAMapNaviView.onDestroy();
		mAMapNavi.stopNavi();
		mAMapNavi.destroy();
		mTtsManager.destroy();

	}

	@Override
	public void onInitNaviFailure() {
		// The only reaction to a failed navigator initialisation is this toast.
		Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onGetNavigationText(int type, String text) {

	}

	@Override
	public void onGetNavigationText(String text) {

	}
	
	@Override
	public void onGpsOpenStatus(boolean b) {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {

	}
	
	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {

	}

	@Override
	public void onStartNavi(int naviType) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void showCross(AMapNaviCross cross) {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo laneInfo) {

	}


	@Override
	public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult){

	}

	@Override
	public void onCalculateRouteSuccess(int[] routeIds) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		mAMapNaviView.onPause();
		// Speech is paused together with the view. onResume resumes only the view.
		mTtsManager.pause();
    }

	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}


	@Override
	public void updateAimlessModeStatistics(AimLessModeStat stat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {

	}

	@Override
	public void onPlayRing(int ringType) {

	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {


		// Logs the error code together with the message that NaviErrorUtil maps it to, plus a
		// pointer to the SDK's online error-code table. The same code and message are then shown
		// in a long toast.
		Logger.info("dm", "--------------------------------------------");
		Logger.error("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= " + cmt.chinaway.com.lite.utils.navi.util.NaviErrorUtil.getErrorInfo(errorInfo));
		Logger.error("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
		Logger.info("dm", "--------------------------------------------");
		Toast.makeText(this, "errorInfo：" + errorInfo + ",Message：" + cmt.chinaway.com.lite.utils.navi.util.NaviErrorUtil.getErrorInfo(errorInfo), Toast.LENGTH_LONG).show();
	}


	@Override
	public void onReCalculateRouteForYaw() {

	}
	

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}


	@Override
	public void onNaviViewLoaded() {
		// Only logs. The second message warns that setting a map-loaded listener on the navigation
		// view's map would replace the SDK's own route drawing.
		Logger.debug("wlx","导航页面加载成功");
		Logger.debug("wlx","请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
	}

	@Override public void hideModeCross() {

	}

	@Override
	public void showModeCross(AMapModelCross aMapModelCross) {

	}

}
