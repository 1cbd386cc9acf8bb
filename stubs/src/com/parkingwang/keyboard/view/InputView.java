// Stand-in for parkingwang's vehicle keyboard (com.parkingwang.keyboard): a row of 7 fields (8 for new
// energy plates), one character each, of which one is selected for typing.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputView extends LinearLayout {

    public interface OnFieldViewSelectedListener {
        void onSelectedAt(int index);
    }

    private final TextView[] mFields = new TextView[8];
    private int mSelected = -1;
    private OnFieldViewSelectedListener mSelectedListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mFields.length; i++) {
            final int index = i;
            TextView field = new TextView(context);
            field.setGravity(Gravity.CENTER);
            field.setTextColor(Color.BLACK);
            field.setTextSize(18);
            field.setMinHeight((int) (44 * density));
            field.setOnClickListener(v -> selectField(Math.min(index, getNumber().length())));
            addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mFields[i] = field;
        }
        set8thVisibility(false);
        updateBackgrounds();
    }

    private int fieldCount() {
        return mFields[7].getVisibility() == View.VISIBLE ? 8 : 7;
    }

    public int getFieldCount() {
        return fieldCount();
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < fieldCount(); i++) {
            number.append(mFields[i].getText());
        }
        return number.toString();
    }

    public boolean isCompleted() {
        return getNumber().length() == fieldCount();
    }

    public void updateNumber(String number) {
        for (int i = 0; i < mFields.length; i++) {
            mFields[i].setText(number != null && i < number.length() && i < fieldCount()
                    ? String.valueOf(number.charAt(i)) : "");
        }
    }

    public void set8thVisibility(boolean visible) {
        mFields[7].setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            mFields[7].setText("");
            if (mSelected == 7) {
                mSelected = 6;
            }
        }
        updateBackgrounds();
    }

    /** Selects the first field, which opens the keyboard on it. */
    public void performFirstFieldView() {
        selectField(0);
    }

    /** Writes text into the selected field and selects the next one. */
    public void setTextAtSelected(String text) {
        if (mSelected < 0) {
            return;
        }
        mFields[mSelected].setText(text);
        selectField(Math.min(mSelected + 1, fieldCount() - 1));
    }

    /** Clears the last filled field and selects it. */
    public void removeLastChar() {
        int length = getNumber().length();
        if (length > 0) {
            mFields[length - 1].setText("");
            selectField(length - 1);
        }
    }

    public void setOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        mSelectedListener = listener;
    }

    private void selectField(int index) {
        mSelected = index;
        updateBackgrounds();
        if (mSelectedListener != null) {
            mSelectedListener.onSelectedAt(index);
        }
    }

    private void updateBackgrounds() {
        for (int i = 0; i < mFields.length; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(i == mSelected ? 4 : 1, i == mSelected ? Color.rgb(0x0C, 0xA0, 0xD9) : Color.GRAY);
            mFields[i].setBackground(border);
        }
    }
}
