package cmt.chinaway.com.lite.module.upgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.chinaway.com.lite.module.upgrade.entity.DescEntity;
import cmt.chinaway.com.lite.service.DownloadService;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

import java.io.IOException;

/**
 * Tells about a new version and what is new in it. Upgrade starts the download of the new
 * package through DownloadService; cancel runs the listener set by the caller.
 */
public class UpgradeDialog extends Dialog {
    private final CheckUpdateEntity mEntity;
    private View.OnClickListener mOnCancelClickListener;

    public UpgradeDialog(Activity activity, CheckUpdateEntity entity) {
        super(activity);
        mEntity = entity;
        setContentView(R.layout.upgrade_dialog);
        TextView title = findViewById(R.id.new_version_title);
        TextView desc = findViewById(R.id.upgrade_desc);
        try {
            DescEntity descEntity = JsonUtils.fromJson(entity.getDesc(), DescEntity.class);
            title.setText(activity.getString(R.string.new_version_format, descEntity.getVersionName()));
            desc.setText(descEntity.getDesc().replace("\r", "\n"));
        } catch (IOException e) {
            desc.setText(entity.getDesc());
        }
        findViewById(R.id.upgrade).setOnClickListener(view -> startDownload(view));
        findViewById(R.id.cancel).setOnClickListener(view -> {
            dismiss();
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(view);
            }
        });
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        mOnCancelClickListener = listener;
    }

    private void startDownload(View upgradeBtn) {
        // The same extras as CheckUpdateActivity's download; Downloader checks a complete file against the MD5.
        PrefUtils.putString(getContext(), "cmt_prefs", "app_md5", mEntity.getMd5());
        Intent intent = new Intent(getContext(), DownloadService.class);
        intent.putExtra("url", mEntity.getDownloadUrl());
        intent.putExtra("start_download", 1);
        getContext().startService(intent);
        upgradeBtn.setEnabled(false);
        ((TextView) upgradeBtn).setText(R.string.upgrade_downloading);
    }
}
