package cmt.chinaway.com.lite.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cmt.chinaway.com.jiedanbao.R;

/**
 * Bottom dialog that picks a date between min and max with wheel columns. The date format says
 * which columns show (year always; month for M, day for d, hour for H and minute for m, the last
 * two only while time is shown); the fields without a column are set to their start on confirm.
 */
public class DatePickerDialog {

    /**
     * Callers implement one of the two names; both are called on confirm.
     */
    public interface OnDateSetListener {
        default void onDateSet(long timestamp) {
        }

        default void onDateSelected(long timestamp) {
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final Context context;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private boolean cyclic = true;
    private boolean showTitle = true;
    private boolean showTime = true;
    private OnDateSetListener listener;

    private Dialog dialog;
    private TextView titleView;
    private final DatePickerView[] columns = new DatePickerView[FIELDS.length];
    private final List<List<Integer>> values = new ArrayList<>();

    public DatePickerDialog(Context context, long minTime, long maxTime) {
        this.context = context;
        min.setTimeInMillis(minTime);
        max.setTimeInMillis(maxTime);
        selected.setTimeInMillis(maxTime);
        for (int i = 0; i < FIELDS.length; i++) {
            values.add(new ArrayList<>());
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setScrollLoop(boolean loop) {
        setCyclic(loop);
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setDateFormat(SimpleDateFormat format) {
        this.dateFormat = format;
    }

    public void setTimeZone(SimpleDateFormat format) {
        setDateFormat(format);
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * -1 selects max.
     */
    public void setSelectedDate(long time) {
        selected.setTimeInMillis(time == -1 ? max.getTimeInMillis() : time);
        clampSelected();
    }

    /**
     * Builds the dialog and its columns; show does it too when it hasn't been done.
     */
    public void setupColumns() {
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        TextView cancel = barButton(context.getString(R.string.cancel), "#94999D", density);
        cancel.setOnClickListener(v -> dialog.dismiss());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(cancel, lp);
        titleView = barButton("", "#0E161B", density);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bar.addView(titleView, lp);
        TextView confirm = barButton(context.getString(R.string.confirm), "#7D57F6", density);
        confirm.setOnClickListener(v -> onConfirm());
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(confirm, lp);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            final int column = i;
            columns[i] = new DatePickerView(context);
            columns[i].setOnSelectListener(text -> onColumnSelected(column));
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(long time) {
        setupColumns();
        selected.setTimeInMillis(time);
        clampSelected();
        String pattern = dateFormat.toPattern();
        boolean[] visible = {true, pattern.contains("M"), pattern.contains("d"),
                showTime && pattern.contains("H"), showTime && pattern.contains("m")};
        for (int i = 0; i < FIELDS.length; i++) {
            columns[i].setVisibility(visible[i] ? View.VISIBLE : View.GONE);
            columns[i].setIsLoop(cyclic);
        }
        titleView.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        refreshColumns(0);
        dialog.show();
    }

    public void showAt(long time) {
        show(time);
    }

    private TextView barButton(String text, String color, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return view;
    }

    private void onColumnSelected(int column) {
        int position = columns[column].getSelectedPosition();
        List<Integer> items = values.get(column);
        if (position < items.size()) {
            int value = items.get(position);
            if (FIELDS[column] == Calendar.DAY_OF_MONTH) {
                selected.set(Calendar.DAY_OF_MONTH, value);
            } else {
                // Day first, so a shorter month doesn't roll the date over.
                int day = selected.get(Calendar.DAY_OF_MONTH);
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(FIELDS[column], FIELDS[column] == Calendar.MONTH ? value - 1 : value);
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            clampSelected();
        }
        refreshColumns(column + 1);
    }

    /**
     * Rebuilds the items of the columns from the given one on, each bounded by min and max where
     * the columns before it sit on min's or max's value.
     */
    private void refreshColumns(int from) {
        for (int i = from; i < FIELDS.length; i++) {
            boolean atMin = true;
            boolean atMax = true;
            for (int j = 0; j < i; j++) {
                atMin &= selected.get(FIELDS[j]) == min.get(FIELDS[j]);
                atMax &= selected.get(FIELDS[j]) == max.get(FIELDS[j]);
            }
            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            int low = atMin ? min.get(FIELDS[i]) + shift : selected.getActualMinimum(FIELDS[i]) + shift;
            int high = atMax ? max.get(FIELDS[i]) + shift : selected.getActualMaximum(FIELDS[i]) + shift;
            if (FIELDS[i] == Calendar.YEAR) {
                low = min.get(Calendar.YEAR);
                high = max.get(Calendar.YEAR);
            }
            List<Integer> items = values.get(i);
            items.clear();
            List<String> texts = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                items.add(v);
                texts.add(String.format(Locale.CHINA, i == 0 ? "%d%s" : "%02d%s", v, UNITS[i]));
            }
            columns[i].setData(texts);
            int current = selected.get(FIELDS[i]) + shift;
            columns[i].setSelected(Math.max(0, Math.min(items.size() - 1, current - low)));
        }
        titleView.setText(dateFormat.format(selected.getTime()));
    }

    private void clampSelected() {
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        } else if (selected.after(max)) {
            selected.setTimeInMillis(max.getTimeInMillis());
        }
    }

    private void onConfirm() {
        Calendar result = (Calendar) selected.clone();
        for (int i = 1; i < FIELDS.length; i++) {
            if (columns[i].getVisibility() != View.VISIBLE) {
                result.set(FIELDS[i], result.getActualMinimum(FIELDS[i]));
            }
        }
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        dialog.dismiss();
        if (listener != null) {
            listener.onDateSet(result.getTimeInMillis());
            listener.onDateSelected(result.getTimeInMillis());
        }
    }
}
