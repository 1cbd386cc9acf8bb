/*
 * Alert dialog holding one number field. It inflates the input layout into CustomAlertDialog's
 * custom area at full width, 100 density-scaled pixels high with 10 on each side, and sets a title
 * and an optional hint. Typing is limited to decimals by DecimalInputWatcher with its default 7
 * integer and 2 decimal digits.
 */
package cmt.chinaway.com.lite.module.cashbook.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.input.DecimalInputWatcher;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.util.AppUtils;

public class NumberInputDialog extends CustomAlertDialog {
    private EditText inputField;

    public NumberInputDialog(Context context) {
        this(context, true);
    }

    public NumberInputDialog(Context context, boolean canBack) {
        this(context, canBack, 0, 0);
    }

    public NumberInputDialog(Context context, boolean canBack, int titleId, int hintId) {
        super(context, canBack);
        View v = LayoutInflater.from(context).inflate(R.layout.number_input_dialog, null);
        this.inputField = v.findViewById(R.id.number_dialog_input);

        // Density scaling keeps the size steady across screens; at density 3.0 the field is 300 px
        // high with 30 px margins.
        int height = (int) (AppUtils.getScreenDensity(context) * 100.0F);
        int margin = (int) (AppUtils.getScreenDensity(context) * 10.0F);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        p.setMargins(margin, margin, margin, margin);

        setCustomView(v, p);

        // Ids of zero or less mean none was given, so the title falls back to R.string.add_text
        // and the hint stays as the layout defines it.
        if(titleId <= 0) {
            setTitle(R.string.add_text);
        }else{
            setTitle(titleId);
        }

        if(hintId > 0) {
            this.inputField.setHint(hintId);
        }

        this.inputField.addTextChangedListener(new DecimalInputWatcher(this.inputField));
    }
}
