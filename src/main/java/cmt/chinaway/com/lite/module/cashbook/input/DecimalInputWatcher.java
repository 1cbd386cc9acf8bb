/*
 * Keeps an EditText holding a decimal with bounded digit counts. Any edit that
 * AppUtils.isValidDecimal rejects is undone by restoring the last accepted text and putting the
 * cursor at its end.
 */
package cmt.chinaway.com.lite.module.cashbook.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cmt.chinaway.com.lite.util.AppUtils;

public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    private int integerDigits;
    private int decimalDigits;
    /**
     * Last accepted text; it starts empty, and an emptied field is always accepted.
     */
    private String lastText = "";

    public DecimalInputWatcher(EditText editText) {
        this(editText, 7, 2);
    }

    public DecimalInputWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            if (!AppUtils.isValidDecimal(s.toString(), integerDigits, decimalDigits)) {
                // setText re-enters onTextChanged with lastText, which is either empty or was
                // accepted earlier, so the re-entry just stores it again and stops.
                editText.setText(lastText);
                editText.setSelection(lastText.length());
            } else {
                lastText = s.toString();
            }
        } else {
            lastText = s.toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
