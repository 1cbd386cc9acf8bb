/*
 * Fills the target adapter's weekDay array from the weekday string-array resource; the View
 * constructor just delegates with the view's context, and unbind has nothing to release.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import cmt.chinaway.com.jiedanbao.R;

public class CashBookDayItemListAdapter_ViewBinding implements Unbinder {
    @Deprecated
    public CashBookDayItemListAdapter_ViewBinding(CashBookDayItemListAdapter target, View source) {
        this(target, source.getContext());
    }

    public CashBookDayItemListAdapter_ViewBinding(CashBookDayItemListAdapter target, Context context) {
        target.weekDay = context.getResources().getStringArray(R.array.weekday);
    }

    @Override
    public void unbind() {

    }
}
