/*
 * Callback for when the view at a list position is checked or unchecked.
 */
package cmt.chinaway.com.lite.module.cashbook.input;

import android.view.View;

public interface OnItemCheckedListener {
    void onItemChecked(View view, int position, boolean isChecked);
};
