/*
 * Thin DialogFragment base whose show and dismiss calls, and its onDismiss callback, each run the
 * framework method inside a try block. Any Exception thrown there is discarded, so a failed show
 * or dismiss is silent. In that case the transaction form of show returns -1 instead of a back
 * stack id.
 */
package com.bratavik.android.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment{
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            super.onDismiss(dialog);
        } catch (Exception e) {

        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }
    @Override
    public int show(FragmentTransaction transaction,
                    String tag) {
        try {
            return super.show(transaction,tag);
        } catch (Exception e) {

        }
        return -1;
    }
}
