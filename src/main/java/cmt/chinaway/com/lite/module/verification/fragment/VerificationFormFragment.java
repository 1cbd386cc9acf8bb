/*
 * Base for form fragments that keep their instance across configuration changes through
 * setRetainInstance. Presenter creation and retained-state lookup both go through PresenterBinder,
 * and each subclass fixes the state type T.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.os.Bundle;

import cmt.chinaway.com.lite.base.BaseDataFragment;
import cmt.chinaway.com.lite.base.PresenterBinder;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import app.functional.Consumer;

public abstract class VerificationFormFragment<T> extends BaseFragment implements BaseDataFragment<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }


    @Override
    public BaseDataFragment<T> createPresenter(Consumer<T> container) {
        return PresenterBinder.bind(this, container);
    }

    @Override
    public T getRetainedState() {
        return PresenterBinder.retainState(this);
    }

}
