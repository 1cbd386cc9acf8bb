/*
 * Puts a text input field inside the CustomAlertDialog frame with the add_text title, and passes
 * needRightButton (true by default) on to the base dialog.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.AppUtils;

/**
 * 弹出编辑文字对话框
 */

public class TextInputDialog extends CustomAlertDialog {

    private EditText inputEditText;

    public TextInputDialog(Context context) {
        this(context, true);
    }

    public TextInputDialog(Context context, boolean needRightButton) {
        super(context, needRightButton);
        View view = LayoutInflater.from(context).inflate(R.layout.text_input_dialog, null);
        inputEditText = view.findViewById(R.id.event_detail_text_input);
        // Sizes are scaled by the value from getScreenDensity. At 2.0, for example, the field is
        // 200 px tall with a 20 px margin on every side, and it spans the full parent width.
        int height = (int) (AppUtils.getScreenDensity(context) * 100.0F);
        int margin = (int) (AppUtils.getScreenDensity(context) * 10.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        lp.setMargins(margin,margin,margin,margin);
        setCustomView(view, lp);
        setTitle(R.string.add_text);
    }
}
