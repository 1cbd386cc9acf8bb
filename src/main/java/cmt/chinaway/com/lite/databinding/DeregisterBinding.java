/*
 * Declares the typed binding for the activity_deregister layout. It exposes the alert image, the
 * two text views and the deregister button as final fields, and it inflates that layout through
 * the data binding runtime. A subclass fills the fields from the mapped views and supplies
 * setViewModel.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.deregister.DeregisterVm;

public abstract class DeregisterBinding extends ViewDataBinding {

    public final ImageView alertImg;
    public final TextView content1;
    public final TextView content2;
    public final Button deregisterBtn;

    protected DeregisterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView alertImg, TextView content1, TextView content2, Button deregisterBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertImg = alertImg;
        this.content1 = content1;
        this.content2 = content2;
        this.deregisterBtn = deregisterBtn;
    }

    public static DeregisterBinding inflate(LayoutInflater inflater) {
        // The process-wide default binding component is passed, so this call gives the same result
        // as inflateInternal with that component.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeregisterBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the returned root has no parent and the
        // caller must attach it; the cast works only when the layout maps to this binding type.
        return (DeregisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_deregister, null, false, bindingComponent);
    }


    public abstract void setViewModel(DeregisterVm viewModel);
}
