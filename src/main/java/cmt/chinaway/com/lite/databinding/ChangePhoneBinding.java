/*
 * Declares the typed handle for activity_change_phone: two EditTexts, two TextViews and a
 * ChangePhoneVm variable whose setter is implemented by ChangePhoneBindingImpl. The static inflate
 * methods build an unattached view tree for the caller to place.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.changePhone.vm.ChangePhoneVm;

public abstract class ChangePhoneBinding extends ViewDataBinding {

    protected ChangePhoneVm viewModel;
    // views
    public final EditText codeEdit;
    public final EditText newPhoneEdit;
    public final TextView titleText;
    public final TextView hintText;

    /**
     * The parameter order (the two TextViews first, then newPhoneEdit and codeEdit) differs from
     * the field order. ChangePhoneBindingImpl relies on this order when it passes binding slots 3,
     * 4, 2 and 1.
     */
    protected ChangePhoneBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView hintText
        , EditText newPhoneEdit
        , EditText codeEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.hintText = hintText;
        this.newPhoneEdit = newPhoneEdit;
        this.codeEdit = codeEdit;
    }

    /**
     * Abstract. In ChangePhoneBindingImpl it also flags the view model dirty and requests a
     * rebind, so assign the view model through this setter rather than through the field.
     */
    public abstract void setViewModel(ChangePhoneVm viewModel);

    public ChangePhoneVm getViewModel() { return viewModel; }

    public static ChangePhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangePhoneBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and unattached, so the activity must set the returned root as
        // its content.
        return inflateInternal(inflater, R.layout.activity_change_phone, null, false, bindingComponent);
    }

}
