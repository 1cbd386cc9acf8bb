/*
 * Declares a generic lifecycle observer whose private handler the androidx lifecycle runtime calls
 * when its owner reaches ON_DESTROY.
 */
package cmt.chinaway.com.lite.module.verification.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class CallbackWraper<T> implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestory() {

    }
}
