/*
 * Shows a grid of event types and turns a tap into a photo-backed report. A tap checks the camera
 * permission and starts the camera; the returned photo is shrunk off the main thread, and then
 * EventEditActivity opens with the photo path and the tapped index. The show_category extra picks
 * which events fill the static lists in EventConfig that the grid adapter reads. The photo path
 * and the tapped position are kept in the saved state, because onActivityResult needs both. A
 * title-bar popup opens the rule guide and the report history as web pages.
 */
package cmt.chinaway.com.lite.module.event;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.database.dao.OrgConfigInfoDao;
import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.event.adapter.EventReportAdapter;
import cmt.chinaway.com.lite.module.event.decoration.GridItemDecoration;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class EventReportActivity extends BaseActivity {

    /**
     * The request code that onActivityResult matches to pick out the camera result.
     */
    private static final int CAPTURE_REQUEST_CODE = 1;
    /**
     * ROW_COUNT is the number of rows that fill the grid height; the item height math is in the
     * layout listener.
     */
    private static final int ROW_COUNT = 3;
    private static final int COLUMN_COUNT = 2;
    /**
     * The divider thickness, passed to GridItemDecoration and also subtracted four times from the
     * grid height when items are sized.
     */
    private static final int COLUMN_DIVIDER_WIDTH = 2;
    private static final String STATE_FILE_PATH = "state_file_path";
    private static final String STATE_CLICK_POS = "state_click_pos";

    @BindView(R.id.event_type_menu)
    RecyclerView mGridMenu;
    private RxPermissions mRxPermissions;
    private PopupWindow mPopupWindow;
    private CustomAlertDialog mPermissionDialog;
    private Activity mActivity;

    private EventReportAdapter mAdapter;
    /**
     * True until the first global layout sizes the items; after that the listener stays registered
     * but does nothing.
     */
    private boolean isFirstLoad = true;
    /**
     * The path from the camera launch, replaced by the path of the processed image once it is
     * saved.
     */
    private String mCurrentFilePath;
    /**
     * Grid position of the last tapped event type, -1 until a tap; it is passed on as event_index.
     */
    private int mClickPos = -1;

    public static final String EXT_INT_SHOW_CATEGORY = "show_category";
    /**
     * 0 shows traffic and cargo events, 1 only traffic, and any other value only cargo.
     */
    private int mShowCategory = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_report);

        mActivity = this;
        // Restores what onSaveInstanceState stored, so a camera round trip that destroyed this
        // activity still finds its photo path and tapped position.
        if (savedInstanceState != null) {
            mCurrentFilePath = savedInstanceState.getString(STATE_FILE_PATH);
            mClickPos = savedInstanceState.getInt(STATE_CLICK_POS, -1);
        }

        mShowCategory = getIntent().getIntExtra(EXT_INT_SHOW_CATEGORY, 0);
        setTitleRightBtnText(getString(R.string.history));
        setTitleRightImgResource(R.mipmap.dot_btn);
        initView();

        setSubTitleName(CurrentUserUtils.getCurrentUser().getOrgName());

    }

    /**
     * The EventConfig lists are static and shared, and the adapter is given allEvents itself, so
     * grid positions index into the list built here.
     */
    private void initView() {
        //init event title resource
        EventConfig.allEvents.clear();
        EventConfig.allIcons.clear();
        // Events and icons are appended in matching order, so each icon stays at the same index as
        // its event.
        if (mShowCategory == 0) {
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allEvents.addAll(EventConfig.cargoEvents);
            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
            EventConfig.allIcons.addAll(EventConfig.cargoIcons);
        } else if (mShowCategory == 1){
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
            setRightImgVisibility(View.GONE);
        } else {
            EventConfig.allEvents.addAll(EventConfig.cargoEvents);
            EventConfig.allIcons.addAll(EventConfig.cargoIcons);
            setRightImgVisibility(View.GONE);
            setTitleName(getString(R.string.loading_and_unloading));
        }

        mGridMenu.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        mAdapter = new EventReportAdapter(this, EventConfig.allEvents, mGridMenu);
        mGridMenu.setAdapter(mAdapter);
        mGridMenu.addItemDecoration(new GridItemDecoration(COLUMN_COUNT, COLUMN_DIVIDER_WIDTH, getResources().getColor(R.color.C_DEDEDE)));
        mAdapter.setOnItemClickListener(new EventReportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is stored first, because the camera result later forwards it as
                // event_index.
                mClickPos = position;
                takePhotoByCheckPermission();
            }
        });

        // The grid's height is 0 before layout, so item sizing waits for the first global layout.
        mGridMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isFirstLoad) {
                    //size the items from the grid height once it is laid out
                    if (mAdapter.getItemCount() <= ROW_COUNT * 2) {
                        // With at most six items, three rows fill the height exactly; for example,
                        // a height of 1000 gives (1000 - 8) / 3 = 330.
                        mAdapter.setItemHeight((mGridMenu.getHeight() - COLUMN_DIVIDER_WIDTH * 4) / ROW_COUNT   );
                    }else{
                        // With more than six items, the height is divided by 3.3; for example, a
                        // height of 1000 gives 992 / 3.3 ≈ 300, so part of a fourth row shows
                        // below the third.
                        mAdapter.setItemHeight((int) ((mGridMenu.getHeight() - COLUMN_DIVIDER_WIDTH * 4) / (ROW_COUNT + 0.3)));
                    }
                    isFirstLoad = false;
                }
            }
        });
    }

    private void showPopupMenu() {
        // A new view and popup window are built on every call, so each listener below dismisses
        // the window that was just shown.
        View menuView = getLayoutInflater().inflate(R.layout.layout_pop_menu, null);
        menuView.findViewById(R.id.item1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                //go to rule description
                final UserInfo userInfo = CurrentUserUtils.getCurrentUser();
                OrgConfigInfoEntity orgConfigInfoEntity = new OrgConfigInfoDao(getApplicationContext())
                        .getOrgConfig(userInfo.getUserId(), userInfo.getOrgcode(), "event_report://");
                if (orgConfigInfoEntity != null) {
                    Intent intent = new Intent(EventReportActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", orgConfigInfoEntity.getGuideUrl());
                    intent.putExtra("title", getString(R.string.rule_description));
                    intent.putExtra("need_subtitlebar", true);
                    startActivity(intent);
                }
            }
        });
        ((TextView) menuView.findViewById(R.id.item2)).setText(R.string.event_report_history);
        menuView.findViewById(R.id.item2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

                //go to event report history
                Intent intent = new Intent(EventReportActivity.this, CommonWebActivity.class);
                intent.putExtra("url", JsApp.EVENT_REPORT_HISTORY_URL);
                intent.putExtra("need_rightBtn", getString(R.string.filter));
                intent.putExtra("title", getString(R.string.event_report_history));
                startActivity(intent);
            }
        });
        // The last argument makes the popup focusable; with outside touch enabled and a background
        // set, touching outside the popup dismisses it.
        mPopupWindow = new PopupWindow(menuView,
                AppUtils.dpToPx(this, 86.0F), AppUtils.dpToPx(this, 128.0F), true);
        mPopupWindow.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            mPopupWindow.setElevation(2f);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
        // Shown under the title's right image, moved up 50 pixels and aligned to its end edge.
        mPopupWindow.showAsDropDown(getTitleRightImg(), 0, -50, Gravity.END);
    }

    /**
     * takePhoto after checking permission
     */
    private void takePhotoByCheckPermission() {
        mRxPermissions = new RxPermissions(mActivity);
        mRxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            // The settings prompt appears only if no permission dialog is already
                            // showing, so it does not stack on the location prompt.
                            if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                                mPermissionDialog = DialogHelper.showUpdateDialog(EventReportActivity.this, R.string.permission_camera_desc, R.string.open_camera_permission, false);
                            }
                        } else {
                            // onActivityResult later decodes the image from the path stored here.
                            mCurrentFilePath = AppUtils.takePhoto(EventReportActivity.this, CAPTURE_REQUEST_CODE);
                        }
                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain, so a denied location permission is checked again each time the
        // window comes back to the front.
        if (hasFocus) {
            Logger.debug(TAG, "onWindowFocusChanged");
            checkPermissions();
        }
    }

    private void checkPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted && (mPermissionDialog == null || !mPermissionDialog.isShowing())) {
                            mPermissionDialog = DialogHelper.showUpdateDialog(EventReportActivity.this, R.string.permission_location, R.string.open_location_permission, true);
                        }
                    }
                });
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        showPopupMenu();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures and other request codes are ignored, and mCurrentFilePath and
        // mClickPos stay as they were.
        if (requestCode == CAPTURE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The chain is tied to the activity lifecycle through bindToLifecycle; the map step
            // runs on the computation scheduler and the result arrives on the main thread.
            Observable.just(mCurrentFilePath).map(new Function<String, String>() {
                @Override
                public String apply(String originPath) throws Exception {
                    // Decodes the photo at a size based on the screen dimensions, compresses it
                    // with a limit of 800.0, and saves it. The field then holds the saved path, so
                    // any later state save keeps the processed file.
                    Bitmap decodeBitmap = BitmapUtils.decodeFileToSize(mCurrentFilePath, AppUtils.getScreenWidth(EventReportActivity.this), AppUtils.getScreenHeight(EventReportActivity.this));
                    Bitmap compressedBitmap = BitmapUtils.compressToLimit(decodeBitmap, 800.0);
                    mCurrentFilePath = FileUtils.saveBitmap(compressedBitmap, mCurrentFilePath);
                    return mCurrentFilePath;
                }
            }).compose(this.<String>bindToLifecycle())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoadingDialog();
                        }
                    })
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doOnTerminate runs on both success and error, so the loading dialog
                            // closes either way; it does not run if the lifecycle disposes the
                            // chain.
                            dismissLoading();
                        }
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String tempPath) throws Exception {
                            gotoEvent(tempPath);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure in decoding, compressing or saving ends up here and shows
                            // a camera error dialog, and no report screen opens.
                            DialogHelper.showHardwareErrorDialog(EventReportActivity.this, R.string.take_picture_failure, R.string.camera_error);
                        }
                    });
        }
    }

    private void gotoEvent(String tempPath) {
        // Reuses the launching intent so that its extras, such as car_num, carry over; setClass
        // points it at EventEditActivity.
        final Intent intent = getIntent()==null ? new Intent() : getIntent();
        intent.setClass(this, EventEditActivity.class);
        intent.putExtra("EXT_STR_FILE_PATH", tempPath);
        intent.putExtra("event_index", mClickPos);
        intent.putExtra("event_category", mShowCategory);
        intent.putExtra("car_num",getIntent().getStringExtra("car_num"));
        startActivity(intent);
        // Single-category screens close after opening the editor, so back does not return to them;
        // the combined grid stays in the stack.
        if (mShowCategory > 0) {
            finish();
        }
        overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the camera result can still be processed if the system recreates this activity
        // while the camera is in front.
        outState.putString(STATE_FILE_PATH, mCurrentFilePath);
        outState.putInt(STATE_CLICK_POS, mClickPos);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.event_report);
    }
}
