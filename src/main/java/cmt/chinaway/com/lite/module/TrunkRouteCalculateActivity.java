/*
 * Plans a truck route between two points passed in the launching intent and starts GPS navigation
 * on it. onCreate reads the task and the start and end points, turns the task's car data into an
 * AMapCarInfo, and shows a tips dialog once per user and task. onInitNaviSuccess runs when the
 * navigation engine is ready: it sets the car info and requests the route using the fields
 * onCreate filled. onCalculateRouteSuccess then starts navigation and toasts how many limits the
 * route could not avoid. The car info and the start and end points are shared state written in
 * onCreate and read in the later callbacks, so route planning relies on onCreate having run first.
 */
package cmt.chinaway.com.lite.module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.dao.TaskNaviTipsDao;
import cmt.chinaway.com.lite.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskNaviTipsEntity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.sql.SQLException;
import java.util.List;

/**
 * 计算路线
 */

public class TrunkRouteCalculateActivity extends BaseNaviActivity {
    /**
     * Intent extra keys: the start and end points are read as Parcelable LatLng values and the
     * task as a Serializable TaskDetailEntity.
     */
    public static String EXT_OBJ_START_LATLNG = "start_latlng";
    public static String EXT_OBJ_END_LATLNG = "end_latlng";
    public static String EXT_OBJ_TASK_DETAIL = "task_info";
    /**
     * Truck description used for route planning; built in onCreate from the task's car data, or
     * filled with fixed values in onInitNaviSuccess when still null.
     */
    AMapCarInfo aMapCarInfo;
    private TaskNaviTipsDao mTaskNaviTipsDao;
    private String mUid;
    private TaskDetailEntity mTaskDetailEntity;
    /**
     * Created the first time the tips dialog is needed and reused afterwards.
     */
    private NaviAlertDialog mNaviAlertDialog;
    private final String TAG = "TrunkRoute";

    /**
     * Runs after calculateDriveRoute succeeds: navigation starts at once, then the planned path's
     * limit and forbidden lists are counted and, if any entries are present, summarised in one
     * long toast.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        super.onCalculateRouteSuccess(ints);

        mAMapNavi.startNavi(1); // GPS 导航

        List<AMapNaviLimitInfo> infos = mAMapNavi.getNaviPath().getLimitInfos();
        List<AMapNaviForbiddenInfo> forbiddeninfos = mAMapNavi.getNaviPath().getForbiddenInfos();
        // Limit entries of type 'Q' are reported as height limits and 'R' as width limits; other
        // types are not counted.
        int fobiddentHeightNum = 0;
        int forbiddentWeightNum = 0;
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                byte type = infos.get(i).type;
                if (type == 'Q') {
                    fobiddentHeightNum++;
                } else if (type == 'R') {
                    forbiddentWeightNum++;
                }
            }
        }
        // Every forbidden entry counts once toward the restriction total, while the switch only
        // logs kinds 0 to 4 by their turn or straight-ahead rule.
        int forbiddenNum = 0;
        if (forbiddeninfos != null) {
            forbiddenNum = forbiddeninfos.size();
            for (int i = 0; i < forbiddeninfos.size(); i++) {
                int type = forbiddeninfos.get(i).forbiddenType;
                switch (type) {
                    case 0:
                        Logger.error(TAG, "当前路线有禁止左转");
                        break;
                    case 1:
                        Logger.error(TAG, "当前路线有禁止右转");

                        break;
                    case 2:
                        Logger.error(TAG, "当前路线有禁止左掉头");

                        break;
                    case 3:
                        Logger.error(TAG, "当前路线有禁止右掉头");

                        break;
                    case 4:
                        Logger.error(TAG, "当前路线有禁止直行");

                        break;
                }
            }
        }

        // Builds the message from the non-zero counts, each part ending in a comma; with 2 height
        // limits and 3 restrictions it becomes 有2处限高，3处限行， before trimming.
        String msg = "有";
        if (fobiddentHeightNum > 0) {
            msg = msg + fobiddentHeightNum + "处限高，";
        }
        if (forbiddentWeightNum > 0) {
            msg = msg + forbiddentWeightNum + "处限宽，";
        }
        if (forbiddenNum > 0) {
            msg = msg + forbiddenNum + "处限行，";
        }
        String toastMsg = null;
        // msg is only its one-character prefix when nothing was counted, so a length above 2 means
        // at least one part was added; the trailing comma is cut and 无法避开 appended, and with no
        // parts toastMsg stays null and no toast shows.
        if (msg.length() > 2) {
            msg = msg.substring(0, msg.length() - 1);
            toastMsg = msg + "无法避开";
        }
        if (!TextUtils.isEmpty(toastMsg)) {
            Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates the navigation view and forwards the creation state to it, then gathers route
     * inputs from the intent; a missing input only raises a toast and the activity carries on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        mTaskDetailEntity = (TaskDetailEntity) getIntent().getSerializableExtra(EXT_OBJ_TASK_DETAIL);
        LatLng start = getIntent().getParcelableExtra(EXT_OBJ_START_LATLNG);
        LatLng end = getIntent().getParcelableExtra(EXT_OBJ_END_LATLNG);
        //车辆信息
        if (mTaskDetailEntity != null && mTaskDetailEntity.getCarInfoEntity() != null) {
            // Car data is copied field by field from the task; car type is fixed at 1, and truck
            // load avoidance and restriction avoidance are switched on.
            CarInfoEntity carInfoEntity = mTaskDetailEntity.getCarInfoEntity();
            aMapCarInfo = new AMapCarInfo();
//设置车牌
            aMapCarInfo.setCarNumber(carInfoEntity.getCarnum());
            aMapCarInfo.setCarType("1");

//设置车辆型号
            aMapCarInfo.setVehicleSize("" + carInfoEntity.getTruckType());

//设置车辆载重
            aMapCarInfo.setVehicleLoad(carInfoEntity.getSumWeight());
//设置车辆自重
            aMapCarInfo.setVehicleWeight(carInfoEntity.getWeight());
//设置车辆长度
            aMapCarInfo.setVehicleLength(carInfoEntity.getLength());
//设置车辆宽度
            aMapCarInfo.setVehicleWidth(carInfoEntity.getWidth());
//设置车辆高度
            aMapCarInfo.setVehicleHeight(carInfoEntity.getHeight());
//设置车辆轴数
            aMapCarInfo.setVehicleAxis(carInfoEntity.getAxisNum());
//是否进行货车避让
            aMapCarInfo.setVehicleLoadSwitch(true);
//是否进行限行避让
            aMapCarInfo.setRestriction(true);
        } else {
            // Without car data aMapCarInfo stays null, and onInitNaviSuccess fills it with fixed
            // values instead.
            ToastUtils.showToastResource(R.string.navi_carinfo_empty);
        }

        if (start != null) {
            // Map LatLng points are converted to NaviLatLng, the type the route request takes.
            mStartLatlng = new NaviLatLng(start.latitude, start.longitude);
        } else {
            ToastUtils.showToastResource(R.string.navi_start_latlng_empty);
        }

        if (end != null) {
            mEndLatlng = new NaviLatLng(end.latitude, end.longitude);
        } else {
            ToastUtils.showToastResource(R.string.navi_end_latlng_empty);
        }

        mTaskNaviTipsDao = new TaskNaviTipsDao(this);
        mUid = CurrentUserUtils.getCurrentUserId();
        // The tips dialog appears only if no tips record exists for this user and task code; the
        // record is written right after showing, so later launches for the same task skip it.
        if (mTaskDetailEntity != null && !mTaskNaviTipsDao.hasTips(mUid, mTaskDetailEntity.getTaskcode())) {
            // Posting to the navigation view queues the dialog on the UI thread, so it runs after
            // onCreate has returned.
            mAMapNaviView.post(new Runnable() {
                @Override
                public void run() {
                    if (mNaviAlertDialog == null) {
                        mNaviAlertDialog = new NaviAlertDialog(TrunkRouteCalculateActivity.this, false);
                    }
                    mNaviAlertDialog.show();
                    try {
                        mTaskNaviTipsDao.create(new TaskNaviTipsEntity(mUid, mTaskDetailEntity.getTaskcode()));
                    } catch (SQLException e) {
                        // A failed insert is only logged, so the dialog will show again on the
                        // next launch for this task.
                        e.printStackTrace();
                        Logger.errorWithThrowable(TAG, "mTaskNaviTipsDao.save occur error", e);
                    }
                }
            });
        }
    }

    /**
     * Called once the navigation engine is ready; the car info must be handed over before
     * calculateDriveRoute so the route is planned for this truck.
     */
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        /**
         * 设置车辆信息
         */
//车辆信息
        if (aMapCarInfo == null) {
            // Reached when the task had no car data: a fixed truck description is used so route
            // planning can still run.
            aMapCarInfo = new AMapCarInfo();
//设置车牌
            aMapCarInfo.setCarNumber("黑A12222");
            aMapCarInfo.setCarType("1");

//设置车辆型号
            aMapCarInfo.setVehicleSize("" + 1);

//设置车辆载重
            aMapCarInfo.setVehicleLoad("100");
//设置车辆自重
            aMapCarInfo.setVehicleWeight("99");
//设置车辆长度
            aMapCarInfo.setVehicleLength("25");
//设置车辆宽度
            aMapCarInfo.setVehicleWidth("2");
//设置车辆高度
            aMapCarInfo.setVehicleHeight("4");
//设置车辆轴数
            aMapCarInfo.setVehicleAxis("6");
//是否进行货车避让
            aMapCarInfo.setVehicleLoadSwitch(true);
//是否进行限行避让
            aMapCarInfo.setRestriction(true);
        }
        //是否进行货车避让
        aMapCarInfo.setVehicleLoadSwitch(true);

        //设置车辆信息
        aMapCarInfo.setCarType("1");
        // Load avoidance and car type 1 are applied just above on both paths before the car info
        // goes to the engine.
        mAMapNavi.setCarInfo(aMapCarInfo);
        //调用路径规划接口
        int strategy = 0;
        // strategyConvert is asked with only its first flag set; if it throws, strategy keeps 0
        // and the route is still requested.
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both lists are cleared first so the request carries exactly one start and one end point,
        // the ones set in onCreate; the result arrives in onCalculateRouteSuccess.
        sList.clear();
        eList.clear();
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
        mAMapNavi.calculateDriveRoute(
                sList, eList, mWayPointList, strategy);
    }


    /**
     * Centered, fixed-size tips dialog whose confirm button dismisses it.
     */
    private static class NaviAlertDialog extends Dialog {
        private Context context;

        /**
         * Delegates with cancelable true; the activity uses the two-argument form with false, so
         * the back key and outside touches do not close it.
         */
        public NaviAlertDialog(Context context) {
            this(context, true);
            this.context = context;
        }

        public NaviAlertDialog(Context context, boolean cancelable) {
            super(context, R.style.global_alert_dialog);
            this.context = context;
            setupContent();
            setCancelable(cancelable);
        }

        /**
         * The layout must contain a view with id confirm, whose click dismisses the dialog.
         */
        private void setupContent() {
            setContentView(R.layout.navi_dialog_layout);
            findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Window size is applied each time the dialog is shown: 272 by 280 dp, converted to pixels
         * for the device density, centered on screen.
         */
        @Override
        public void show() {
            super.show();
            getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

            layoutParams.width = AppUtils.dpToPx(context, 272);
            layoutParams.height = AppUtils.dpToPx(context, 280);

            getWindow().setAttributes(layoutParams);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

}
