package com.bratavik.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialog that sends the user to this app's system settings page to grant a permission that was
 * denied for good. The host activity gets onActivityResult(requestCode, ...) in both cases: after
 * the settings page closes, or with {@link #RESULT_CANCELED_BY_USER} when the negative button is
 * pressed.
 */
public class SettingsDialog {
    public static final int RESULT_CANCELED_BY_USER = 16062;

    private final Activity host;
    private final String title;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;
    private final int requestCode;

    private SettingsDialog(Builder builder) {
        this.host = builder.host;
        this.title = builder.title;
        this.rationale = builder.rationale;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.requestCode = builder.requestCode;
    }

    public void show() {
        new AlertDialog.Builder(host)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null));
                        host.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            host.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                                    .send(RESULT_CANCELED_BY_USER);
                        } catch (PendingIntent.CanceledException e) {
                            // the host is gone; nothing to report to
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        private final Activity host;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;
        private int requestCode = 16061;

        public Builder(Activity host) {
            this.host = host;
            this.positiveButton = host.getString(android.R.string.ok);
            this.negativeButton = host.getString(android.R.string.cancel);
        }

        public Builder setTitle(int resId) {
            title = host.getString(resId);
            return this;
        }

        public Builder setRationale(int resId) {
            rationale = host.getString(resId);
            return this;
        }

        public Builder setPositiveButton(int resId) {
            positiveButton = host.getString(resId);
            return this;
        }

        public Builder setNegativeButton(int resId) {
            negativeButton = host.getString(resId);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public SettingsDialog build() {
            return new SettingsDialog(this);
        }
    }
}
