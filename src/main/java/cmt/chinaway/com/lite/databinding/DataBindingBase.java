/*
 * Abstract ViewDataBinding base that forwards its constructor arguments and holds a protected
 * status and entity for subclasses.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {

    protected Integer status;

    protected Object entity;

    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
