/*
 * Abstract binding base for the phone-change verification dialog layout, exposing nine of its
 * views as public final fields. The constructor's parameter order differs from the field
 * declaration order, so subclasses must pass views by position as listed in the signature. inflate
 * and inflateWithComponent inflate dialog_phone_change_verify_code with no parent and unattached.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

public abstract class PhoneChangeVerifyCodeBinding extends ViewDataBinding {
    /**
     * As PhoneChangeVerifyCodeBindingImpl fills it, this is the view in slot 7 (id btn_item), not
     * the binding's root view.
     */
    public final LinearLayout rootLayout;
    public final TextView titleTv;
    public final TextView subTitleTv;
    public final TextView hintTv;
    public final TextView getVerifyCodeTv;
    public final TextView hint2Tv;
    public final TextView confirmBtn;
    public final EditText verifyCodeEt;
    public final ConstraintLayout verifyCodeRow;


    protected PhoneChangeVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout rootLayout, TextView confirmBtn, TextView subTitleTv, TextView getVerifyCodeTv,
                                           TextView hint2Tv, TextView hintTv, TextView titleTv, EditText verifyCodeEt,
                                           ConstraintLayout verifyCodeRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.subTitleTv = subTitleTv;
        this.hintTv = hintTv;
        this.getVerifyCodeTv = getVerifyCodeTv;
        this.hint2Tv = hint2Tv;
        this.confirmBtn = confirmBtn;
        this.verifyCodeEt = verifyCodeEt;
        this.verifyCodeRow = verifyCodeRow;

    }

    public static PhoneChangeVerifyCodeBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneChangeVerifyCodeBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (PhoneChangeVerifyCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_phone_change_verify_code, null, false, component);
    }
}
