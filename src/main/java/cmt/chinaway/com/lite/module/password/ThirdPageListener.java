/*
 * Handles row taps on the third question page by storing the tapped row as that page's selection,
 * then having the activity recheck whether confirm can be enabled.
 */
package cmt.chinaway.com.lite.module.password;

import android.view.View;
import android.widget.AdapterView;

import cmt.chinaway.com.lite.util.Logger;

class ThirdPageListener extends ForgetPwdQuestionActivity.PageItemListener {
    final ForgetPwdQuestionActivity activity;

    ThirdPageListener(ForgetPwdQuestionActivity activity, int position) {
        // PageItemListener is an inner class of the activity, so its constructor must be bound to
        // an activity instance this way.
        activity.super(position);
        this.activity = activity;
    }

    @Override
    void onPageItemClick(AdapterView<?> parent, View view, int position, long id, int page) {
        Logger.info("Test", "current page = " + page);
        activity.mThirdPage.setSelectedPosition(position);
        activity.checkSelect();
    }

}
