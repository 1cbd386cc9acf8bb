/*
 * Holds a static dispatch method that takes a SingleSelectDialog selection listener and an item
 * text.
 */
package com.bratavik.android.fragment;

public final class SelectionHelper {

    public static void dispatchSelection(SingleSelectDialog.OnItemSelectListener listener, String text) {
    }

}
