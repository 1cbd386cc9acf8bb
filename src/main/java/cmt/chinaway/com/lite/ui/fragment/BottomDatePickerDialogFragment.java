/*
 * Shows a date picker in a bottom sheet and, on confirm, passes itself to a callback that can read
 * getSelectedTime. The setters that newInstance calls before the view exists update fields and
 * also copy their values into the arguments bundle. createContentView later reads the picker
 * limits, initial time, style and warning text back from that bundle, so they survive recreation.
 * Long.MIN_VALUE marks an unset bound in every path. setupDialog reaches into the sheet's behavior
 * so that any drag snaps the sheet back to expanded.
 */
package cmt.chinaway.com.lite.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.functional.Consumer;
import app.util.ComponentCompat;
import core.android.lib.util.ViewUtils;

import cmt.chinaway.com.jiedanbao.R;

import com.bratavik.android.view.DatePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;

/**
 * 底部日期选择对话框
 */
public class BottomDatePickerDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Runs on confirm with this fragment as its argument; confirming does not dismiss the sheet.
     */
    private Consumer<BottomDatePickerDialogFragment> callback;
    private Runnable cancelListener;
    private TextView warningView;
    private DatePicker datePicker;
    /**
     * Picker bounds in milliseconds once the setters have run; Long.MIN_VALUE means not set yet.
     */
    private long maxTime;
    private long minTime;

    public BottomDatePickerDialogFragment() {

        // A recreated instance starts from these sentinels, which makes createContentView fall
        // back to the bounds saved in the arguments.
        maxTime = Long.MIN_VALUE;
        minTime = Long.MIN_VALUE;
    }

    public static long yearToMillis(int year) {
        return DatePicker.yearToSeconds(year, true);
    }

    public static BottomDatePickerDialogFragment newInstance(String warningTips, long maxTime, long minTime, final long currentTime,
                                                             final int styleType, Consumer<BottomDatePickerDialogFragment> callback) {

        final BottomDatePickerDialogFragment fragment = new BottomDatePickerDialogFragment();
        fragment.setWarningTips(warningTips);
        fragment.setMaxTime(maxTime);
        fragment.setMinTime(minTime);
        fragment.setTimeAndStyle(currentTime, styleType);
        fragment.setCallback(callback);
        // The default cancel action only dismisses. setCancelListener ignores null, so this
        // default can be replaced but never cleared.
        fragment.setCancelListener(new Runnable() {
            @Override
            public void run() {
                fragment.dismiss();
            }
        });

        return fragment;
    }


    protected View createContentView() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bottom_date_picker, null);

        TextView comfirmView = (TextView) ViewUtils.findView(contentView, R.id.date_confirm);
        comfirmView.setOnClickListener(this);
        comfirmView.setText(R.string.label_date_time_picker_confirm);
        ViewUtils.findView(contentView, R.id.date_cancel).setOnClickListener(this);

        Bundle bundle = getArgs();

        // Each bound is taken from the arguments only while its field still holds the sentinel, as
        // it does after recreation.
        if (maxTime == Long.MIN_VALUE) {
            maxTime = bundle.getLong("max_time", Long.MIN_VALUE);
        }

        if (minTime == Long.MIN_VALUE) {
            minTime = bundle.getLong("min_time", Long.MIN_VALUE);
        }

        warningView = (TextView) ViewUtils.findView(contentView, R.id.warning_tips);
        // A missing or empty warning hides the warning view completely.
        String warningTips = bundle.getString("warning_tips", "");

        if (TextUtils.isEmpty(warningTips)) {
            warningView.setVisibility(View.GONE);
        } else {
            warningView.setVisibility(View.VISIBLE);
            warningView.setText(bundle.getString("warning_tips", ""));
        }

        datePicker = (DatePicker) ViewUtils.findView(contentView, R.id.date_picker);
        datePicker.setMaxTime(this.maxTime);
        datePicker.setMinTime(this.minTime);
        // If setTimeAndStyle never ran, the picker starts at 0 seconds with style 0.
        datePicker.setTimeWithStyle(bundle.getLong("second", 0), bundle.getInt("style_type", 0));

        return contentView;
    }


    protected Bundle getArgs() {
        return ComponentCompat.ensureArguments(this);
    }

    /**
     * Works only after onCreateDialog has built the picker; before that datePicker is null.
     */
    public long getSelectedTime() {
        return datePicker.getTimeInMillis();
    }

    public void setTimeAndStyle(long second, int styleType) {

        // The values are stored in the arguments for createContentView, and the live picker is
        // also updated if it already exists.
        getArgs().putLong("second", second);
        getArgs().putInt("style_type", styleType);

        if (datePicker != null) {
            datePicker.setTimeWithStyle(second, styleType);
        }
    }

    public void setCancelListener(Runnable cancelListener) {
        // A null argument is ignored, which keeps the current listener.
        if (cancelListener != null) {
            this.cancelListener = cancelListener;
        }
    }

    public void setCallback(Consumer<BottomDatePickerDialogFragment> callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    public void setMaxTime(long maxTime) {
        // The input is in seconds and is stored in milliseconds, so 1,600,000,000 becomes
        // 1,600,000,000,000. The sentinel instead selects the current time, which is already in
        // milliseconds and is not multiplied.
        if (maxTime == Long.MIN_VALUE) {
            this.maxTime = System.currentTimeMillis();
        } else {
            this.maxTime = maxTime * 1000;
        }

        getArgs().putLong("max_time", this.maxTime);
    }

    /**
     * Uses the same seconds-to-milliseconds rule as setMaxTime, with its own default for the
     * sentinel.
     */
    public void setMinTime(long minTime) {
        if (minTime == Long.MIN_VALUE) {
            this.minTime = yearToMillis(2014) * 1000;
        } else {
            this.minTime = minTime * 1000;
        }

        getArgs().putLong("min_time", this.minTime);
    }

    @Override
    public void onClick(View v) {
        // The cancel button and transparent_view share the cancel path; confirm only calls the
        // callback, which decides whether to dismiss.
        switch (v.getId()) {

            case R.id.date_cancel:
            case R.id.transparent_view:
                if (cancelListener != null) {
                    cancelListener.run();
                }
                break;
            case R.id.date_confirm:
                if (callback != null) {
                    callback.accept(this);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The content view, and with it the picker, is rebuilt each time a dialog is created.
        dialog.setContentView(createContentView());
        return dialog;
    }

    public void setWarningTips(String warningTips) {
        // Before the view exists, only the argument is stored, and createContentView applies it
        // later.
        if (warningView != null) {
            if (TextUtils.isEmpty(warningTips)) {
                warningView.setVisibility(View.GONE);
            } else {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText(warningTips);
            }
        }
        getArgs().putString("warning_tips", warningTips);
    }


    // Forces the sheet back to expanded whenever the user starts dragging it.
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Reads the dialog's private behavior field by reflection. If the field is missing or
        // inaccessible, the stack trace is printed and the sheet keeps its normal drag handling.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        try {
            Field behaviourField = bottomSheetDialog.getClass().getDeclaredField("behavior");
            behaviourField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) behaviourField.get(bottomSheetDialog);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Forcing the expanded state at the start of every drag stops the user from
                    // swiping the sheet down.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
