package cmt.chinaway.com.lite.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.DatePickerView;

/**
 * A one-column text picker shown inside the container of the calling form. The picked text goes
 * to the fragment with the given id, as onItemSelect(tag, text); cancel or confirm removes the
 * picker.
 */
public class SimpleTextPickerFragment extends Fragment {

    public interface OnTextPickListener {
        void onItemSelect(String tag, String value);
    }

    public interface OnTextPickedListener extends OnTextPickListener {
    }

    private static final String ARG_TARGET_ID = "target_id";
    private static final String ARG_CURRENT = "current";
    private static final String ARG_ITEMS = "items";

    public static void show(FragmentManager fm, String tag, int containerId, int targetFragmentId,
                            String current, String... items) {
        show(fm, tag, containerId, targetFragmentId, current, Arrays.asList(items));
    }

    public static void show(FragmentManager fm, String tag, int containerId, int targetFragmentId,
                            String current, List<String> items) {
        Bundle args = new Bundle();
        args.putInt(ARG_TARGET_ID, targetFragmentId);
        args.putString(ARG_CURRENT, current);
        args.putStringArrayList(ARG_ITEMS, new ArrayList<>(items));
        SimpleTextPickerFragment fragment = new SimpleTextPickerFragment();
        fragment.setArguments(args);
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    private DatePickerView picker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);

        RelativeLayout bar = new RelativeLayout(getContext());
        TextView cancel = button(getString(R.string.cancel), "#94999D", density);
        cancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(cancel, lp);
        TextView confirm = button(getString(R.string.confirm), "#7D57F6", density);
        confirm.setOnClickListener(v -> onConfirm());
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(confirm, lp);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        picker = new DatePickerView(getContext());
        picker.setIsLoop(false);
        List<String> items = requireArguments().getStringArrayList(ARG_ITEMS);
        picker.setData(items);
        picker.setSelected(requireArguments().getString(ARG_CURRENT));
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * density)));
        return root;
    }

    private TextView button(String text, String color, float density) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return view;
    }

    private void onConfirm() {
        List<String> items = requireArguments().getStringArrayList(ARG_ITEMS);
        if (items != null && !items.isEmpty()) {
            Fragment target = getParentFragmentManager().findFragmentById(requireArguments().getInt(ARG_TARGET_ID));
            if (target instanceof OnTextPickListener) {
                ((OnTextPickListener) target).onItemSelect(getTag(), items.get(picker.getSelectedPosition()));
            }
        }
        dismiss();
    }

    private void dismiss() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
