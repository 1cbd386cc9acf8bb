/*
 * Shows a date picker as an ordinary fragment placed into a container view and recorded on the
 * back stack, not as a dialog window. newInstance configures the fragment through setters that
 * copy each value into the arguments, writes the style to a static field, and commits a replace
 * transaction tagged "Dp". createContentView inflates the layout and applies the values from the
 * arguments. Confirm passes the fragment to the callback, cancel or a tap on the transparent
 * backdrop runs the cancel listener, and the optional long-term button moves the picker to a fixed
 * far-future time. None of these actions removes the fragment itself.
 */
package cmt.chinaway.com.lite.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.functional.Consumer;
import app.util.ComponentCompat;
import core.android.lib.util.ViewUtils;

import cmt.chinaway.com.jiedanbao.R;

import com.bratavik.android.view.DatePicker;

public class DatePickerDialogFragment extends Fragment implements View.OnClickListener {

    private Consumer<DatePickerDialogFragment> callback;
    private Runnable cancelListener;
    private CheckedTextView longTermButton;
    private TextView titleView;
    private DatePicker datePicker;
    private long maxTime;
    private long minTime;
    /**
     * Set by enableLongTerm and read only while the view is built, so it takes effect only if it
     * is set before createContentView runs.
     */
    private boolean longTerm;
    /**
     * Static, so it holds the style of the most recently created instance. The long-term button
     * uses this fragment's own style from the arguments instead.
     */
    private static int styleType;

    public DatePickerDialogFragment() {

        maxTime = Long.MIN_VALUE;
        minTime = Long.MIN_VALUE;
    }

    public static long yearToMillis(int year) {
        return DatePicker.yearToSeconds(year, true);
    }


    // Range in seconds: 1949-10-01 to 2100-01-01 (UTC+8).
    public static DatePickerDialogFragment newInstance(final long currentTime,
                                                       final int styleType, FragmentManager fm, int containerViewId, Consumer<DatePickerDialogFragment> callback, Runnable cancelListener) {
        // The title is null, and the two limits pass through setMaxTime and setMinTime, which
        // multiply them by 1000.
        return newInstance(null, 4102329600L, -639129600L, currentTime, styleType, fm, containerViewId,
                callback, cancelListener);
    }

    public static DatePickerDialogFragment newInstance(String title, long maxTime, long minTime, final long currentTime,
                                                       final int styleType, FragmentManager fm, int containerViewId, Consumer<DatePickerDialogFragment> callback, Runnable cancelListener) {

        final DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setTitle(title);
        fragment.setMaxTime(maxTime);
        fragment.setMinTime(minTime);
        fragment.setTimeAndStyle(currentTime, styleType);
        fragment.setCallback(callback);
        fragment.setCancelListener(cancelListener);
        // Each call overwrites the static field, whatever instance it belongs to.
        DatePickerDialogFragment.styleType = styleType;
        FragmentTransaction transaction = fm.beginTransaction();
        // The back-stack entry lets a back press pop the picker. "Dp" is used as both the entry
        // name and the fragment tag.
        transaction.addToBackStack("Dp");
        // replace removes whatever fragments the container currently holds before adding this one.
        transaction.replace(containerViewId, fragment, "Dp");
        transaction.commit();

        return fragment;
    }


    protected View createContentView() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_picker, null);

        // A tap on the backdrop is handled the same way as cancel.
        ViewUtils.findView(contentView, R.id.transparent_view).setOnClickListener(this);

        TextView comfirmView = (TextView) ViewUtils.findView(contentView, R.id.date_confirm);
        comfirmView.setOnClickListener(this);
        comfirmView.setText(R.string.label_date_time_picker_confirm);
        ViewUtils.findView(contentView, R.id.date_cancel).setOnClickListener(this);

        Bundle bundle = getArgs();


        if (maxTime == Long.MIN_VALUE) {
            maxTime = bundle.getLong("max_time", Long.MIN_VALUE);
        }

        if (minTime == Long.MIN_VALUE) {
            minTime = bundle.getLong("min_time", Long.MIN_VALUE);
        }

        titleView = (TextView) ViewUtils.findView(contentView, cmt.chinaway.com.jiedanbao.R.id.title);
        titleView.setText(bundle.getString("title", ""));


        longTermButton = (CheckedTextView) ViewUtils.findView(contentView, R.id.long_term_btn);
        longTermButton.setOnClickListener(this);

        datePicker = (DatePicker) ViewUtils.findView(contentView, R.id.date_picker);
        datePicker.setMaxTime(this.maxTime);
        datePicker.setMinTime(this.minTime);
        datePicker.setTimeWithStyle(bundle.getLong("second", 0), bundle.getInt("style_type", 0));

        // In long-term mode the button replaces the title; otherwise the button keeps the
        // visibility set in the layout file.
        if (longTerm) {
            longTermButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        }

        return contentView;
    }


    protected Bundle getArgs() {
        return ComponentCompat.ensureArguments(this);
    }

    public long getSelectedTime() {
        return datePicker.getTimeInMillis();
    }

    public void setTimeAndStyle(long second, int styleType) {

        getArgs().putLong("second", second);
        getArgs().putInt("style_type", styleType);

        if (datePicker != null) {
            datePicker.setTimeWithStyle(second, styleType);
        }
    }

    public void setCancelListener(Runnable cancelListener) {
        if (cancelListener != null) {
            this.cancelListener = cancelListener;
        }
    }

    public void setCallback(Consumer<DatePickerDialogFragment> callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    public void setMaxTime(long maxTime) {
        if (maxTime == Long.MIN_VALUE) {
            this.maxTime = System.currentTimeMillis();
        } else {
            this.maxTime = maxTime * 1000;
        }

        getArgs().putLong("max_time", this.maxTime);
    }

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
            case R.id.long_term_btn:
                // Moves the picker to the same value the short newInstance uses as its upper
                // limit. The style comes from this fragment's arguments, not from the static
                // field.
                setTimeAndStyle(4102329600L, getArgs().getInt("style_type", 0));
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provided inflater and container are ignored; createContentView inflates with a null
        // parent.
        return createContentView();
    }

    public void setTitle(String title) {
        // Before the view exists, only the argument is stored, and createContentView applies it
        // later.
        if (titleView != null) {
            titleView.setText(title);
        }

        getArgs().putString("title", title);
    }

    public void enableLongTerm() {
        longTerm = true;
    }
}
