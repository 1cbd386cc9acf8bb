package cmt.chinaway.com.lite.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 表单项的标题。必填时在文字前加红色“*”；setEnable(false) 让标题变灰；设了说明监听时，文字后带一个“ ⓘ”，
 * 点标题即回调。标题文字取自布局里的 android:text。
 */
public class FormLabel extends AppCompatTextView {

    private CharSequence label;
    private boolean required;
    private boolean assist;

    public FormLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void setRequired(boolean required) {
        this.required = required;
        updateText();
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
        setTextColor(Color.parseColor(enable ? "#333333" : "#999999"));
    }

    public void setAssistClickListener(View.OnClickListener listener) {
        assist = listener != null;
        setOnClickListener(listener);
        updateText();
    }

    private void updateText() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (required) {
            text.append("*");
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#F5222D")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(label);
        if (assist) {
            text.append(" \u24d8");
        }
        setText(text);
    }
}
