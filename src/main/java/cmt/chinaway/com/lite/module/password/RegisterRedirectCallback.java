/*
 * Opens SplashActivity with the "is_from_register" flag set, from the SetPwdActivity given at
 * construction.
 */
package cmt.chinaway.com.lite.module.password;

import android.content.Intent;

import cmt.chinaway.com.lite.module.SplashActivity;

import io.reactivex.functions.Consumer;

class RegisterRedirectCallback implements Consumer {
    final SetPwdActivity activity;

    RegisterRedirectCallback(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("is_from_register", true);
        activity.startActivity(intent);
    }
}
