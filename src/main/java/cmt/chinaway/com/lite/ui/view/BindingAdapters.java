package cmt.chinaway.com.lite.ui.view;

import android.text.TextUtils;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way text binding for ClearableAutoCompleteEditText, called by the generated bindings.
 */
public class BindingAdapters {

    public static String getTextString(ClearableAutoCompleteEditText view) {
        return view.getText();
    }

    /**
     * Equal text is skipped, so a change coming back from the view model does not reset the cursor
     * or fire the text listeners again.
     */
    public static void setText(ClearableAutoCompleteEditText view, String text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    public static void setTextChangedListener(ClearableAutoCompleteEditText view, InverseBindingListener listener) {
        view.bindingListener = listener;
    }
}
