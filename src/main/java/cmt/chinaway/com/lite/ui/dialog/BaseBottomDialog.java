/*
 * Dialog with the window title feature removed; the one-argument constructor passes theme 0.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class BaseBottomDialog extends AppCompatDialog {

    public BaseBottomDialog(Context context) {
        this(context, 0);
    }

    public BaseBottomDialog(Context context, int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
