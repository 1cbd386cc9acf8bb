/*
 * Builds and sends one event report. Intent extras pick the event from the shared EventConfig
 * lists. The user adds photos through an empty placeholder cell that stays at the end of the grid
 * until three photos are held, a press-and-hold voice note, a text note and, for two event types,
 * a weight. onCreate restores or seeds the photo list, then runs initData, initVoiceService and
 * initView, and finally the update methods that copy fields into views. Camera and photo-viewer
 * results come back through onActivityResult, which edits mFilePaths. The recorder callbacks fill
 * mRecordedFilePath and mVoiceLength, which updateVoiceView turns into mRecordResult, and report
 * reads all of this when the right title button is pressed.
 */
package cmt.chinaway.com.lite.module.event;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.component.GuideDialogHelper;
import cmt.chinaway.com.lite.database.Event;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.AddressResponseEntity;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.EventItem;
import cmt.chinaway.com.lite.module.DisplayPhotoActivity;
import cmt.chinaway.com.lite.module.event.adapter.EventPhotoAdapter;
import cmt.chinaway.com.lite.module.event.entity.AudioRecordResult;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.AudioRecorder;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.ui.dialog.TextInputDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

public class EventEditActivity extends BaseActivity implements AMapLocationListener {
    private final static boolean DEBUG = true;
    /**
     * Request code for DisplayPhotoActivity; onActivityResult takes back the edited photo list
     * under this code.
     */
    private static final int REQUEST_CODE_SPLASH_PHOTO = 2;

    /**
     * Remaining recording time, in milliseconds, at or below which showRecordHint shows a seconds
     * countdown, so the last ten seconds of the sixty-second limit are counted down.
     */
    public static final long RECORD_NEED_HINT_TIME = 1000 * 10;
    public static final int MIN_VOICE_LENGTH = 1000; // 单位：毫秒

    /**
     * Request code passed to AppUtils.takePhoto; its result is handled by the CAPTURE_REQUEST_CODE
     * branch of onActivityResult.
     */
    private static final int CAPTURE_REQUEST_CODE = 1;

    public static final String EXTRA_STR_CAR_NUM = "car_num";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_BOOL_IS_FROM_TASK = "is_from_task";

    @BindView(R.id.eventIcon) ImageView mEventIcon;
    @BindView(R.id.event_detail_type) TextView mEventName;
    @BindView(R.id.event_detail_address) TextView mAddress;
    @BindView(R.id.event_detail_time) TextView mTimestampTv;
    @BindView(R.id.voice_msg_container) RelativeLayout mVoiceMsgRow;
    @BindView(R.id.voice_msg_length) TextView mVoiceMsgLengthTv;
    @BindView(R.id.play_record_anim) ImageView mPlayRecordIv;
    @BindView(R.id.delete_voice_msg) ImageView mDeleteVoiceMsg;
    @BindView(R.id.event_detail_voice) View mAddVoice;
    @BindView(R.id.event_detail_text) EditText mTxtEdit;
    @BindView(R.id.photo_rv) RecyclerView mPhotoRv;

    @BindView(R.id.record_reminder) ImageView mRecordReminder;
    @BindView(R.id.record_countdown_hint) TextView mRecorderCountdownTv;
    @BindView(R.id.record_reminder_container) View mRecorderReminderContainer;
    
    @BindView(R.id.event_detail_weight_container) View mWeightContainer;
    @BindView(R.id.event_detail_weight) EditText mWeightEdit;

    /**
     * Built by updateVoiceView from mRecordedFilePath and mVoiceLength, and null whenever no
     * recording is kept; report sends a voice path only when this is non-null.
     */
    private AudioRecordResult mRecordResult;
    private AnimationDrawable mPlayRecordAnim;
    private AudioRecorder mAudioRecorder;

    /**
     * Serves as both the grid's column count and the photo limit: updatePhotoView adds the
     * placeholder cell only while fewer than this many entries exist.
     */
    private final int COLUMN_COUNT = 3;
    private boolean mIsFirstLayout = true;
    /**
     * Photo file paths in grid order. While the list holds fewer than three entries, its last
     * entry may be an empty string that draws as the "add photo" cell, so readers must skip empty
     * entries.
     */
    private ArrayList<String> mFilePaths = new ArrayList<>();
    /**
     * Target file of the camera capture in progress; saved in onSaveInstanceState so
     * onActivityResult can still find it if the activity is recreated while the camera is open.
     */
    private String mCurrentFilePath;
    /**
     * Path of the kept voice note, set only by onFinished for recordings of at least
     * MIN_VOICE_LENGTH and cleared by onVoiceDeleted.
     */
    private String mRecordedFilePath;
    private String mEditString;
    private String mEventTime;
    private String mTaskCode;
    /**
     * First non-null location fix; later fixes are ignored, and report sends 0,0 while this is
     * still null.
     */
    private AMapLocation mLocation;
    /**
     * Duration in milliseconds of the current or last recording, updated on every amplitude
     * callback and reset to 0 when the voice row is cleared.
     */
    private long mVoiceLength;
    private EventPhotoAdapter mEventPhotoAdapter;
    private CustomAlertDialog mPermissionDialog;
    private TextInputDialog mTextInputDialog;
    private RxPermissions mRxPermissions;
    private EventItem mEvent;
    public static final String EXT_EVENT_INDEX = "event_index";
    public static final String EXT_EVENT_CATEGORY = "event_category";
    public static final String EXT_STR_FILE_PATH = "EXT_STR_FILE_PATH";
    /**
     * Index into EventConfig.allEvents and allIcons after initData has refilled them for
     * mShowCategory.
     */
    private int mEventIndex = 0;
    private int mShowCategory = 0;

    private MediaPlayer mMediaPlayer;

    private static final String ARG_PHOTO_FILE_LIST = "photo_file_list";
    private static final String ARG_CURRENT_PHOTO_FILE = "current_photo_file";
    private static final String ARG_RECORDED_VOICE_FILE = "record_voice_file";
    private static final String ARG_EDIT_STRING = "edit_string";

    /**
     * Wires the hold-to-record button, then picks the event. EventConfig.allEvents and allIcons
     * are static lists that are cleared and refilled here, so the same index means different
     * events depending on the category extra.
     */
    private void initData() {
        mRxPermissions = new RxPermissions(this);
        // Every touch event on the voice button asks for the microphone permission, and the
        // granted callback acts on the action of that event. The event never starts an actual
        // recording when permission is denied.
        mAddVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                try {
                    mRxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // Stays true when permission is denied, so a denial opens the settings
                            // hint instead of recording.
                            boolean needHintDialog = true;
                            if (granted) {
                                needHintDialog = false;
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        try {
                                            mAudioRecorder.start();
                                        } catch (Exception e) {
                                            DialogHelper.showHardwareErrorDialog(EventEditActivity.this, R.string.cannot_open_mic, R.string.mic_error);
                                            Logger.errorWithThrowable(TAG, "got Exception when open mic", e);
                                        }
                                        break;
                                    // Stopping makes the recorder call onFinished, where the file
                                    // is checked and kept if it is long enough.
                                    case MotionEvent.ACTION_UP:
                                        mAudioRecorder.stop();
                                        break;
                                    // A cancelled gesture, such as a finger dragged off the view,
                                    // hides the hint and throws the recording away instead of
                                    // keeping it.
                                    case MotionEvent.ACTION_CANCEL:
                                        dismissRecordHint();
                                        mAudioRecorder.cancel();
                                        break;
                                }
                            }

                            if (needHintDialog) {
                                // Avoids stacking a second permission dialog when touch events
                                // keep arriving while one is already shown.
                                if(mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                                    mPermissionDialog = DialogHelper.showUpdateDialog(EventEditActivity.this, R.string.need_mic_permission,
                                            R.string.open_mic_permission, false);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    DialogHelper.showHardwareErrorDialog(EventEditActivity.this, R.string.cannot_open_mic, R.string.mic_error);
                    Logger.errorWithThrowable(TAG, "got Exception when open mic", e);
                }
                // Returning false lets the view's own click handling still run, so onAddVoiceClick
                // is reached.
                return false;
            }
        });

        // The play icon's background is an AnimationDrawable; stopPlayRecordAnim swaps in a fresh
        // one and re-reads this field.
        mPlayRecordAnim = (AnimationDrawable) mPlayRecordIv.getBackground();
        // The report time is fixed when the screen opens, in display format; report converts it to
        // storage format.
        mEventTime = DateUtils.formatTime(DateUtils.DISPLAY_FORMAT, System.currentTimeMillis());
        mTimestampTv.setText(mEventTime);
        mEventIndex = getIntent().getIntExtra(EXT_EVENT_INDEX, 0);
        mShowCategory = getIntent().getIntExtra(EXT_EVENT_CATEGORY, 0);
        EventConfig.allEvents.clear();
        EventConfig.allIcons.clear();
        // Category 0 shows traffic then cargo events, 1 shows traffic only, and any other value
        // shows cargo only and retitles the screen. In category 0 an index equal to the traffic
        // list's size selects the first cargo event.
        if (mShowCategory == 0) {
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allEvents.addAll(EventConfig.cargoEvents);
            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
            EventConfig.allIcons.addAll(EventConfig.cargoIcons);
        } else if (mShowCategory == 1) {
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
        } else {
            EventConfig.allEvents.addAll(EventConfig.cargoEvents);
            EventConfig.allIcons.addAll(EventConfig.cargoIcons);
            setTitleName(getString(R.string.loading_and_unloading));
        }
        mEvent = EventConfig.allEvents.get(mEventIndex);
        mEventName.setText(mEvent.getName());
        // allIcons is filled in the same order as allEvents, so the same index gives the icon for
        // the chosen event.
        mEventIcon.setImageResource(EventConfig.allIcons.get(mEventIndex));
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
    }

    private void initView() {
        // Event type "107" asks for a load weight and "108" for a discharge weight. For every
        // other type the weight field stays hidden, so report sends no weight.
        if (mEvent.getEventType().equals("107") || mEvent.getEventType().equals("108")) {
            mWeightContainer.setVisibility(View.VISIBLE);
            mWeightEdit.setHint("107".equals(mEvent.getEventType())
                    ? R.string.input_load_weight : R.string.input_discharge_weight);
        } else {
            mWeightContainer.setVisibility(View.GONE);
        }

        // Limits the text note to 100 characters as it is typed.
        mTxtEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // The adapter is given mFilePaths itself; updatePhotoView later hands it the current list
        // again, because some paths replace mFilePaths with a new list.
        mEventPhotoAdapter = new EventPhotoAdapter(mFilePaths);
        mPhotoRv.setAdapter(mEventPhotoAdapter);
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        mEventPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty entry is the placeholder cell and opens the camera; any other entry
                // opens the photo viewer at that position.
                if (TextUtils.isEmpty(mFilePaths.get(position))) {
                    takePhotoByCheckPermission();
                } else {
                    showPhotoDetail(position);
                }
            }
        });

        //防止触摸穿透
        mRecorderReminderContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Creates the recorder whose callbacks drive the hold-to-record hint and the voice row, plus
     * the MediaPlayer that playRecord replaces before each playback.
     */
    private void initVoiceService() {
        mAudioRecorder = new AudioRecorder();
        mAudioRecorder.setListener(new AudioRecorder.RecordListener() {
            @Override
            public void onAmplitude(double amplitude, long duration) {
                //将分贝值转为音量大小值
                int level = (int) (amplitude / 10.0) - 4;
                // The amplitude is mapped to a drawable level from 0 to 4 by dividing by ten,
                // truncating and subtracting four, then clamping. For example, 65 becomes 6 - 4 =
                // 2, 30 becomes -1 and is raised to 0, and 95 becomes 5 and is lowered to 4.
                if (level < 0) {
                    level = 0;
                } else if (level > 4) {
                    level = 4;
                }

                mRecordReminder.getDrawable().setLevel(level);
                // Kept so that onFinished and updateVoiceView know how long the finished recording
                // was.
                mVoiceLength = duration;
                showRecordHint(duration);

                // Recording ends on its own at sixty seconds, the same limit the countdown in
                // showRecordHint measures against.
                if(duration >= 60000L){
                    mAudioRecorder.stop();
                }
            }

            @Override
            public void onFinished(String path) {
                dismissRecordHint();
                //验证path
                if(!checkFile(path)){
                    // A missing file cancels keeping the recording, so the voice row keeps
                    // whatever state it had before.
                    DialogHelper.showHardwareErrorDialog(EventEditActivity.this, R.string.record_file_cannot_save, R.string.record_file_error);
                    return;
                }
                // mRecordedFilePath is assigned only after this check. A recording shorter than
                // MIN_VOICE_LENGTH, or one with an empty path, leaves the voice row as it was.
                if (TextUtils.isEmpty(path) || mVoiceLength < MIN_VOICE_LENGTH) {
                    //如果太短，忽略
                } else {
                    mRecordedFilePath = path;
                    updateVoiceView();
                }
            }

        });

        mMediaPlayer = new MediaPlayer();
    }

    /**
     * Reports only whether a file exists at the path; an empty path resolves relative to the
     * working directory.
     */
    private boolean checkFile(String path) {
        File f = new File(path);
        return  f.exists();
    }

    /**
     * Drops placeholder entries from the photo list and replaces mFilePaths with the result.
     * Returns false when no real photo remains, which report treats as invalid input, so at least
     * one photo is required to send.
     */
    private boolean checkReportParam() {
        if (mFilePaths != null && !mFilePaths.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < mFilePaths.size(); i++) {
                String item = mFilePaths.get(i);
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
            if (!list.isEmpty()) {
                mFilePaths = list;
                return true;
            }
        }

        return false;
    }

    /**
     * Builds an Event from the form and submits it through RequestUtils with the ORM helper. A
     * failed photo check shows a toast and stops before anything is sent; the network callbacks
     * dismiss the loading dialog.
     */
    private void report() throws SQLException {
        showLoadingDialog();
        if (!checkReportParam()) {
            dismissLoading();
            ToastUtils.showToastResource(R.string.event_param_error);
            return;
        }

        Event event = new Event();
        // The id is null when no user is logged in, because generateEventId returns null in that
        // case.
        event.setEventId(generateEventId());
        event.setDesc(mTxtEdit.getText().toString());
        event.setLat(mLocation == null ? 0 : mLocation.getLatitude());
        event.setLng(mLocation == null ? 0 : mLocation.getLongitude());
        // Converts mEventTime from DISPLAY_FORMAT to STORAGE_FORMAT, so the time sent is the
        // moment the screen opened, not the moment of sending.
        event.setTime(DateUtils.parseTime(DateUtils.DISPLAY_FORMAT, DateUtils.STORAGE_FORMAT, mEventTime));
        event.setEventType(mEvent.getEventType());
        // After checkReportParam, mFilePaths holds only real photo paths with no placeholder.
        event.setImgList(mFilePaths);
        event.setCarNum(getIntent().getStringExtra(EXTRA_STR_CAR_NUM));
        event.setTaskCode(mTaskCode);

        if (!TextUtils.isEmpty(mWeightEdit.getText())) {
            event.setWeight(mWeightEdit.getText().toString());
        }

        // Voice data is attached only when both the path and the result object exist. The duration
        // is sent in whole seconds, for example 12345 ms becomes "12".
        if (!TextUtils.isEmpty(mRecordedFilePath) && mRecordResult != null) {
            event.setVoicePath(mRecordedFilePath);
            event.setVoiceDuration(String.valueOf(mRecordResult.getAudioLength() / 1000));
        }

        RequestUtils.submitEvent(event, mOrmDBHelper, new RequestUtils.ResponseCallback<BaseResponseEntity>() {
            @Override
            public void onError(Throwable e) {
                showNetworkHint();
                dismissLoading();
            }

            @Override
            public void onSuccess(BaseResponseEntity data) {
                // A non-zero subCode with a message shows that message. Only code 0 together with
                // subCode 0 counts as success, which marks the task code in the application's
                // tagCache.
                if(data.getSubCode() != 0 && !TextUtils.isEmpty(data.getSubMsg())){
                    AppUtils.showToast(EventEditActivity.this, data.getSubMsg());
                } else if (data.getCode() == 0 && data.getSubCode() == 0){
                    AppUtils.showToastById(EventEditActivity.this, R.string.event_report_success);
                    CmtApplication.getInstance().tagCache.put(mTaskCode, 1);
                }
                dismissLoading();
                getIntent().getBooleanExtra(EXTRA_BOOL_IS_FROM_TASK, false);
                // The guide runs and the screen then finishes whichever branch above was taken, so
                // a server-side refusal also closes the form.
                new GuideDialogHelper(EventEditActivity.this).showGuide(new GuideDialogHelper.OnGuideFinishedListener() {
                    @Override
                    public void onFinished() {
                        finish();
                    }
                }, R.string.event_task_first_tips);
            }
        });
    }

    /**
     * Concatenates the user id with the current time in milliseconds, so user "42" at 123456 ms
     * gives "42123456". Returns null with no current user.
     */
    private String generateEventId() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user != null) {
            return user.getUserId() + System.currentTimeMillis();
        }
        return null;
    }

    /**
     * Shows the recording overlay on every amplitude callback. The countdown appears only in the
     * last ten seconds: at 52500 ms elapsed, 7500 ms remain and the text shows "7"; at 50000 ms
     * elapsed it shows "10".
     */
    private void showRecordHint(long duration) {
        mRecordReminder.setVisibility(View.VISIBLE);
        mRecorderReminderContainer.setVisibility(View.VISIBLE);
        mRecorderCountdownTv.setVisibility(View.GONE);
        long timeLeft = 60000L - duration;
        if(timeLeft <= RECORD_NEED_HINT_TIME){
            mRecorderCountdownTv.setVisibility(View.VISIBLE);
            mRecorderCountdownTv.setText(String.valueOf(timeLeft/1000));
        }
    }

    /**
     * Hiding the container also hides the reminder icon and countdown inside it.
     */
    private void dismissRecordHint() {
        mRecorderReminderContainer.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every way of closing the screen, including after
        // reporting, uses this exit animation.
        overridePendingTransition(android.R.anim.fade_in,R.anim.slide_out_to_bottom);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Saves the photo list together with its placeholder entry; onCreate restores it as is, which
     * is why updatePhotoView adds no placeholder on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_CURRENT_PHOTO_FILE, mCurrentFilePath);
        outState.putString(ARG_EDIT_STRING, mEditString);
        outState.putString(ARG_RECORDED_VOICE_FILE, mRecordedFilePath);
        outState.putStringArrayList(ARG_PHOTO_FILE_LIST, mFilePaths);

        Logger.info("Test", "onSaveInstanceState -- > mFilePaths size = " + mFilePaths.size());
    }

    /**
     * Restores saved state or seeds the list with the photo path passed in the intent. initData
     * must come before initView, which reads mEvent, and initView must come before
     * updatePhotoView, which uses the adapter it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_edit);

        if (savedInstanceState != null) {
            mFilePaths = savedInstanceState.getStringArrayList(ARG_PHOTO_FILE_LIST);
            mCurrentFilePath = savedInstanceState.getString(ARG_CURRENT_PHOTO_FILE);
            mRecordedFilePath = savedInstanceState.getString(ARG_RECORDED_VOICE_FILE);
            mEditString = savedInstanceState.getString(ARG_EDIT_STRING);

        } else {
            String path = getIntent().getStringExtra(EXT_STR_FILE_PATH);
            if (!TextUtils.isEmpty(path)) {
                mFilePaths.add(path);
            }
        }

        initData();
        initVoiceService();
        // Registers this activity as a location listener; onDestroy removes it again.
        CmtApplication.getInstance().requestLocation(this);
        initView();
        // Passing the saved bundle keeps a restored list from gaining a second placeholder.
        updatePhotoView(savedInstanceState);
        updateTextView();
        updateVoiceView();

        setTitleLeftBtnOnlyTxt(R.string.cancel);
        setTitleRightBtnText(getString(R.string.send));
        setSubTitleName(CurrentUserUtils.getCurrentUser().getOrgName());
    }

    @Override
    protected void onDestroy() {
        CmtApplication.getInstance().removeLocationListener(this);
        // Stops playback and resets the icon before the player is released, so no animation keeps
        // running for a dead player.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            stopPlayRecordAnim();
        }
        mMediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Stopping leaves the animation on whatever frame it reached. Loading a fresh drawable from
     * resources shows the first frame again, and re-reading the field makes the next start use the
     * new drawable.
     */
    private void stopPlayRecordAnim() {
        mPlayRecordAnim.stop();
        Drawable drawable = getResources().getDrawable(R.drawable.play_record_animation);
        mPlayRecordIv.setBackgroundDrawable(drawable);
        mPlayRecordAnim = (AnimationDrawable) mPlayRecordIv.getBackground();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first non-null fix is used and turned into an address. A null callback shows
        // the unknown address but leaves mLocation null, so a later fix is still tried.
        if (mLocation == null) {
            if (aMapLocation != null) {
                mLocation = aMapLocation;
                try {
                    // Reverse-geocodes the fix through RequestUtils; an error, a missing result or
                    // an empty formatted address all show the unknown-address text.
                    RequestUtils.requestAddress(mLocation.getLatitude(), mLocation.getLongitude(), mOrmDBHelper,
                            new RequestUtils.ResponseCallback<AddressResponseEntity>() {
                                @Override
                                public void onError(Throwable e) {
                                    mAddress.setText(R.string.unknown_address);
                                }

                                @Override
                                public void onSuccess(AddressResponseEntity data) {
                                    if (data == null || TextUtils.isEmpty(data.getFormatAddress())) {
                                        mAddress.setText(R.string.unknown_address);
                                    } else {
                                        mAddress.setText(data.getFormatAddress());
                                    }
                                }
                            });
                } catch (SQLException ex) {
                    Logger.errorWithThrowable(TAG, "catch exception in getAddress", ex);
                    mAddress.setText(R.string.unknown_address);
                }
            } else {
                mAddress.setText(R.string.unknown_address);
            }
        }
    }

    private void setEventIcon(int index) {}

    @OnClick({R.id.event_detail_voice})
    void onAddVoiceClick() {
        // Recording is driven by the touch listener set in initData (down starts, up stops). This
        // click runs after every release, so it does nothing; binding it keeps the view clickable,
        // which makes it receive the whole gesture up to ACTION_UP.
    }

    /**
     * Clearing the path makes updateVoiceView hide the row and drop mRecordResult, so report sends
     * no voice data.
     */
    @OnClick({R.id.delete_voice_msg})
    void onVoiceDeleted() {
        mRecordedFilePath = null;
        updateVoiceView();
    }

    /**
     * Tapping the length label toggles playback: while playing it stops and resets the icon,
     * otherwise it plays mRecordResult's file with a freshly created player. IO failures are only
     * logged.
     */
    @OnClick({R.id.voice_msg_length})
    void playRecord() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                stopPlayRecordAnim();
            } else {

                try {
                    File audioFile = new File(mRecordResult.getFilePath());
                    FileInputStream inputStream = new FileInputStream(audioFile);

                    // The previous player is stopped, reset and released, and a new one is created
                    // for each playback instead of reusing the old one.
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();

                    mMediaPlayer = new MediaPlayer();
                    // When the clip ends, the icon goes back to its first frame.
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopPlayRecordAnim();
                        }
                    });
                    // MediaPlayer allows the caller to close the descriptor as soon as
                    // setDataSource returns, so the stream is closed in finally even if setting
                    // the source fails.
                    try {
                        mMediaPlayer.setDataSource(inputStream.getFD());
                    } finally {
                        inputStream.close();
                    }
                    mMediaPlayer.prepare();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mPlayRecordAnim.start();

                } catch (IOException ex) {
                    Logger.errorWithThrowable(TAG, "catch exception in playRecord", ex);
                }
            }
        }
    }

    /**
     * Asks for the camera permission, then launches the camera with a file path from
     * AppUtils.takePhoto. A denial shows the settings hint once, as the microphone flow does.
     */
    private void takePhotoByCheckPermission() {
        mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The trailing placeholder is removed before capture, so the new photo
                            // can be appended at the end. For example, ["a", ""] becomes ["a"], a
                            // captured "b" makes ["a", "b"], and updatePhotoView then gives ["a",
                            // "b", ""].
                            if (TextUtils.isEmpty(mFilePaths.get(mFilePaths.size() - 1))) {
                                mFilePaths.remove(mFilePaths.size() - 1);
                            }

                            mCurrentFilePath = AppUtils.takePhoto(EventEditActivity.this, CAPTURE_REQUEST_CODE);

                        } else {
                            if(mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                                mPermissionDialog = DialogHelper.showUpdateDialog(EventEditActivity.this, R.string.permission_camera_desc,
                                        R.string.open_camera_permission, false);
                            }
                        }
                    }
                });
    }

    /**
     * Passes only real photos. Because the placeholder is always last, a photo's grid position is
     * also its index in the filtered list, so "current_index" matches.
     */
    void showPhotoDetail(int position) {
        Intent intent = new Intent(this, DisplayPhotoActivity.class);
        ArrayList<String> photoList = new ArrayList<>();
        for (String filePath : mFilePaths) {
            if (!TextUtils.isEmpty(filePath)) {
                photoList.add(filePath);
            }
        }
        intent.putExtra("photo_list", photoList);
        intent.putExtra("current_index", position);
        intent.putExtra("can_delete", true);
        startActivityForResult(intent, REQUEST_CODE_SPLASH_PHOTO);
    }

    private void updatePhotoView() {
        updatePhotoView(null);
    }

    /**
     * Adds a placeholder when fewer than three entries exist and no saved state is being restored.
     * With three photos no placeholder is added, so the grid offers no more captures.
     */
    private void updatePhotoView(Bundle savedInstanceState) {
        if (mFilePaths.size() < COLUMN_COUNT && savedInstanceState == null) {
            mFilePaths.add("");
        }
        // The list is handed in again because several paths replace mFilePaths with a new list
        // object.
        mEventPhotoAdapter.setNewData(mFilePaths);
        mEventPhotoAdapter.notifyDataSetChanged();
    }


    private void updateTextView() {
        mTxtEdit.setText(mEditString);
    }

    /**
     * Rebuilds mRecordResult from the current path and duration. The label shows whole seconds, so
     * 9800 ms displays as "9 ''". An empty path hides the row and zeroes the duration.
     */
    private void updateVoiceView() {
        if (TextUtils.isEmpty(mRecordedFilePath)) {
            mVoiceLength = 0;
            mVoiceMsgLengthTv.setText("");
            mRecordResult = null;
            mVoiceMsgRow.setVisibility(View.GONE);
        } else {
            mRecordResult = new AudioRecordResult();
            mRecordResult.setAudioLength(mVoiceLength);
            mRecordResult.setFilePath(mRecordedFilePath);
            mVoiceMsgLengthTv.setText(String.format("%s ''", String.valueOf(mRecordResult.getAudioLength() / 1000)));
            mVoiceMsgRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.event_report);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    /**
     * SQLException from report, raised during the submit call, is logged and handled like a
     * network failure.
     */
    @Override
    protected void titleRightBtnOnClick() {
        try {
            report();
        } catch (SQLException ex) {
            Logger.errorWithThrowable(TAG, "catch exception in report", ex);
            dismissLoading();
            showNetworkHint();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case CAPTURE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Logger.info("Test", "onActivityResult in photo");
                    // Decodes the photo at screen size and compresses it, passing a limit of 800.0
                    // to BitmapUtils.compressToLimit, on the IO scheduler. It then overwrites the
                    // file path and appends the result on the main thread, with a loading dialog
                    // shown for the duration and the work tied to this activity's lifecycle.
                    Observable.just(mCurrentFilePath)
                            .map(new Function<String, String>() {
                                @Override
                                public String apply(String originPath) throws Exception {
                                    Bitmap bitmap = BitmapUtils.compressToLimit(
                                                    BitmapUtils.decodeFileToSize(mCurrentFilePath, AppUtils.getScreenWidth(EventEditActivity.this), AppUtils.getScreenHeight(EventEditActivity.this)),
                                                    800.0);
                                    mCurrentFilePath = FileUtils.saveBitmap(bitmap, mCurrentFilePath);
                                    return mCurrentFilePath;
                                }
                            }).compose(this.<String>bindToLifecycle())
                            .subscribeOn(Schedulers.io())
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
                                    dismissLoading();
                                }
                            }).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String photoPath) throws Exception {
                            Logger.info("Test", "onActivityResult in photo --> add photo");
                            // Appends after the placeholder removed in takePhotoByCheckPermission;
                            // updatePhotoView then re-adds one if room is left.
                            mFilePaths.add(photoPath);
                            updatePhotoView();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            DialogHelper.showHardwareErrorDialog(EventEditActivity.this, R.string.take_picture_failure, R.string.camera_error);
                        }
                    });

                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled capture still had its placeholder removed, so it is put back
                    // here.
                    updatePhotoView();
                } else {
                    // For any other result code, the screen closes only when no photo entry at all
                    // is left.
                    if (mFilePaths.size() == 0) {
                        finish();
                    }
                }
                break;
            case REQUEST_CODE_SPLASH_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The viewer returns the remaining photos without a placeholder;
                    // updatePhotoView adds one back when fewer than three remain.
                    mFilePaths = data.getStringArrayListExtra("photo_list");
                    updatePhotoView();
                }
                break;
        }

    }
}
