/*
 * Shows a bottom sheet listing phone numbers, one tappable row per number, plus a cancel button.
 * show() packs the list into the fragment arguments, and onCreateDialog reads it back, styles the
 * window and hands the list to updatePhoneGroupUI, which builds each row with createItemView.
 * Tapping a row closes the sheet and passes that row's text to BehaviorUtils.dial.
 */
package cmt.chinaway.com.lite.jsapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.debounce.DebouncedClickListener;
import cmt.chinaway.com.lite.ui.dialog.BaseBottomDialog;
import cmt.chinaway.com.lite.util.AppUtils;
import app.util.BehaviorUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class PhoneListDialog extends BottomSheetDialogFragment {
    private static String EXTRA_PHONE_LIST = "phone_list";

    /**
     * Set in onCreateDialog before any row is built; createItemView and the row click handlers
     * rely on it being non-null.
     */
    private Context mContext;

    /**
     * Builds one full-width row 54dp tall with 18sp centered dark text; the same text is both what
     * is shown and what is dialed.
     */
    private View createItemView(final String text) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(mContext, 54.0F)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(0xff1F1F1F);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.bg_white_round10);
        textView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The sheet is closed first, then the number is handed on for dialing.
                dismiss();
                BehaviorUtils.dial(mContext, text);
            }
        });
        return textView;
    }

    public static void show(FragmentManager fm, ArrayList<String> phoneList) {
        PhoneListDialog dialog = new PhoneListDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(EXTRA_PHONE_LIST, phoneList);
        dialog.setArguments(bundle);
        dialog.show(fm, "PhoneListDialog");
    }

    /**
     * Clears old rows first so repeated calls don't stack. A null list leaves the group empty, and
     * duplicates in the list give duplicate rows.
     */
    private void updatePhoneGroupUI(LinearLayout container, ArrayList<String> phoneList) {
        container.removeAllViews();
        if (phoneList == null) {
            return;
        }
        for (String item : phoneList) {
            container.addView(createItemView(item));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        BaseBottomDialog dialog = new BaseBottomDialog(getContext(), R.style.theme_dialog_bottom_transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取window属性
        params.gravity = Gravity.BOTTOM;
        // -3 in two's complement has every bit set except the bit of value 2, so the AND clears
        // that one flag and keeps all others.
        params.flags = (params.flags & -3); // 干掉FLAG_DIM_BEHIND
        dialogWindow.setAttributes(params);
        dialog.setContentView(R.layout.dialog_phone_list);
        LinearLayout container = dialog.findViewById(R.id.phone_group);
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        // Reads the list stored by show(); a list passed as null there produces no rows.
        updatePhoneGroupUI(container, getArguments().getStringArrayList(EXTRA_PHONE_LIST));
        return dialog;
    }
}
