/*
 * Declares the abstract binding for the base activity root layout. Subclasses receive the inflated
 * root and its title TextView through the constructor and must implement setPresenter. The
 * nullable presenter is held in a protected field that getPresenter returns. The static inflate
 * methods inflate base_activity_root2, and the three-argument form uses DataBindingUtil's default
 * component.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.base.vm.BaseViewModel;

public abstract class BaseActivityBinding extends ViewDataBinding {
    @Nullable
    protected BaseViewModel mPresenter;
    @NonNull
    public final TextView titleView;

    protected BaseActivityBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setPresenter(@Nullable BaseViewModel Presenter);

    @NonNull
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for this layout is a BaseActivityBinding subclass;
        // any other binding type throws ClassCastException here.
        return (BaseActivityBinding) inflateInternal(inflater, R.layout.base_activity_root2, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public BaseViewModel getPresenter() {
        return mPresenter;
    }
}
