/*
 * Declares the typed handle for dialog_check_result: a result list, title and message texts,
 * confirm and cancel buttons, and a CheckResultDialog variable. The dialog can only be stored
 * through the abstract setDialog, and no getter is declared, so code outside the binding hierarchy
 * cannot read it back.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.ui.dialog.check_result.CheckResultDialog;

public abstract class CheckResultDialogBinding extends ViewDataBinding {

    protected CheckResultDialog dialog;
    // views
    public final Button cancelBtn;
    public final Button confirmBtn;
    public final TextView messageText;
    public final RecyclerView resultList;
    public final TextView titleText;

    /**
     * The constructor takes the list first and the cancel button last, an order unlike the field
     * declarations. A subclass must match it exactly, because the two Buttons and the two
     * TextViews share types and a swap would still compile.
     */
    protected CheckResultDialogBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView resultList
        , Button confirmBtn
        , TextView titleText
        , TextView messageText
        , Button cancelBtn
    ) {
        super(bindingComponent, root, localFieldCount);
        this.resultList = resultList;
        this.confirmBtn = confirmBtn;
        this.titleText = titleText;
        this.messageText = messageText;
        this.cancelBtn = cancelBtn;
    }

    /**
     * Left abstract, so storing the dialog and any rebind it causes are up to the concrete
     * subclass.
     */
    public abstract void setDialog(CheckResultDialog dialog);

    public static CheckResultDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckResultDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Returns the tree unattached with no parent, so the dialog must install the root view
        // itself.
        return inflateInternal(inflater, R.layout.dialog_check_result, null, false, bindingComponent);
    }

}
