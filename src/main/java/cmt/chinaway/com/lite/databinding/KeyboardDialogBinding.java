/*
 * Abstract binding holding the keyboard dialog's title, subtitle, check box, InputView and cancel
 * and confirm text views as final fields, each assigned once in the constructor.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.parkingwang.keyboard.view.InputView;

public abstract class KeyboardDialogBinding extends ViewDataBinding {

    public final TextView cancelTv;

    public final TextView confirmTv;

    public final InputView keyboardView;

    public final TextView subtitleTv;

    public final CheckBox checkBox;

    public final TextView titleTv;

    /**
     * Parameter order (cancelTv, checkBox, confirmTv, ...) differs from the field declaration
     * order, so subclasses must pass views in parameter order.
     */
    protected KeyboardDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelTv, CheckBox checkBox, TextView confirmTv,
            InputView keyboardView, TextView subtitleTv, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.keyboardView = keyboardView;
        this.subtitleTv = subtitleTv;
        this.checkBox = checkBox;
        this.titleTv = titleTv;
    }

}
