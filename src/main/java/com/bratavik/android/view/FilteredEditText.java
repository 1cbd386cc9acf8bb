/*
 * Plain EditText subclass whose only addition is a static setter for a maximum length.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class FilteredEditText extends EditText {
    /**
     * Static, so one value is shared by every instance, and setMaxLength changes it for all of
     * them at once.
     */
    private static int maxLength;

    public FilteredEditText(Context context) {
        super(context);
    }

    public static void setMaxLength(int maxLength) {
        FilteredEditText.maxLength = maxLength;
    }
}
