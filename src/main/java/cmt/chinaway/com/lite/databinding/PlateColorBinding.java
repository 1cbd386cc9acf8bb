/*
 * Abstract binding base for the plate-colour selection dialog. It exposes a title and four colour
 * TextViews and holds the ColorDialogType model that subclasses set through setModel. inflate and
 * inflateWithComponent inflate dialog_select_plate_color with no parent and unattached.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;

import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;

public abstract class PlateColorBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can read it when handling clicks; no getter is declared.
     */
    protected ColorDialogType model;
    public final TextView titleTv;
    public final TextView yellowTv;
    public final TextView greenTv;
    public final TextView blueTv;
    public final TextView yellowGreenTv;
    /**
     * Views are taken in the order title, yellow, green, blue, yellow-green, and subclasses must
     * match this by position.
     */
    protected PlateColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView titleTv, TextView yellowTv, TextView greenTv, TextView blueTv, TextView yellowGreenTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.yellowTv = yellowTv;
        this.greenTv = greenTv;
        this.blueTv = blueTv;
        this.yellowGreenTv = yellowGreenTv;
    }

    public static PlateColorBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlateColorBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (PlateColorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_plate_color, null, false, component);
    }

    public abstract void setModel(ColorDialogType model);
}
