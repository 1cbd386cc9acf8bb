/*
 * Shows a bottom sheet with a close button and three share buttons. showShareDialog creates the
 * fragment, sets its listener and shows it; each share button dismisses the sheet and then passes
 * "wechat", "moment" or "qrcode" to the listener.
 */
package cmt.chinaway.com.lite.module.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cmt.chinaway.com.jiedanbao.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ShareAppDialog extends BottomSheetDialogFragment {
  /**
   * Set only through showShareDialog and never saved, so it is null when the fragment is built any
   * other way; clicks check for that.
   */
  private ShareListener listener;

  private void setListener(ShareListener listener) {
    this.listener = listener;
  }

  public static void showShareDialog(FragmentManager fragmentManager, ShareListener listener) {
    ShareAppDialog dialog = new ShareAppDialog();
    dialog.setListener(listener);
    dialog.show(fragmentManager, "ShareAppDialog");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    getContext();
    // The base BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    dialog.setContentView(R.layout.dialog_share_app);

    // The buttons are looked up after setContentView, so these ids must exist in dialog_share_app.
    dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    dialog.findViewById(R.id.wechat_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (listener != null) {
          listener.onShare("wechat");
        }
      }
    });
    dialog.findViewById(R.id.moments_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (listener != null) {
          listener.onShare("moment");
        }
      }
    });
    dialog.findViewById(R.id.qr_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (listener != null) {
          listener.onShare("qrcode");
        }
      }
    });
    return dialog;
  }

  public interface ShareListener {
    void onShare(String channel);
  }
}
