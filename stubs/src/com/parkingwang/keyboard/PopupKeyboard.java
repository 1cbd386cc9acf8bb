// Stand-in for parkingwang's vehicle keyboard (com.parkingwang.keyboard): the plate keyboard shown at the
// bottom of the activity while a field of the attached InputView is selected.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

import java.util.List;

public class PopupKeyboard {

    private static final int COLUMNS = 10;

    private final Context mContext;
    private final KeyboardEngine mKeyboardEngine = new KeyboardEngine();
    private final GridLayout mKeyboardView;
    private KeyboardInputController mController;

    public PopupKeyboard(Context context) {
        mContext = context;
        mKeyboardView = new GridLayout(context);
        mKeyboardView.setColumnCount(COLUMNS);
    }

    public void attach(final InputView inputView, final Activity activity) {
        mController = new KeyboardInputController(inputView);
        inputView.setOnFieldViewSelectedListener(index -> show(activity, inputView));
    }

    public KeyboardEngine getKeyboardEngine() {
        return mKeyboardEngine;
    }

    public KeyboardInputController getController() {
        return mController;
    }

    public boolean isShown() {
        return mKeyboardView.getParent() != null;
    }

    private void show(Activity activity, InputView inputView) {
        mKeyboardView.removeAllViews();
        List<String> keys = mKeyboardEngine.keysFor(inputView.getSelectedIndex(), inputView.getFieldCount());
        keys.add(null); // delete
        int width = mContext.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        for (final String key : keys) {
            Button button = new Button(mContext);
            button.setText(key == null ? "删除" : key);
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setOnClickListener(v -> {
                mController.onKeyPressed(key);
                if (inputView.isCompleted() && key != null) {
                    dismiss();
                } else if (isShown()) {
                    show(activity, inputView);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = key == null ? width * 2 : width;
            if (key == null) {
                lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2);
            }
            mKeyboardView.addView(button, lp);
        }
        if (!isShown()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(mKeyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        if (isShown()) {
            ((ViewGroup) mKeyboardView.getParent()).removeView(mKeyboardView);
        }
    }
}
