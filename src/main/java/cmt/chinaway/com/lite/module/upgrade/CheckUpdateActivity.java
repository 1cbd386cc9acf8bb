/*
 * Checks for an app update and drives its download. onCreate registers a download broadcast
 * receiver and reads the saved download size. A non-zero size restores the saved update info and
 * restarts the download; otherwise the server is asked whether an upgrade is needed. The update
 * button starts DownloadService, and status broadcasts from the service come back through the
 * receiver into setMaxProgress and updateProgress. The download size in preferences carries state
 * between visits: onBackPressed saves it, and finishing resets it to zero.
 */
package cmt.chinaway.com.lite.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.network.UpdateChecker;
import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;
import cmt.chinaway.com.lite.module.upgrade.entity.DescEntity;
import cmt.chinaway.com.lite.util.DownloadBroadcastHelper;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.service.DownloadService;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.view.LoadingView;

import io.reactivex.functions.Consumer;

import java.io.IOException;

public class CheckUpdateActivity extends BaseActivity {
  @BindView(R.id.hint_text) TextView mHintText;
  @BindView(R.id.version_name) TextView mVersionName;
  @BindView(R.id.whats_new) TextView mWhatsNew;
  @BindView(R.id.update_msg_layout) View mUpdateMsgLayout;
  @BindView(R.id.download_progress_container) View mDownloadContainer;
  @BindView(R.id.download_progress) ProgressBar mDownloadProgress;
  @BindView(R.id.download_progress_text) TextView mDownloadInfo;
  @BindView(R.id.update) View mUpdateBtn;
  @BindView(R.id.loading_view) LoadingView mLoadingView;
  @BindView(R.id.network_hint_view) View mNetworkHintView;
  @BindView(R.id.network_hint_text) TextView mNetworkHintText;

  /**
   * The flags are negative so they never collide with a real progress value, which updateProgress
   * takes to be any value of zero or more.
   */
  public static final int FLAG_NOT_START = -100;
  public static final int FLAG_FINISH = -1;
  public static final int FLAG_ERROR = -2;
  public static final int FLAG_START = -3;
  private int mProgress = FLAG_NOT_START;
  private String mDownloadUrl;
  private String mMd5;
  /**
   * Last status received from the download broadcast; onBackPressed reads it to decide which size
   * to keep.
   */
  private int mStatusType;
  /**
   * Total download size, used as the progress bar maximum and as the divisor for the percentage;
   * this is also the value persisted as download_size.
   */
  private int mMaxProgress;
  /**
   * Tracks registration so onDestroy does not unregister again after onBackPressed already did.
   */
  private boolean mReceiverRegistered;

  @Override protected String getCurrentTitleName() {
    return getString(R.string.version_update);
  }

  @Override protected void titleLeftBtnOnClick() {
    onBackPressed();
  }

  @Override protected void titleRightBtnOnClick() {

  }

  private void checkUpdate() {
    mHintText.setText(R.string.update_checking);
    UpdateChecker.checkUpdate(this, new Consumer<CheckUpdateResponseEntity>() {
          @Override public void accept(CheckUpdateResponseEntity response) throws Exception {
            mLoadingView.setVisibility(View.GONE);
            // A non-zero code only hides the loading view, leaving the hint on its checking text.
            if (response.getCode() == 0) {
              Logger.info(TAG, "check update success");
              CheckUpdateEntity data = response.getData();
              // The upgrade info is saved as JSON so a later visit with a non-zero download size
              // can restore it without asking the server.
              if (data.getNeedUpgrade() == 1) {
                String entityMsg = JsonUtils.toJson(data);
                PrefUtils.saveDownloadMsg(CheckUpdateActivity.this, entityMsg);
                mUpdateMsgLayout.setVisibility(View.VISIBLE);
                setDownloadMsg(data);
              } else {
                mHintText.setText(R.string.dont_need_update);
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            mNetworkHintView.setVisibility(View.VISIBLE);
            // The network hint is shown in both cases; its text depends on whether the device has
            // a connection at all.
            if (NetworkUtils.isNetworkAvailable(CheckUpdateActivity.this)) {
              mNetworkHintText.setText(R.string.network_failed_hint);
            } else {
              mNetworkHintText.setText(R.string.no_net_toast_hint);
            }
          }
        });
  }

  private void setDownloadMsg(CheckUpdateEntity entity) throws IOException {
    // The desc field holds its own JSON, which is parsed into a second entity for the notes and
    // version name.
    DescEntity descEntity = JsonUtils.fromJson(entity.getDesc(), DescEntity.class);
    // Carriage returns become newlines so the notes break into lines in the TextView.
    mWhatsNew.setText(descEntity.getDesc().replace("\r", "\n"));
    mVersionName.setText(descEntity.getVersionName());
    mDownloadUrl = entity.getDownloadUrl();
    mMd5 = entity.getMd5();
  }

  @Override public void onBackPressed() {
    DownloadBroadcastHelper.unregisterDownloadReceiver(this, mDownloadReceiver);
    mReceiverRegistered = false;
    // status 4 (finished) and 5 (failed) reset the remembered download size
    if (mStatusType != 4 && mStatusType != 5) {
      PrefUtils.putInt(this, PrefUtils.prefFileName, "download_size", mMaxProgress);
    } else {
      PrefUtils.putInt(this, PrefUtils.prefFileName, "download_size", 0);
    }
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_update);
    // Registered before either path starts, so the receiver is in place before any download is
    // requested.
    DownloadBroadcastHelper.registerDownloadReceiver(this, mDownloadReceiver);
    mReceiverRegistered = true;
    mLoadingView.setHintText(R.string.update_checking);
    int lastDownloadSize =
        PrefUtils.getInt(this, PrefUtils.prefFileName, "download_size", 0);
    // Preset from the saved size so percentages can be computed before a new size broadcast
    // (status 2) arrives.
    mMaxProgress = lastDownloadSize;
    if (lastDownloadSize != 0) {
      mDownloadProgress.setMax(lastDownloadSize);
      try {
        String entityMsg = PrefUtils.getDownloadMsg(this);
        CheckUpdateEntity entity = JsonUtils.fromJson(entityMsg, CheckUpdateEntity.class);
        setDownloadMsg(entity);
        startDownload();
      } catch (IOException e) {
        Logger.errorWithThrowable(TAG, "got IOException when parse CheckUpdateEntity", e);
      }
    } else {
      checkUpdate();
    }
  }

  @Override protected void onDestroy() {
    if (mReceiverRegistered) {
      DownloadBroadcastHelper.unregisterDownloadReceiver(this, mDownloadReceiver);
      mReceiverRegistered = false;
    }
    super.onDestroy();
  }

  private void startDownload() {
    Intent intent = new Intent(this, DownloadService.class);
    intent.putExtra("url", mDownloadUrl);
    // The checksum is saved under its own preference file and key before the service starts, while
    // the URL travels in the intent.
    PrefUtils.putString(this, "cmt_prefs", "app_md5", mMd5);
    intent.putExtra("start_download", 1);
    startService(intent);
  }

  private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // Skips broadcasts that arrive once the activity is destroyed, so no views of a dead
      // activity are touched.
      if (isDestroyed()) return;
      int type = intent.getIntExtra("status", -1);
      int progress = intent.getIntExtra("size", 0);
      // Recorded for every status, including ones the switch ignores.
      mStatusType = type;
      // status codes sent by DownloadService
      switch (type) {
        // Status 2 carries the total size in the size extra; status 6 carries the current progress
        // in the same extra.
        case 2:
          setMaxProgress(progress);
          break;
        case 4:
          updateProgress(FLAG_FINISH, null);
          break;
        case 5:
          updateProgress(FLAG_ERROR, getString(R.string.update_down_error_content));
          break;
        case 6:
          updateProgress(progress, null);
          break;
        case 7:
          updateProgress(FLAG_ERROR, getString(R.string.update_down_bad_sdCard_content));
          break;
        case 8:
          updateProgress(FLAG_ERROR, getString(R.string.update_down_file_not_exit));
          break;
        case 10:
          updateProgress(FLAG_ERROR, getString(R.string.update_down_sdCard_bad));
          break;
        case 11:
          updateProgress(FLAG_ERROR, getString(R.string.update_down_file_bad));
          break;
        case 12:
          updateProgress(FLAG_ERROR, getString(R.string.update_down_file_not_exit));
          break;
      }
    }
  };

  /**
   * Disabled at once so a second tap cannot start another download.
   */
  @SuppressWarnings("unused") @OnClick(R.id.update) void onUpdateClick() {
    mUpdateBtn.setEnabled(false);
    startDownload();
  }

  public void setMaxProgress(int maxProgress) {
    mMaxProgress = maxProgress;
    mDownloadProgress.setMax(maxProgress);
  }

  public void updateProgress(int progress, String errorMsg) {
    if (progress >= 0) {
      mUpdateMsgLayout.setVisibility(View.VISIBLE);
      mUpdateBtn.setVisibility(View.GONE);
      mLoadingView.setVisibility(View.GONE);
      mDownloadContainer.setVisibility(View.VISIBLE);
      mDownloadProgress.setProgress(progress);
      // percentage truncated to one decimal place
      double percent = (int) (((double) progress / mMaxProgress) * 100.0 * 10.0) / 10.0;
      mDownloadInfo.setText(getString(R.string.download_percent, percent) + "%");
    } else if (progress == FLAG_FINISH) {
      mUpdateBtn.setVisibility(View.GONE);
      mDownloadContainer.setVisibility(View.VISIBLE);
      mDownloadProgress.setProgress(mMaxProgress);
      mDownloadInfo.setText(R.string.download_finish);
      PrefUtils.putInt(this, PrefUtils.prefFileName, "download_size", 0);
      finish();
    } else if (progress == FLAG_ERROR || progress == FLAG_START) {
      mUpdateBtn.setVisibility(View.GONE);
      mDownloadContainer.setVisibility(View.VISIBLE);
      mDownloadProgress.setProgress(0);
      mDownloadInfo.setText(errorMsg);
    }
    mProgress = progress;
  }
}
